/*
 * Tests BaseAI and ZenSpeedAI on hand-built frames, after Grob is set up for ZEN as player 1.
 */
package AI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static util.TestFrames.frame;

import enumerate.Action;
import enumerate.State;

import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;

import struct.AttackData;
import struct.CharacterData;
import struct.FrameData;
import util.TestFrames;

public class BaseAITest {
	@Before
	public void start() {
		TestFrames.start("ZEN");
	}

	@Test
	public void zenSpeedAiPicksTheSameOnEitherSide() {
		ZenSpeedAI left = new ZenSpeedAI(), right = new ZenSpeedAI();
		// The two frames mirror each other: the opponent stands 150 to our right, then 150 to our
		// left, so the choice must not depend on side.
		left.getInformation(frame(100, 300, 300, Action.STAND, State.STAND, 450, 0, Action.STAND));
		right.getInformation(frame(100, 660, 300, Action.STAND, State.STAND, 510, 0, Action.STAND));
		assertEquals(Action.STAND_D_DF_FC, left.getDoAction());
		assertEquals(Action.STAND_D_DF_FC, right.getDoAction());
	}

	private static FrameData lastHits(int mine, int opponents) {
		// Anonymous subclasses set the protected lastHitFrame, which the public constructor leaves
		// at -1.
		CharacterData me = new CharacterData(true, true, 300, 400, 0, Action.STAND, State.STAND) {{ lastHitFrame = mine; }};
		CharacterData opp = new CharacterData(false, false, 500, 400, 0, Action.STAND, State.STAND) {{ lastHitFrame = opponents; }};
		return new FrameData(new CharacterData[] { me, opp }, 160, 1, new LinkedList<AttackData>());
	}

	@Test
	public void hitScoreRanksALateOpponentHitAboveAnEarlyOne() {
		BaseAI ai = new BaseAI();
		assertTrue(ai.getHitScore(lastHits(110, 130), 100) > ai.getHitScore(lastHits(110, 110), 100));
		// With the opponent never having hit (-1), the score is 61 - 10 = 51, our hit at 110 being
		// 10 frames past frame 100.
		assertEquals(61 - 10, ai.getHitScore(lastHits(110, -1), 100));
	}

	@Test
	public void advancedFrameIsTheStateAfterTheSequence() {
		BaseAI ai = new BaseAI();
		ai.getInformation(frame(100, 200, 0, Action.STAND, State.STAND, 800, 0, Action.STAND));
		FrameData after = ai.advancedFrame(new Action[] { Action.FORWARD_WALK, Action.FORWARD_WALK });
		// Two forward walks end 28 frames past simFrameData, with us further right, toward the
		// opponent at 800.
		assertEquals(ai.simFrameData.getFramesNumber() + 28, after.getFramesNumber());
		assertTrue(after.getCharacter(true).getCenterX() > ai.simFrameData.getCharacter(true).getCenterX());
	}
}
