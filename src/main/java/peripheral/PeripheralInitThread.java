/*
 * Does one of two jobs, chosen by the constructor used. Mode 0 connects a Bluetooth transport,
 * registers a reader and a writer thread on the connection manager under its lock, starts them,
 * then sends start-up commands for the profile's reader kind. Mode 1 posts a transport's pig ids
 * in batches through MovePigsAction.
 */
package peripheral;

import app.sync.action.MovePigsAction;

import android.os.Handler;

import app.ui4.PenReminderKind;

import connection.ConnectionController;

import app.transport.ConnectionManager;


import eu.renrinex.android.ReceiveTransportActivity;

import output.CommandOutput;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.model.ApiToken;
import app.model.Pen;

import app.pig2.PigQuery2;

import app.renvotro.BluetoothReader;
import app.renvotro.RfcommReader;
import app.renvotro.ScanndyReader;
import app.renvotro.TslReader;

import session.ProfileSession;

/**
 * Thread that either connects and initializes a peripheral (mode 0),
 * or submits the pig ids of a transport in batches (mode 1)
 */
public final class PeripheralInitThread extends Thread
{
	public final int mode;
	public final ConnectionManager controller;
	public final BluetoothTransport transport;
	public final ProfileSession profile;
	public final ApiToken apiToken;
	public final app.pig2.RecordQuery pigQuery;
	public final Pen pen;

	/**
	 * Mode 0 constructor: the batch fields stay null, so run must take the connection path.
	 */
	public PeripheralInitThread(ConnectionManager controller, BluetoothTransport transport, ProfileSession profile)
	{
		this.mode = 0;
		this.controller = controller;
		this.transport = transport;
		this.profile = profile;
		this.apiToken = null;
		this.pigQuery = null;
		this.pen = null;
	}

	@Override
	public void run()
	{
		// Mode 1 path: reads the pigId values of the transportPigs query, posts them in chunks and
		// returns without touching any connection.
		if (this.mode != 0)
		{
			// Submit the pig ids in batches of at most 200
			Long[] pigIds = this.pigQuery.pluckLongsOf("transportPigs", "pigId");
			int batchSize;
			for (int offset = 0; offset < pigIds.length; offset += batchSize)
			{
				// The last chunk takes whatever remains: 450 ids give batches of 200, 200 and 50,
				// at offsets 0, 200 and 400.
				batchSize = Math.min(pigIds.length - offset, 200);
				long[] batch = new long[batchSize];
				for (int index = 0; index < batchSize; index++)
				{
					batch[index] = pigIds[offset + index];
				}
				MovePigsAction.execute(this.apiToken, batch, null, this.pen);
			}
			return;
		}

		final InputReaderThread inputThread;
		final OutputWriterThread outputThread;

		// Connect to the peripheral
		try
		{
			// A failure in connect or while getting either stream lands in the catch below, before
			// any thread has been created.
			transport.connect();
			// Initialize the threads
			final PeripheralProtocol p = (PeripheralProtocol) this.controller.protocol;
			final InputStream reader = this.transport.socket.getInputStream();
			final ConnectionLossHandler errorHandler = new ConnectionLossHandler(this.controller);
			inputThread = new InputReaderThread(p, reader, errorHandler);
			final OutputStream writer = this.transport.socket.getOutputStream();
			// Both threads work on the input thread's buffer, and each gets its own
			// ConnectionLossHandler for the same controller.
			outputThread = new OutputWriterThread(p, writer, inputThread.buffer, new ConnectionLossHandler(this.controller));
		}
		catch (IOException ex)
		{
			SentryLogcatAdapter.e("PeripheralComm", "Could not connect to peripheral", ex);
			try
			{
				// The transport is closed before the controller is cancelled; a failure while
				// closing is ignored.
				this.transport.close();
			}
			catch (IOException ignore)
			{
			}
			this.controller.cancel();
			return;
		}

		// The peripheral is connected, register the threads
		synchronized (this.controller.lock)
		{
			// No longer attempting to connect
			if (!this.controller.running)
			{
				// If connecting was stopped while the socket was opening, the new socket is closed
				// and neither thread is started.
				try
				{
					this.transport.close();
				}
				catch (IOException ignore)
				{
				}
				return;
			}
			// Registration happens under the same lock as the running check, so these fields are
			// set only while the controller is still running.
			this.controller.transport = this.transport;
			this.controller.inputThread = inputThread;
			this.controller.outputThread = outputThread;
		}

		((PeripheralProtocol) this.controller.protocol).setState(2);
		inputThread.start();
		outputThread.start();

		// Wait for the output handler
		CommandOutput handler;
		try
		{
			// writer is assigned in the output thread's run before the latch counts down, so it is
			// set once await returns.
			outputThread.ready.await();
			handler = outputThread.writer;
		}
		catch (InterruptedException ex)
		{
			SentryLogcatAdapter.e("PeripheralComm", "Waiting for output handler was interrupted", ex);
			this.controller.cancel();
			return;
		}
		// Register output thread with input thread, so the input thread can send (immediate) responses
		inputThread.outputHandler = handler;

		if (profile != null)
		{
			// Each reader kind sets its connection state to 2, queues start-up commands on the
			// writer, waits ten seconds, and disconnects if the state is still 2. An interrupted
			// sleep is swallowed and the check runs at once.
			switch (profile.kind)
			{
				case 3:
					BluetoothReader bt = (BluetoothReader) profile.reader;
					bt.stateMachine.setState(2);

					handler.sendCommand(0);
					handler.sendCommand(3);
					Handler messages = handler.handler;
					messages.sendMessage(messages.obtainMessage(5, 1, 0));

					if (profile.extendedInit)
					{
						handler.sendCommand(1);
					}

					try
					{
						Thread.sleep(10 * 1000);
					}
					catch (InterruptedException ex)
					{
					}
					ConnectionController step = bt.stateMachine;
					if (step.state == 2)
					{
						SentryLogcatAdapter.w("BaseRenvotroReader", "Initialization did not complete, disconnecting");
						step.setState(0);
						bt.channel.cancel();
					}
					else
					{
						// Set schedule
						if (bt.pollTask != null)
						{
							bt.pollTask.cancel();
						}
						bt.pollTask = new app.renvotro.DevicePollTask(0, bt);
						// Any earlier poll task is cancelled first so it is not left scheduled
						// alongside this one; the new task starts after 300000 ms and repeats
						// every 300000 ms, five minutes.
						bt.timer.schedule(bt.pollTask, 300000L, 300000L);
					}
					break;
				case 2:
					RfcommReader rc = (RfcommReader) profile.reader;
					rc.connection.setState(2);

					handler.sendData(40, new byte[]{});

					handler.sendData(-106, new byte[]{});

					try
					{
						Thread.sleep(10 * 1000);
					}
					catch (InterruptedException ex)
					{
					}

					ConnectionController cc = rc.connection;
					if (cc.state == 2)
					{
						SentryLogcatAdapter.w("", "Initialization did not complete, disconnecting");
						cc.setState(0);
						rc.disconnect();
					}
					break;

				case 4:
					ScanndyReader sc = (ScanndyReader) profile.reader;

					sc.connection.setState(2);

					if (profile.extendedInit)
					{
						// Each start-up message takes the next sequence number as arg1; extended
						// init posts message what 2, otherwise what 0.
						int seqSVN = sc.sequence.getAndIncrement();
						Handler target = handler.handler;
						target.sendMessage(target.obtainMessage(2, seqSVN, 0));
					}
					else
					{
						int seqDE = sc.sequence.getAndIncrement();
						Handler target = handler.handler;
						target.sendMessage(target.obtainMessage(0, seqDE, 0));
					}

					try
					{
						Thread.sleep(10 * 1000);
					}
					catch (InterruptedException ex)
					{
					}

					ConnectionController cc2 = sc.connection;
					if (cc2.state == 2)
					{
						SentryLogcatAdapter.w("ScanndyReader", "Initialization did not complete, disconnecting");
						cc2.setState(0);
						sc.commandQueue.cancel();
					}

					break;

				default:
					// Any kind other than 2, 3 or 4 is treated as a TslReader; a different reader
					// type fails the cast.
					TslReader tsc = (TslReader) profile.reader;

					tsc.connection.setState(2);
					handler.sendData(1, new String[]{""});
					handler.sendData(1, new String[]{"", "", "", ""});
					handler.sendData(1, new String[]{"", ""});
					handler.sendData(1, new String[]{"", "", "", ""});
					handler.sendData(1, tsc.commandArguments(false));
					handler.sendCommand(2);
					if (profile.extendedInit)
					{
						handler.sendData(1, new String[]{"", ""});
					}

					try
					{
						Thread.sleep(10 * 1000);
					}
					catch (InterruptedException ex)
					{
					}

					ConnectionController cc3 = tsc.connection;
					if (cc3.state == 2)
					{
						SentryLogcatAdapter.w("TSLReader", "Initialization did not complete, disconnecting");
						cc3.setState(0);
						tsc.disconnect();
					}
					break;
			}
		}

	}

	/**
	 * Mode 1 constructor: the connection fields stay null, so run must take the batch path. The
	 * API token and pig query are fetched on the calling thread.
	 */
	public PeripheralInitThread(ReceiveTransportActivity activity, app.model.Transport transportModel, Pen pen)
	{
		this.mode = 1;
		this.controller = null;
		this.transport = null;
		this.profile = null;
		this.apiToken = PenReminderKind.session.getApiToken(activity);
		this.pigQuery = transportModel.queryPigs(false);
		this.pen = pen;
	}
}
