package scale.reader;

import android.content.Context;
import android.os.Looper;

import connection.ConnectionController;
import devices.scale.ScaleDevice;
import io.sentry.android.core.SentryLogcatAdapter;
import model.Article;
import peripheral.Transport;
import app.farm.util.JsonHelpers;

import java.io.IOException;

/**
 * Owns one scale connection: its transport, its response reader callback and its reader thread.
 */
public final class ScaleConnection {

	public final Context appContext;
	public final ConnectionController settings;
	public final ScaleDevice deviceInfo;

	/*
	 * Socket, reader callback and reader thread are replaced while holding lock.
	 */
	public final Object lock = new Object();
	public Object socket;
	public ScaleReaderThread readerThread;
	public boolean scanning;
	public ResponseReader readerCallback;

	/** Most recently read battery status. */
	public Article batteryStatus;

	/**
	 * Make a new scale reader for the specified device.
	 *
	 * @param appContext Any Context whose getApplicationContext() we can hook onto.
	 * @param info       The scale device to connect to.
	 * @param settings   Settings to read from
	 */
	public ScaleConnection(Context appContext, ScaleDevice info, ConnectionController settings) {
		// Holding the application context keeps the connection from pinning an Activity.
		this.appContext = appContext.getApplicationContext();
		this.deviceInfo = info;
		this.settings = settings;
	}

	public boolean stopping;

	/**
	 * Disconnect from the scale and stop the receive and handler threads.
	 * May be called from any thread.
	 */
	public final void disconnect() {
		final ResponseReader rxCallbackLocal;
		final ScaleReaderThread readerThreadLocal;

		// Fields are taken and cleared under lock, and the stop calls run outside it.
		synchronized (lock) {
			rxCallbackLocal = readerCallback;
			readerThreadLocal = readerThread;
			readerCallback = null;
			readerThread = null;
		}

		if (rxCallbackLocal != null)
			rxCallbackLocal.stopped = true;

		if (readerThreadLocal != null) {
			// quitting is set before quit(), so a thread that has not started looping yet skips
			// Looper.loop().
			readerThreadLocal.quitting = true;
			Looper l = readerThreadLocal.looper;
			if (l != null)
				l.quit();
		}

		final Object socketLocal = socket;
		if (socketLocal != null) {
			try {
				((Transport) socketLocal).shutdown();
			} catch (IOException e) {
				SentryLogcatAdapter.e("AllScalesScaleReader", "Could not close socket");
			}
			// State returns to 0 only when a socket was present, which lets connect() start again.
			settings.setState(0);
		}
	}

	/**
	 * Posts the given message to the reader thread's handler when the
	 * connection state is -256.
	 *
	 * @return whether the message was posted.
	 */
	public final boolean sendCommand(int what) {
		final ScaleReaderThread theReaderThread = readerThread;

		int state = settings.state;
		// Commands are posted only while the state is -256; otherwise false is returned.
		if (theReaderThread == null || !JsonHelpers.containsFlag(new int[]{-256}, state)) {
			return false;
		}

		theReaderThread.handler.sendMessage(theReaderThread.handler.obtainMessage(what, null));
		return true;
	}

	/**
	 * Start connecting over the given transport when the connection state is 0.
	 */
	public final void connect(Transport socket, boolean bluetooth) {
		// Starts only from state 0; any other state is ignored.
		if (settings.state != 0)
			return;

		ScaleReaderThread readerThread = new ScaleReaderThread(this, socket, settings);
		final ResponseReader callback = new ResponseReader(socket, readerThread.responses);
		synchronized (lock) {
			// An existing socket is torn down first. disconnect() takes lock again, which Java
			// monitors allow.
			if (this.socket != null)
				disconnect();
			this.socket = socket;
			this.readerCallback = callback;
			this.readerThread = readerThread;
		}

		ConnectTask connectTask = new ConnectTask(this, socket, callback, readerThread, bluetooth, 0);
		// State 1 is set before the task is executed.
		settings.setState(1);
		connectTask.execute();
	}
}
