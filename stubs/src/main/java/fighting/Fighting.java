package fighting;

import command.CommandTable;

import enumerate.Action;

import java.util.Deque;

import struct.CharacterData;

/** Stands in for the game host: the rules of a fight on one horizontal line, with no height or gravity. */
public class Fighting {
	public static final int STAGE_WIDTH = 960;

	protected Character[] playerCharacters;
	protected Deque<LoopEffect> projectileDeque;
	protected CommandTable commandTable;

	/** The attack's span overlaps the character's box. */
	protected boolean detectionHit(Character opponent, Attack attack) {
		return attack != null && attack.left < opponent.getRight() && opponent.getLeft() < attack.right;
	}

	/** The character has control and the energy for the action, and is not doing it already. */
	protected boolean ableAction(Character character, Action action) {
		return character.isControl() && character.getEnergy() >= character.motion(action).energyCost
				&& character.getAction() != action;
	}

	/** Parts overlapping boxes, each by half the overlap. */
	protected void detectionPush() {
		Character p1 = playerCharacters[0], p2 = playerCharacters[1];
		int overlap = CharacterData.WIDTH - Math.abs(p1.getCenterX() - p2.getCenterX());
		if (overlap > 0) {
			int p1Way = p1.getCenterX() < p2.getCenterX() || p1.getCenterX() == p2.getCenterX() && p1.isFront() ? -1 : 1;
			p1.moveX(p1Way * (overlap / 2));
			p2.moveX(-p1Way * (overlap - overlap / 2));
		}
	}

	protected void detectionFusion() {
	}

	/** Keeps both boxes on the stage. */
	protected void decisionEndStage() {
		for (Character character : playerCharacters) {
			int x = character.getCenterX(), half = CharacterData.WIDTH / 2;
			character.moveX(Math.min(Math.max(x, half), STAGE_WIDTH - half) - x);
		}
	}
}
