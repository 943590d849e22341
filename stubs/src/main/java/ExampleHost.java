import enumerate.Action;
import enumerate.State;

import java.util.LinkedList;

import struct.AttackData;
import struct.CharacterData;
import struct.FrameData;
import struct.GameData;
import struct.Key;

/**
 * Stands in for the game host: plays its part for one short round so that the AI can be started.
 * We stand on the left as player 1; the opponent starts far to the right and walks in. No fight is
 * played: each frame is set up, and the keys the AI presses are printed.
 * Arguments: our character's name and the opponent's AI name (ZEN and MctsAi when left out).
 */
public class ExampleHost {
	private static final int FRAMES = 300, HP = 400, ENERGY = 200, MY_X = 200, CLOSEST_X = 290;

	public static void main(String[] args) {
		String character = args.length > 0 ? args[0] : "ZEN";
		String opponentAi = args.length > 1 ? args[1] : "MctsAi";
		TeraThunder ai = new TeraThunder();
		ai.initialize(new GameData(character, "ZEN", "TeraThunder", opponentAi), true);

		for (int frame = 0; frame < FRAMES; frame++) {
			int oppX = Math.max(800 - 3 * frame, CLOSEST_X);
			CharacterData me = new CharacterData(true, true, MY_X, HP, ENERGY, Action.STAND, State.STAND);
			CharacterData opp = new CharacterData(false, false, oppX, HP, ENERGY,
					oppX > CLOSEST_X ? Action.FORWARD_WALK : Action.STAND, State.STAND);
			ai.getInformation(new FrameData(new CharacterData[] { me, opp }, frame, 1, new LinkedList<AttackData>()));
			ai.processing();
			Key key = ai.input();
			String keys = (key.U ? "U" : "") + (key.D ? "D" : "") + (key.L ? "L" : "") + (key.R ? "R" : "")
					+ (key.A ? "A" : "") + (key.B ? "B" : "") + (key.C ? "C" : "");
			if (!keys.isEmpty())
				System.out.println("frame " + frame + "\tdistance " + (oppX - MY_X) + "\tkeys " + keys);
		}
		ai.roundEnd(HP, HP, FRAMES);
		ai.close();
	}
}
