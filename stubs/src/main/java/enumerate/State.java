package enumerate;

/** Stands in for the game host: a character's posture. */
public enum State {
	STAND, CROUCH, AIR, DOWN
}
