package fighting;

import struct.MotionData;

/** Stands in for the game host: one action's motion, made from a MotionData. */
public class Motion {
	final MotionData data;

	public Motion(MotionData data) {
		this.data = data;
	}
}
