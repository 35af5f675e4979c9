/*
 * Reads messages from a peripheral stream on its own thread and passes each valid one to the
 * protocol, along with the buffer this thread creates and the command output used for replies. An
 * IOException ends the thread and runs the error callback, unless running was already set to true.
 */
package peripheral;

import controller.ActivityResultOptions;


import output.CommandOutput;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Runnable that reads from a peripheral input stream
 */
public final class InputReaderThread extends Thread
{
	public final ActivityResultOptions buffer;
	public final InputStream stream;
	public final PeripheralProtocol protocol;
	public final Runnable onError;

	public boolean running = false;
	public CommandOutput outputHandler;

	public InputReaderThread(PeripheralProtocol protocol, InputStream stream, Runnable onError)
	{
		this.stream = stream;
		this.buffer = new ActivityResultOptions(6, false);
		this.protocol = protocol;
		this.onError = onError;
	}

	@Override
	public void run()
	{
		final PeripheralProtocol p = this.protocol;
		try
		{
			// The loop keeps going while running is false; setting it to true stops it once the
			// current read returns.
			while (!this.running)
			{
				Response response;
				if ((response = p.readMessage(this.stream)) != null && response.isValid())
				{
					final CommandOutput outputHandler = this.outputHandler;
					if (outputHandler != null)
					{
						p.handleInbound(response, this.buffer, outputHandler);
					}
					else
					{
						// Messages that arrive before outputHandler is assigned are logged and
						// dropped, not queued.
						SentryLogcatAdapter.w("PeripheralComm", "Ignoring message " + response.toString() + ", output handler not set yet");
					}
				}
			}
		}
		catch (IOException ex)
		{
			if (!this.running)
			{
				SentryLogcatAdapter.e("PeripheralComm", "Socket communication failed!", ex);
				this.onError.run();
			}
		}
	}
}
