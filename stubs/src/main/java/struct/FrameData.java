package struct;

import java.util.Deque;
import java.util.LinkedList;

/** Stands in for the game host: the state of one frame of a 60-second round at 60 frames a second. */
public class FrameData {
	private static final int FRAMES_PER_SECOND = 60, ROUND_FRAMES = 60 * FRAMES_PER_SECOND;

	private final CharacterData[] characters;
	private final int framesNumber, round;
	private final Deque<AttackData> projectiles;
	private boolean emptyFlag;

	/** An empty frame, on which no data has come. */
	public FrameData() {
		this(new CharacterData[2], -1, 0, new LinkedList<AttackData>());
		emptyFlag = true;
	}

	public FrameData(FrameData frameData) {
		this(frameData.characters.clone(), frameData.framesNumber, frameData.round,
				new LinkedList<AttackData>(frameData.projectiles));
		emptyFlag = frameData.emptyFlag;
	}

	/** characters: player 1's, then player 2's. */
	public FrameData(CharacterData[] characters, int framesNumber, int round, Deque<AttackData> projectiles) {
		this.characters = characters;
		this.framesNumber = framesNumber;
		this.round = round;
		this.projectiles = projectiles;
	}

	public boolean getEmptyFlag() {
		return emptyFlag;
	}

	public int getRemainingTimeMilliseconds() {
		return (ROUND_FRAMES - framesNumber) * 1000 / FRAMES_PER_SECOND;
	}

	public int getFramesNumber() {
		return framesNumber;
	}

	public int getRound() {
		return round;
	}

	public CharacterData getCharacter(boolean playerNumber) {
		return characters[playerNumber ? 0 : 1];
	}

	public int getDistanceX() {
		return Math.abs(characters[0].getCenterX() - characters[1].getCenterX());
	}

	public Deque<AttackData> getProjectiles() {
		return projectiles;
	}
}
