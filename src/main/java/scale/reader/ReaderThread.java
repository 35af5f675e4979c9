package scale.reader;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base for socket threads; connection is kept as Object and each subclass casts it to its own
 * socket type.
 */
public abstract class ReaderThread extends Thread {
	public final Object connection;

	public ReaderThread(Object connection) {
		this.connection = connection;
	}

	/**
	 * Write a message to the OutputStream, followed by the frame terminator.
	 * @param stream The stream that the message should be written to
	 * @param headerText The message that should be included
	 * @param dataBytes The data that should follow the message. Might be null
	 * @throws IOException When writing to the stream fails
	 */
	public static void writeFrame(OutputStream stream, String headerText, byte[] dataBytes)
					throws IOException {
		// getBytes() without a charset uses the platform default.
		byte[] headerBytes = headerText.getBytes();
		for (byte headerByte: headerBytes) {
			stream.write(headerByte);
		}
		if (dataBytes != null) {
			for (byte dataByte: dataBytes) {
				stream.write(dataByte);
			}
		}
		// The terminator is always written, even when dataBytes is null.
		stream.write(ResponsePatterns2.CRLF);
	}
}
