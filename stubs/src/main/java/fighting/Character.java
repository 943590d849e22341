package fighting;

import enumerate.Action;

import java.util.ArrayList;

import struct.CharacterData;
import struct.MotionData;

/** Stands in for the game host: a character that runs its motions on the stage. */
public class Character extends CharacterData {
	/** Frames after a landed hit within which a combo goes on. */
	private static final int COMBO_FRAMES = 30;

	private final ArrayList<Motion> motions;
	private boolean hitConfirm;
	private int hitCount;

	public Character(CharacterData data, ArrayList<Motion> motions) {
		super(data);
		this.motions = motions;
		if (attack != null)
			attack = new Attack(attack);
	}

	public MotionData motion(Action action) {
		return motions.get(action.ordinal()).data;
	}

	void moveX(int dx) {
		x += dx;
	}

	/** Starts the action's motion and pays its energy. */
	public void runAction(Action action, boolean resetFlag) {
		MotionData motion = motion(action);
		this.action = action;
		state = motion.state;
		control = motion.control;
		motionFrame = 0;
		energy -= motion.energyCost;
	}

	/** Moves, makes the motion's attack at its startup frame, and stands (or rises from down) once the motion ends. */
	public void update() {
		MotionData motion = motion(action);
		x += front ? motion.speedX : -motion.speedX;
		motionFrame++;
		if (motion.getAttackHitDamage() == 0)
			attack = null; // a hit has cut the motion that made it
		else if (motionFrame == motion.attackStartUp)
			attack = new Attack(this, motion);
		if (motionFrame >= motion.frameNumber)
			runAction(action == Action.DOWN ? Action.RISE : Action.STAND, true);
	}

	/** A guard of the right height takes no HP; any other hit takes HP and knocks down or stuns. */
	public void hitAttack(Character attacker, Attack hit, int currentFrame) {
		int type = hit.attackType;
		if (action == Action.STAND_GUARD && type <= 2 || action == Action.CROUCH_GUARD && (type == 1 || type == 3)
				|| action == Action.AIR_GUARD && type <= 3)
			return;
		hp -= hit.hitDamage;
		runAction(hit.attackDownProp ? Action.DOWN : Action.HIT_STUN, true);
		attacker.lastHitFrame = currentFrame;
		attacker.hitCount++;
	}

	public Attack getAttack() {
		return (Attack) attack;
	}

	public void destroyAttackInstance() {
		attack = null;
	}

	public void setHitConfirm(boolean hitConfirm) {
		this.hitConfirm = hitConfirm;
	}

	public boolean isComboValid(int currentFrame) {
		return currentFrame - lastHitFrame <= COMBO_FRAMES;
	}

	public void setHitCount(int hitCount) {
		this.hitCount = hitCount;
	}

	public void frontDecision(int otherCenterX) {
		if (otherCenterX != x)
			front = otherCenterX > x;
	}

	public int getHitAreaCenterX() {
		return x;
	}
}
