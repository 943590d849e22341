package util;

import enumValue.CharName;

import enumerate.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import bellenex.BelleNex;

import struct.GameData;
import struct.MotionData;

/**
 * The AI's shared state. playerNumber is true for player 1; motion is our motion data, indexed by
 * Action ordinal; p0winTime sums the rounds' frame scores.
 */
public class Grob {
	public static boolean playerNumber;
	public static GameData gameData;
	public static CharName charName;
	public static BelleNex simulator;
	public static ArrayList<MotionData> motion;
	public static int jumpLastFrame;
	public static Action lastMyAction;
	public static int p0winCnt, p0loozeCnt;
	public static double p0winTime;

	/** Candidate actions on the ground and in the air: ours, then the opponent's. */
	public static List<Action> actionGround = groundActions(), actionAir = airActions(),
			actionGroundOpp = groundActions(), actionAirOpp = airActions();

	private static List<Action> groundActions() {
		return new ArrayList<Action>(Arrays.asList(Action.FORWARD_WALK, Action.DASH, Action.BACK_STEP, Action.JUMP,
				Action.FOR_JUMP, Action.BACK_JUMP, Action.STAND_GUARD, Action.CROUCH_GUARD, Action.THROW_A,
				Action.THROW_B, Action.STAND_A, Action.STAND_B, Action.CROUCH_A, Action.CROUCH_B, Action.STAND_FA,
				Action.STAND_FB, Action.CROUCH_FA, Action.CROUCH_FB, Action.STAND_D_DF_FA, Action.STAND_D_DF_FB,
				Action.STAND_F_D_DFA, Action.STAND_F_D_DFB, Action.STAND_D_DB_BA, Action.STAND_D_DB_BB,
				Action.STAND_D_DF_FC));
	}

	private static List<Action> airActions() {
		return new ArrayList<Action>(Arrays.asList(Action.AIR_GUARD, Action.AIR_A, Action.AIR_B, Action.AIR_DA,
				Action.AIR_DB, Action.AIR_FA, Action.AIR_FB, Action.AIR_UA, Action.AIR_UB, Action.AIR_D_DF_FA,
				Action.AIR_D_DF_FB, Action.AIR_F_D_DFA, Action.AIR_F_D_DFB, Action.AIR_D_DB_BA, Action.AIR_D_DB_BB));
	}

	/** A command action: a special move, whose name holds a stick motion (_D_DF_, _F_D_DF, _D_DB_). */
	public static boolean containsCommand(Action act) {
		return act.name().contains("_D_D");
	}

	/** Orders the four lists by motion, quickest attackStartUp first; ties keep their order. */
	public static void sortActions() {
		Comparator<Action> byStartUp = Comparator.comparingInt(act -> motion.get(act.ordinal()).attackStartUp);
		for (List<Action> actions : Arrays.asList(actionGround, actionAir, actionGroundOpp, actionAirOpp))
			actions.sort(byStartUp);
	}
}
