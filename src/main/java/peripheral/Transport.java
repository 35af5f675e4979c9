package peripheral;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface to allow different types of socket communication
 * with a peripheral.
 */
public interface Transport
{
	/**
	 * Shutdown the transport
	 */
	void shutdown() throws IOException;

	/**
	 * Get a writer to send data to the peripheral.
	 * @return The writer
	 * @throws IOException Could not access the peripheral
	 */
	OutputStream openOutputStream() throws IOException;

	/**
	 * Get an reader to receive data from the peripheral.
	 * @return The reader
	 * @throws IOException Could not access the peripheral
	 */
	InputStream openInputStream() throws IOException;

	/**
	 * Connect the transport to the peripheral.
	 * @throws IOException Could not access the peripheral
	 */
	void connect() throws IOException;
}
