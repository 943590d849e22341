/*
 * Tests Calculator as player 1 at frame 100 with 100 energy.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import enumerate.Action;
import enumerate.State;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CalculatorTest {
	@Before
	public void start() {
		TestFrames.start("ZEN");
	}

	private static Calculator at(int myX, int oppX) {
		return new Calculator(TestFrames.frame(100, myX, 100, Action.STAND, State.STAND, oppX, 0, Action.STAND), true,
				Calculator.NONACT);
	}

	@Test
	public void energyDropsWhatItDoesNotCover() {
		Calculator calc = at(300, 600);
		// With 100 energy STAND_D_DF_FC is dropped; the opponent, at 0 energy, also loses
		// STAND_D_DB_BB.
		assertEquals(List.of(Action.STAND_A, Action.STAND_D_DB_BB),
				calc.getEnoughEnergyActions(true, Action.STAND_A, Action.STAND_D_DF_FC, Action.STAND_D_DB_BB));
		assertEquals(List.of(Action.STAND_A), calc.getEnoughEnergyActions(false, Action.STAND_A, Action.STAND_D_DB_BB));
	}

	@Test
	public void hameWallOnlyWithTheOtherAtTheWallBehindIt() {
		// Stage 960 wide, boxes 80: at 900 the other's right edge is 940, 20 from the wall; at 60
		// its left edge is 20; at 480 it is 440 away; at 60 against 300 only we are at the wall.
		assertTrue(at(700, 900).canHameWall(true, 50));
		assertTrue(at(300, 60).canHameWall(true, 50));
		assertFalse(at(300, 480).canHameWall(true, 50));
		assertFalse(at(60, 300).canHameWall(true, 50));
	}

	@Test
	public void hpScoreIsPositiveOnlyForAMoveThatReaches() {
		assertTrue(at(300, 390).getHpScore(Action.STAND_B) > 0);
		// At 600 STAND_B does not reach and the score is exactly 0.
		assertEquals(0.0, at(300, 600).getHpScore(Action.STAND_B), 0.0);
		// the quicker CROUCH_A cuts STAND_B, so the smallest score is a loss
		assertTrue(at(300, 390).getMinHpScore(Action.STAND_B, List.of(Action.NEUTRAL, Action.CROUCH_A)) < 0);
	}
}
