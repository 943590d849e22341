package util;

import enumerate.Action;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import fighting.Fighting;

import struct.CharacterData;
import struct.FrameData;

/** Answers questions about one predicted frame by simulating it with Grob.simulator. */
public class Calculator {
	/** The other player takes no action. */
	public static final int NONACT = 0;

	private static final int SIMULATE_FRAMES = 60;

	private final FrameData frameData;
	private final boolean playerNumber;

	/** NONACT is the only mode. */
	public Calculator(FrameData frameData, boolean playerNumber, int mode) {
		this.frameData = frameData;
		this.playerNumber = playerNumber;
	}

	public boolean isEnoughEnergy(Action act, boolean player) {
		return frameData.getCharacter(player).getEnergy() >= Grob.gameData.getMotionData(player)
				.get(act.ordinal()).energyCost;
	}

	public LinkedList<Action> getEnoughEnergyActions(boolean player, Action... acts) {
		LinkedList<Action> enough = new LinkedList<Action>();
		for (Action act : acts) {
			if (isEnoughEnergy(act, player))
				enough.add(act);
		}
		return enough;
	}

	/** HP the other player loses minus HP we lose over 60 frames of our action, the other not acting. */
	public double getHpScore(Action act) {
		return hpScore(act, null);
	}

	/** The smallest HP score over the other player doing each of oppActs. */
	public double getMinHpScore(Action act, List<Action> oppActs) {
		double min = Double.MAX_VALUE;
		for (Action oppAct : oppActs)
			min = Math.min(min, hpScore(act, oppAct));
		return min;
	}

	/** That player's action, started now, costs the other player HP (the other not acting). */
	public boolean canHitFromNow(Action act, boolean player) {
		return hpLost(simulate(player, act, null), !player) > 0;
	}

	/** The other player stands within dist of the stage wall behind it. */
	public boolean canHameWall(boolean player, int dist) {
		CharacterData me = frameData.getCharacter(player), other = frameData.getCharacter(!player);
		return other.getCenterX() > me.getCenterX() ? Fighting.STAGE_WIDTH - other.getRight() <= dist
				: other.getLeft() <= dist;
	}

	private int hpScore(Action act, Action oppAct) {
		FrameData after = simulate(playerNumber, act, oppAct);
		return hpLost(after, !playerNumber) - hpLost(after, playerNumber);
	}

	private FrameData simulate(boolean player, Action act, Action otherAct) {
		return Grob.simulator.simulate(frameData, player, new LinkedList<Action>(Arrays.asList(act)),
				otherAct == null ? null : new LinkedList<Action>(Arrays.asList(otherAct)), SIMULATE_FRAMES);
	}

	private int hpLost(FrameData after, boolean player) {
		return frameData.getCharacter(player).getHp() - after.getCharacter(player).getHp();
	}
}
