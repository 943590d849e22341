package bellenex;

import enumerate.Action;

import fighting.Motion;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;

import struct.FrameData;
import struct.GameData;
import struct.MotionData;

/** The AI's forward simulator: plays a frame on with MySimFighting. */
public class BelleNex {
	/** Both players' motions, player 1's first. */
	private final ArrayList<ArrayList<Motion>> motions = new ArrayList<ArrayList<Motion>>(2);

	public BelleNex(GameData gameData) {
		for (boolean player : new boolean[] { true, false }) {
			ArrayList<Motion> list = new ArrayList<Motion>();
			for (MotionData motion : gameData.getMotionData(player))
				list.add(new Motion(motion));
			motions.add(list);
		}
	}

	/**
	 * The frame after the given number of frames, playerNumber doing myAct and the other oppAct (a
	 * null deque: no action). The caller's deques are copied, never used up.
	 */
	public FrameData simulate(FrameData frameData, boolean playerNumber, Deque<Action> myAct, Deque<Action> oppAct,
			int frames) {
		Deque<Action> my = myAct == null ? null : new LinkedList<Action>(myAct);
		Deque<Action> opp = oppAct == null ? null : new LinkedList<Action>(oppAct);
		ArrayList<Deque<Action>> actions = new ArrayList<Deque<Action>>(2);
		actions.add(playerNumber ? my : opp);
		actions.add(playerNumber ? opp : my);

		MySimFighting fighting = new MySimFighting();
		fighting.initialize(motions, actions, new FrameData(frameData), playerNumber);
		int frame = frameData.getFramesNumber();
		for (int i = 0; i < frames; i++)
			fighting.processingFight(frame++);
		return fighting.createFrameData(frame, frameData.getRound());
	}
}
