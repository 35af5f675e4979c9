/*
 * Runs an Android Looper on its own thread and writes to the peripheral by handling each message
 * posted to it. handleMessage passes the message to the protocol together with the CommandOutput
 * and the buffer shared with the reader. run creates the Handler and the CommandOutput before
 * opening the ready latch, so callers must await ready before reading writer or loop.
 */
package peripheral;

import controller.ActivityResultOptions;


import output.CommandOutput;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

/**
 * Runnable that writes to a peripheral output stream
 */
public final class OutputWriterThread extends Thread implements Handler.Callback
{
	public final CountDownLatch ready;
	public final OutputStream stream;
	public final PeripheralProtocol protocol;
	public final ActivityResultOptions buffer;
	public final Runnable onError;

	public CommandOutput writer;
	public boolean quit = false;
	public Looper loop;

	public OutputWriterThread(PeripheralProtocol protocol, OutputStream stream, ActivityResultOptions buffer, Runnable onError)
	{
		this.ready = new CountDownLatch(1);
		this.protocol = protocol;
		this.stream = stream;
		this.buffer = buffer;
		this.onError = onError;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		try
		{
			this.protocol.handleOutbound(msg, this.writer, this.buffer);
		}
		catch (IOException ex)
		{
			// A failure after quit is set counts as an intended shutdown and is not reported.
			if (!this.quit)
			{
				SentryLogcatAdapter.e("PeripheralComm", "Socket communication failed!", ex);
				this.onError.run();
			}
		}
		// Returning true marks every message as handled, including ones whose write failed.
		return true;
	}

	@Override
	public void run()
	{
		Looper.prepare();
		this.loop = Looper.myLooper();
		final Handler h = new Handler(this.loop, this);
		this.writer = new CommandOutput(this.stream, h);
		this.ready.countDown();
		// If quit was already set, run returns without entering the loop.
		if (!this.quit)
			Looper.loop();
	}
}
