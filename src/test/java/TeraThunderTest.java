/*
 * Tests TeraThunder through the host's calls: initialize, getInformation, processing, input and
 * roundEnd. Grob's fields are static and outlive each test, so tests reset those they read before
 * starting a new TeraThunder as player 1.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static util.TestFrames.frame;

import AI.BaseAI;
import AI.ZenGeneral;
import AI.ZenSpeedAI;
import AI.ZenVsSpring;

import enumerate.Action;
import enumerate.State;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import struct.FrameData;
import struct.GameData;
import struct.Key;
import util.Grob;

public class TeraThunderTest {
	private static TeraThunder start(String character, String opponentAi) {
		// Grob.jumpLastFrame is static and would otherwise carry over from an earlier test.
		Grob.jumpLastFrame = 0;
		TeraThunder ai = new TeraThunder();
		ai.initialize(new GameData(character, "ZEN", "TeraThunder", opponentAi), true);
		return ai;
	}

	@Test
	public void picksTheStrategyFromCharacterAndOpponent() {
		// ZEN's strategy follows the opponent's name: MctsAi and SampleMctsAi give ZenSpeedAI,
		// MySpringAi and springer give ZenVsSpring, and SPRING or MctsAi2 fall to ZenGeneral;
		// GARNET and LUD get BaseAI whatever the opponent.
		assertEquals(ZenSpeedAI.class, start("ZEN", "MctsAi").ai.getClass());
		assertEquals(ZenSpeedAI.class, start("ZEN", "SampleMctsAi").ai.getClass());
		assertEquals(ZenVsSpring.class, start("ZEN", "MySpringAi").ai.getClass());
		assertEquals(ZenVsSpring.class, start("ZEN", "springer").ai.getClass());
		assertEquals(ZenGeneral.class, start("ZEN", "SPRING").ai.getClass());
		assertEquals(ZenGeneral.class, start("ZEN", "MctsAi2").ai.getClass());
		assertEquals(BaseAI.class, start("GARNET", "MctsAi").ai.getClass());
		assertEquals(BaseAI.class, start("LUD", "Spring").ai.getClass());
	}

	@Test
	public void handsOutThePickedActionsKeysAFrameAtATime() {
		TeraThunder ai = start("GARNET", "Other");
		ai.getInformation(frame(100, 200, 0, Action.STAND, State.STAND, 800, 0, Action.STAND));
		ai.processing();
		// The walk is picked on the first processing, but its forward key (R, we facing right) is
		// only sent on the next.
		assertEquals(Action.FORWARD_WALK, Grob.lastMyAction);
		assertFalse(ai.input().R);
		ai.processing();
		assertTrue(ai.input().R);

		Grob.lastMyAction = null;
		// Neither an empty FrameData nor frame 3600 leads to an action being recorded.
		ai.getInformation(new FrameData());
		ai.processing();
		ai.getInformation(frame(3600, 200, 0, Action.STAND, State.STAND, 800, 0, Action.STAND));
		ai.processing();
		assertNull(Grob.lastMyAction);
	}

	private static Key keyWhileDown(String opponentAi, Action myAction, Action oppAttack) {
		TeraThunder ai = start("ZEN", opponentAi);
		ai.getInformation(frame(100, 200, 0, myAction, State.DOWN, 500, 0, oppAttack));
		ai.processing();
		ai.processing();
		return ai.input();
	}

	@Test
	public void guardsBackOrDownBackWhileDown() {
		for (String opponentAi : new String[] { "Other", "MctsAi", "Spring" }) {
			// We face right from x 200, so L is back and L with D is down-back.
			Key back = keyWhileDown(opponentAi, Action.DOWN, Action.STAND_FB);
			assertTrue(back.L && !back.D);
			Key downBack = keyWhileDown(opponentAi, Action.RISE, Action.CROUCH_A);
			assertTrue(downBack.L && downBack.D);
		}
	}

	private static List<Action> zenGeneralCandidates(int oppEnergy) throws ReflectiveOperationException {
		TeraThunder ai = start("ZEN", "Other");
		ai.getInformation(frame(100, 200, 0, Action.STAND, State.STAND, 700, oppEnergy, Action.STAND));
		// myacts is private to BaseAI, so it is read by reflection from the strategy instance.
		Field myacts = BaseAI.class.getDeclaredField("myacts");
		myacts.setAccessible(true);
		return Arrays.asList((Action[]) myacts.get(ai.ai));
	}

	@Test
	public void zenGeneralDropsItsDfMovesWhileTheOpponentCanDoDbBb() throws ReflectiveOperationException {
		// The DF moves drop at 50 opponent energy and stay at 49.
		List<Action> dropped = zenGeneralCandidates(50), kept = zenGeneralCandidates(49);
		assertFalse(dropped.contains(Action.STAND_D_DF_FA) || dropped.contains(Action.STAND_D_DF_FB));
		assertTrue(kept.contains(Action.STAND_D_DF_FA) && kept.contains(Action.STAND_D_DF_FB));
	}

	@Test
	public void roundEndCountsATieAsALoss() {
		Grob.p0winCnt = Grob.p0loozeCnt = 0;
		Grob.p0winTime = 0;
		TeraThunder ai = start("ZEN", "Other");
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// roundEnd prints to System.err, which is captured here and restored in finally.
		System.setErr(new PrintStream(printed, true));
		try {
			ai.roundEnd(300, 0, 2000);
			ai.roundEnd(100, 200, 3000);
			ai.roundEnd(150, 150, 3600);
		} finally {
			System.setErr(err);
		}
		// Each round prints wins over rounds, the result with the win rate, and the summed frame
		// score with a mean; the tie adds nothing to the frame score, and the mean averages the
		// printed sums, (2000 + 4200 + 4200) / 3.
		assertArrayEquals(new String[] {
				"class TeraThunder\t1\t/\t1", "class TeraThunder\tWIN\twinrate\t1.0", "framescore\t2000.0\tmean\t2000.0",
				"class TeraThunder\t1\t/\t2", "class TeraThunder\tLOOSE\twinrate\t0.5", "framescore\t4200.0\tmean\t3100.0",
				"class TeraThunder\t1\t/\t3", "class TeraThunder\tLOOSE\twinrate\t0.3333333333333333",
				"framescore\t4200.0\tmean\t3466.6666666666665" }, printed.toString().split("\\R"));
	}
}
