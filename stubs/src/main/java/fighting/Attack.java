package fighting;

import struct.AttackData;
import struct.MotionData;

/** Stands in for the game host: an attack over a span in front of its owner, or flying as a projectile. */
public class Attack extends AttackData {
	public Attack(AttackData attack) {
		super(attack);
	}

	/** The attack of the owner's motion, made at its startup frame. */
	Attack(Character owner, MotionData motion) {
		playerNumber = owner.isPlayerNumber();
		attackDownProp = motion.attackDownProp;
		hitDamage = motion.getAttackHitDamage();
		attackType = motion.attackType;
		activeFrames = motion.attackActive;
		speedX = owner.isFront() ? motion.attackSpeedX : -motion.attackSpeedX;
		place(owner, motion.attackRange);
	}

	private void place(Character owner, int width) {
		left = owner.isFront() ? owner.getRight() : owner.getLeft() - width;
		right = left + width;
	}

	public boolean isPlayerNumber() {
		return playerNumber;
	}

	public boolean isProjectile() {
		return speedX != 0;
	}

	/** Keeps the span in front of its owner; false once the active frames end. */
	public boolean update(Character owner) {
		place(owner, right - left);
		return --activeFrames > 0;
	}

	/** Moves the projectile on; false once its active frames end or it has left the stage. */
	public boolean updateProjectileAttack() {
		left += speedX;
		right += speedX;
		return --activeFrames > 0 && right > 0 && left < Fighting.STAGE_WIDTH;
	}
}
