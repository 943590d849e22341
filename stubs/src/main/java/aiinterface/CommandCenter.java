package aiinterface;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringJoiner;

import struct.FrameData;
import struct.Key;

/**
 * Stands in for the game host: turns a command into keys, one a frame. A command is an action's
 * name, or numpad keys separated by spaces ("4" back, "1" down-back, "6A" forward with A),
 * relative to the way the character faces.
 */
public class CommandCenter {
	/** The keys of the moves that are not attacks; an attack's keys are read from its name. */
	private static final Map<String, String> MOVES = Map.of("FORWARD_WALK", "6", "DASH", "6 6", "BACK_STEP", "4 4",
			"JUMP", "8", "FOR_JUMP", "9", "BACK_JUMP", "7", "STAND_GUARD", "4", "CROUCH_GUARD", "1", "AIR_GUARD", "7");

	private final Deque<Key> keys = new LinkedList<Key>();
	private FrameData frameData;
	private boolean playerNumber;

	public void setFrameData(FrameData frameData, boolean playerNumber) {
		this.frameData = frameData;
		this.playerNumber = playerNumber;
	}

	public void commandCall(String command) {
		boolean front = frameData.getCharacter(playerNumber).isFront();
		for (String token : numpad(command).split(" "))
			keys.addLast(key(token, front));
	}

	/** An attack's name as keys: STAND_D_DF_FA is "2 3 6A", CROUCH_FB "3B"; a name of no move or attack "5". */
	private static String numpad(String command) {
		if (MOVES.containsKey(command))
			return MOVES.get(command);
		if (command.matches("[1-9][ABC]?( [1-9][ABC]?)*"))
			return command;
		if (!command.matches("(STAND|CROUCH|AIR|THROW)_.*[ABC]"))
			return "5";
		String[] parts = command.split("_");
		String posture = parts[0].equals("CROUCH") ? "D" : parts[0].equals("THROW") ? "B" : "";
		StringJoiner keys = new StringJoiner(" ");
		for (int i = 1; i < parts.length - 1; i++)
			keys.add(direction(parts[i]));
		String last = parts[parts.length - 1];
		return keys.add(direction(posture + last.substring(0, last.length() - 1)) + last.charAt(last.length() - 1))
				.toString();
	}

	/** Stick letters as a numpad digit: D down, U up, F forward, B back, none 5. */
	private static String direction(String letters) {
		int digit = 5;
		for (char c : letters.toCharArray())
			digit += c == 'D' ? -3 : c == 'U' ? 3 : c == 'F' ? 1 : c == 'B' ? -1 : 0;
		return String.valueOf(digit);
	}

	private static Key key(String token, boolean front) {
		Key key = new Key();
		int digit = token.charAt(0) - '0';
		boolean forward = digit % 3 == 0, back = digit % 3 == 1;
		key.U = digit >= 7;
		key.D = digit <= 3;
		key.R = front ? forward : back;
		key.L = front ? back : forward;
		key.A = token.endsWith("A");
		key.B = token.endsWith("B");
		key.C = token.endsWith("C");
		return key;
	}

	/** Keys of the last command are still to be sent. */
	public boolean getSkillFlag() {
		return !keys.isEmpty();
	}

	public Key getSkillKey() {
		return keys.isEmpty() ? new Key() : keys.removeFirst();
	}

	public void skillCancel() {
		keys.clear();
	}
}
