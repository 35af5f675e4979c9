package peripheral;

import controller.ActivityResultOptions;

import output.CommandOutput;

import android.os.Message;

import java.io.IOException;
import java.io.InputStream;

public interface PeripheralProtocol
{
	/**
	 * Parse incoming message from a peripheral
	 * @param stream An input stream
	 * @return The parsed message
	 * @throws IOException When the peripheral could not be accessed
	 */
	Response readMessage(InputStream stream) throws IOException;

	/**
	 * Respond to an incoming message
	 * @param response The received message
	 * @param buffer The buffer of recent data
	 * @param handler The handler that can respond to the received message
	 */
	void handleInbound(Response response, ActivityResultOptions buffer, CommandOutput handler);

	/**
	 * Send a message to a peripheral
	 * @param message The message to be sent
	 * @param handler A handler on which the message can be scheduled
	 * @param buffer The buffer of recent data
	 * @throws IOException When the peripheral could not be accessed
	 */
	void handleOutbound(Message message, CommandOutput handler, ActivityResultOptions buffer) throws IOException;

	/**
	 * Set the state of the peripheral
	 * @param state The new state
	 */
	void setState(int state);
}
