package enumerate;

/**
 * Stands in for the game host: the actions the AI names, and the reactions the stand-in's
 * fighting needs. The motion table (motion.csv) has one row for each, in this order.
 */
public enum Action {
	NEUTRAL, STAND, FORWARD_WALK, DASH, BACK_STEP, JUMP, FOR_JUMP, BACK_JUMP,
	STAND_GUARD, CROUCH_GUARD, AIR_GUARD, THROW_A, THROW_B,
	STAND_A, STAND_B, CROUCH_A, CROUCH_B, STAND_FA, STAND_FB, CROUCH_FA, CROUCH_FB,
	STAND_D_DF_FA, STAND_D_DF_FB, STAND_F_D_DFA, STAND_F_D_DFB, STAND_D_DB_BA, STAND_D_DB_BB, STAND_D_DF_FC,
	AIR_A, AIR_B, AIR_DA, AIR_DB, AIR_FA, AIR_FB, AIR_UA, AIR_UB,
	AIR_D_DF_FA, AIR_D_DF_FB, AIR_F_D_DFA, AIR_F_D_DFB, AIR_D_DB_BA, AIR_D_DB_BB,
	HIT_STUN, DOWN, RISE, CHANGE_DOWN
}
