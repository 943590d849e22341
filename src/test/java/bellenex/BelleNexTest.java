/*
 * Tests BelleNex.simulate on ZEN frames 90 apart, where STAND_B reaches, and 300 apart, where it
 * does not.
 */
package bellenex;

import static org.junit.Assert.assertEquals;
import static util.TestFrames.frame;

import enumerate.Action;
import enumerate.State;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

import struct.FrameData;
import util.TestFrames;

public class BelleNexTest {
	@Test
	public void attackInReachCostsHpAndLeavesTheCallersDeques() {
		// BelleNex takes its motions from the GameData that TestFrames.start returns, which also
		// sets Grob for ZEN.
		BelleNex simulator = new BelleNex(TestFrames.start("ZEN"));
		Deque<Action> mine = new LinkedList<Action>(List.of(Action.STAND_B));
		Deque<Action> theirs = new LinkedList<Action>(List.of(Action.NEUTRAL));
		FrameData near = frame(100, 300, 0, Action.STAND, State.STAND, 390, 0, Action.STAND);

		// Our energy is 0, and 60 frames are played from frame 100, so the result is frame 160.
		FrameData after = simulator.simulate(near, true, mine, theirs, 60);
		assertEquals(TestFrames.HP - 10, after.getCharacter(false).getHp());
		assertEquals(160, after.getFramesNumber());
		// simulate copies both deques, so the caller's stay as they were.
		assertEquals(List.of(Action.STAND_B), new ArrayList<Action>(mine));
		assertEquals(List.of(Action.NEUTRAL), new ArrayList<Action>(theirs));

		// as player 2, the same deque is player 2's
		assertEquals(TestFrames.HP - 10, simulator.simulate(near, false, mine, null, 60).getCharacter(true).getHp());

		// a special that can't be paid for is passed over, and the attack behind it lands
		Deque<Action> unpaid = new LinkedList<Action>(List.of(Action.STAND_D_DF_FC, Action.STAND_B));
		assertEquals(TestFrames.HP - 10, simulator.simulate(near, true, unpaid, null, 60).getCharacter(false).getHp());

		FrameData far = frame(100, 300, 0, Action.STAND, State.STAND, 600, 0, Action.STAND);
		assertEquals(TestFrames.HP, simulator.simulate(far, true, mine, null, 60).getCharacter(false).getHp());
	}
}
