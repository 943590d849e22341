package aiinterface;

import struct.FrameData;
import struct.GameData;
import struct.Key;

/** Stands in for the game host: what the host calls on an AI, in this order. */
public interface AIInterface {
	int initialize(GameData gameData, boolean playerNumber);

	void getInformation(FrameData frameData);

	void processing();

	Key input();

	void close();

	void roundEnd(int p1Hp, int p2Hp, int frames);
}
