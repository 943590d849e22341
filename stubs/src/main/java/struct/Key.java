package struct;

/** Stands in for the game host: the buttons and stick directions held on one frame. */
public class Key {
	public boolean A, B, C, U, D, L, R;

	public void empty() {
		A = B = C = U = D = L = R = false;
	}
}
