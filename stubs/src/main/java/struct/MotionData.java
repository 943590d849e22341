package struct;

import enumerate.State;

import java.util.Arrays;

/** Stands in for the game host: one action's motion, read from a row of motion.csv. */
public class MotionData {
	public final int frameNumber, speedX, energyCost;
	public final State state;
	/** Whether the character can start another action during this motion. */
	public final boolean control;
	/** attackType: 1 high, 2 middle, 3 low, 4 throw. attackSpeedX above 0: a projectile. */
	public final int attackStartUp, attackActive, attackRange, attackType, attackSpeedX, cancelAbleFrame;
	public final boolean attackDownProp;
	private final int attackHitDamage;

	/** The columns of motion.csv's header, the action's name first. */
	MotionData(String[] row) {
		int[] v = Arrays.stream(row).mapToInt(s -> s.matches("-?\\d+") ? Integer.parseInt(s) : 0).toArray();
		frameNumber = v[1];
		speedX = v[2];
		state = State.valueOf(row[3]);
		control = v[4] == 1;
		energyCost = v[5];
		attackStartUp = v[6];
		attackActive = v[7];
		attackRange = v[8];
		attackHitDamage = v[9];
		attackType = v[10];
		attackSpeedX = v[11];
		attackDownProp = v[12] == 1;
		cancelAbleFrame = v[13];
	}

	public int getAttackHitDamage() {
		return attackHitDamage;
	}
}
