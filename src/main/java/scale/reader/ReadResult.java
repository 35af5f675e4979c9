/*
 * Immutable pair of a success flag and a message.
 */
package scale.reader;

public final class ReadResult {
	public final boolean success;
	public final String message;

	public ReadResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}
}
