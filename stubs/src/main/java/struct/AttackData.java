package struct;

/** Stands in for the game host: an attack's span on the stage and what it does on a hit. */
public class AttackData {
	public boolean playerNumber, attackDownProp;
	/** left and right: the span; speedX: a projectile's flight a frame, 0 for any other attack. */
	public int left, right, speedX, activeFrames, hitDamage, attackType;

	protected AttackData() {
	}

	/** A copy, also made of a fighting.Attack. */
	public AttackData(AttackData attack) {
		playerNumber = attack.playerNumber;
		attackDownProp = attack.attackDownProp;
		left = attack.left;
		right = attack.right;
		speedX = attack.speedX;
		activeFrames = attack.activeFrames;
		hitDamage = attack.hitDamage;
		attackType = attack.attackType;
	}
}
