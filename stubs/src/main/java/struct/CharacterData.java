package struct;

import enumerate.Action;
import enumerate.State;

/**
 * Stands in for the game host: one character on one frame, a box of fixed width around its centre
 * x. The host's fighting.Character extends it and changes it as the fight goes on.
 */
public class CharacterData {
	public static final int WIDTH = 80;

	protected boolean playerNumber, front, control;
	/** motionFrame: frames since the action started. */
	protected int x, hp, energy, motionFrame, lastHitFrame = -1;
	protected State state;
	protected Action action;
	protected AttackData attack;

	/** A character at the start of its action, facing right when front; it has control unless down. */
	public CharacterData(boolean playerNumber, boolean front, int x, int hp, int energy, Action action, State state) {
		this.playerNumber = playerNumber;
		this.front = front;
		this.x = x;
		this.hp = hp;
		this.energy = energy;
		this.action = action;
		this.state = state;
		control = state != State.DOWN;
	}

	/** A copy, also made of a fighting.Character. */
	public CharacterData(CharacterData character) {
		playerNumber = character.playerNumber;
		front = character.front;
		control = character.control;
		x = character.x;
		hp = character.hp;
		energy = character.energy;
		motionFrame = character.motionFrame;
		lastHitFrame = character.lastHitFrame;
		state = character.state;
		action = character.action;
		attack = character.attack == null ? null : new AttackData(character.attack);
	}

	public boolean isPlayerNumber() {
		return playerNumber;
	}

	public boolean isFront() {
		return front;
	}

	public boolean isControl() {
		return control;
	}

	public int getHp() {
		return hp;
	}

	public int getEnergy() {
		return energy;
	}

	public int getCenterX() {
		return x;
	}

	public int getLeft() {
		return x - WIDTH / 2;
	}

	public int getRight() {
		return x + WIDTH / 2;
	}

	public State getState() {
		return state;
	}

	public Action getAction() {
		return action;
	}

	/** The frame on which this character last landed a hit, -1 before any. */
	public int getLastHitFrame() {
		return lastHitFrame;
	}
}
