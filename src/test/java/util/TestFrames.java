package util;

import enumerate.Action;
import enumerate.State;

import java.util.LinkedList;

import bellenex.BelleNex;

import struct.AttackData;
import struct.CharacterData;
import struct.FrameData;
import struct.GameData;

/** Sets Grob up as TeraThunder.initialize does, and builds frames, for the tests. */
public final class TestFrames {
	public static final int HP = 400;

	/** Our character as player 1. */
	public static GameData start(String character) {
		GameData gameData = new GameData(character, "ZEN", "TeraThunder", "Opponent");
		Grob.playerNumber = true;
		Grob.gameData = gameData;
		Grob.simulator = new BelleNex(gameData);
		Grob.jumpLastFrame = 0;
		return gameData;
	}

	/** Player 1 (us) and a standing player 2, facing each other. */
	public static FrameData frame(int number, int myX, int myEnergy, Action myAction, State myState, int oppX,
			int oppEnergy, Action oppAction) {
		return new FrameData(new CharacterData[] {
				new CharacterData(true, myX < oppX, myX, HP, myEnergy, myAction, myState),
				new CharacterData(false, oppX < myX, oppX, HP, oppEnergy, oppAction, State.STAND) },
				number, 1, new LinkedList<AttackData>());
	}
}
