package struct;

import enumerate.Action;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stands in for the game host: the two characters' and AIs' names, and the motion table, one
 * MotionData for each Action in enum order, which serves every character here.
 */
public class GameData {
	private final String[] characterNames, aiNames;
	private final ArrayList<MotionData> motions;

	public GameData(String p1Character, String p2Character, String p1Ai, String p2Ai) {
		characterNames = new String[] { p1Character, p2Character };
		aiNames = new String[] { p1Ai, p2Ai };
		MotionData[] rows = new MotionData[Action.values().length];
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(GameData.class.getResourceAsStream("/motion.csv"), StandardCharsets.UTF_8))) {
			in.lines().skip(1).map(line -> line.split(","))
					.forEach(row -> rows[Action.valueOf(row[0]).ordinal()] = new MotionData(row));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		motions = new ArrayList<MotionData>(Arrays.asList(rows));
	}

	public String getCharacterName(boolean playerNumber) {
		return characterNames[playerNumber ? 0 : 1];
	}

	public String getAiName(boolean playerNumber) {
		return aiNames[playerNumber ? 0 : 1];
	}

	public ArrayList<MotionData> getMotionData(boolean playerNumber) {
		return motions;
	}
}
