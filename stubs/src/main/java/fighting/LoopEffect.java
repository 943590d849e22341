package fighting;

/** Stands in for the game host: a projectile in flight. The effect (an image in a game) is not kept. */
public class LoopEffect {
	private final Attack attack;

	public LoopEffect(Attack attack, Object effect) {
		this.attack = attack;
	}

	public Attack getAttack() {
		return attack;
	}
}
