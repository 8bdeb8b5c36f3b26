package info.caldenia.base;

/**
 * The two flags combine as bits, so the only valid values are 1, 2 and 3.
 */
public final class EdgeConfirmation {
	/**
	 * Flag to indicate the confirmation of an edge by its sender.
	 */
	public static final int SENDER_CONFIRMED = 1;
	/**
	 * Flag to indicate the confirmation of an edge by its receiver.
	 */
	public static final int RECEIVER_CONFIRMED = 2;
	/**
	 * Flag to indicate the confirmation of an edge by both sender and receiver.
	 */
	public static final int CONFIRMED = SENDER_CONFIRMED | RECEIVER_CONFIRMED;

	private EdgeConfirmation() {
	}
	
	public static boolean isValid(int edgeConfirmation) {
		// Example: 0 (neither party) and anything above 3 are rejected.
		return edgeConfirmation >= SENDER_CONFIRMED && edgeConfirmation <= CONFIRMED;
	}
	
	public static boolean isConfirmed(int edgeConfirmation) {
		return edgeConfirmation == CONFIRMED;
	}
	
	public static boolean isUnconfirmed(int edgeConfirmation) {
		// Exactly one of the two flags is set; 3 is neither unconfirmed nor invalid.
		return edgeConfirmation == SENDER_CONFIRMED || edgeConfirmation == RECEIVER_CONFIRMED;
	}
	
	

}
