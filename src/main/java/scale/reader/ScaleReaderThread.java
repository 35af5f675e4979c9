package scale.reader;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;
import io.sentry.android.core.SentryLogcatAdapter;
import model.Article;
import peripheral.Transport;
import app.farm.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Reader thread for one scale connection. Parsed replies arrive in responses, and commands run on
 * a Looper handler that run() creates.
 */
public final class ScaleReaderThread extends ReaderThread {

	private static final long MIN_SEND_DELAY = 1000; // ms
	private static final long HANDSHAKE_TIMEOUT = 4000; // ms
	private static final long WAIT_RESPONSE = 800; // ms

	/**
	 * Counted down once run() has set looper and handler. Other threads must wait on it before
	 * using either.
	 */
	public final CountDownLatch ready = new CountDownLatch(1);

	/**
	 * Holds up to 16 replies. sendAndAwaitResponse clears it before sending, so replies to earlier
	 * commands are not taken as answers.
	 */
	public final ArrayBlockingQueue<CommandResponse> responses = new ArrayBlockingQueue<>(16);

	public final ScaleConnection owner;
	public Looper looper;
	public ScaleCommandHandler handler;
	public final ConnectionController settings;

	/** Set when the connection is torn down. */
	public boolean quitting;

	public long lastSendTime = 0;

	/**
	 * Prepare to receive commands & responses.
	 *
	 * @param owner The ScaleConnection that started this thread.
	 * @param socket The transport to talk to the scale over.
	 */
	public ScaleReaderThread(ScaleConnection owner, Transport socket, ConnectionController settings) {
		super(socket);
		this.owner = owner;
		this.settings = settings;
	}

	public final void handleBattery(CommandResponse r) {
		// Example: group 2 "4" gives (4 + 1) * 10 = 50%. A result outside 0..100 is dropped and
		// the stored status is left unchanged.
		int batteryPercentage = (Integer.parseInt(r.matcher.group(2)) + 1) * 10;
		if (batteryPercentage < 0 || batteryPercentage > 100) return;
		boolean isCharging = "1".equals(r.matcher.group(1));

		Article newBatteryStatus = new Article((byte)batteryPercentage, isCharging);
		// The new status is always stored, but a broadcast goes out only when it differs from the
		// previous one.
		boolean batteryStatusChanged = !Objects.equals(owner.batteryStatus, newBatteryStatus);
		owner.batteryStatus = newBatteryStatus;

		if(batteryStatusChanged) {
			Intent batteryIntent = new Intent("nl.leeo.scale.reader.action.BATTERY_CHANGED")
				.putExtra("nl.leeo.scale.reader.extra.BATTERY_PERCENTAGE", batteryPercentage)
				.putExtra("nl.leeo.scale.reader.extra.IS_CHARGING", isCharging);
			LocalBroadcastManager.getInstance(owner.appContext).sendBroadcast(batteryIntent);
		}
	}

	public final void handleTareComplete(CommandResponse r) {
		Intent completeIntent = new Intent("nl.leeo.scale.reader.action.SET_TARE_COMPLETE")
			.putExtra("nl.leeo.scale.reader.extra.SUCCESS", r.ok);

		LocalBroadcastManager.getInstance(owner.appContext).sendBroadcast(completeIntent);
	}

	/*
	 * Broadcasts are throttled to at most one per MIN_SEND_DELAY ms.
	 *
	 * Weight readings are grams.
	 */
	public final void broadcastWeight(int weight, boolean isStable, Boolean isTareActive,
	                             boolean broadcastTag, String tag) {
		// Readings that arrive within MIN_SEND_DELAY ms of the last broadcast are dropped, not
		// queued. elapsedRealtime is monotonic, so wall-clock changes do not affect the throttle.
		if (SystemClock.elapsedRealtime() - lastSendTime <= MIN_SEND_DELAY)
			return;

		// we need to send the weight
		Intent weightIntent = new Intent("nl.leeo.scale.reader.action.WEIGHT_READ")
			.putExtra("nl.leeo.scale.reader.extra.WEIGHT", weight)
			.putExtra("nl.leeo.scale.reader.extra.IS_STABLE", isStable);

		if (isTareActive != null)
			weightIntent.putExtra("nl.leeo.scale.reader.extra.TARE_ACTIVE", isTareActive);
		if(broadcastTag)
			weightIntent.putExtra("nl.leeo.scale.reader.extra.TAG", tag);

		LocalBroadcastManager.getInstance(owner.appContext).sendBroadcast(weightIntent);

		// The timestamp is taken after sending, so the next window starts from this broadcast.
		lastSendTime = SystemClock.elapsedRealtime();
	}

	public final void handleMetricWeight(final CommandResponse r) {
		/*
		 * Units can be lb, kg or g; readings in other units are not broadcast.
		 */
		long weightGrams;
		try {
			double unitWeight = Double.parseDouble(r.matcher.group(3));
			final String unit = r.matcher.group(4);
			// A null unit group drops the reading. Example for lb: 2.5 * 453.59237 = 1133.98,
			// which rounds to 1134 g.
			if (unit == null) return;

			//noinspection IfStatementWithTooManyBranches
			if (unit.equalsIgnoreCase("lb"))
				 weightGrams = Math.round(unitWeight * 453.59237);
			else if (unit.equalsIgnoreCase("kg"))
				 weightGrams = Math.round(unitWeight * 1000);
			else if (unit.equalsIgnoreCase(" g"))
				 weightGrams = Math.round(unitWeight);
			else {
				// Don't broadcast unknown or unsupported units
				return;
			}

		} catch (NumberFormatException e) {
			SentryLogcatAdapter.e("AllScalesScaleReader", "Could not parse weight", e);
			return;
		}

		boolean isStable = "ST".equals(r.matcher.group(1));
		boolean isTareActive = "NT".equals(r.matcher.group(2));
		// The tare flag is passed non-null, so metric readings always carry TARE_ACTIVE.
		broadcastWeight((int)weightGrams, isStable, isTareActive, false, null);
	}

	public final void handleTaggedWeight(final CommandResponse r) {
		int grams;
		try {
			// Reading in kg converted to grams: "1.234" gives 1234.
			grams = (int)Math.round(Double.parseDouble(r.matcher.group(2)) * 1000);
		} catch (NumberFormatException e) {
			SentryLogcatAdapter.e("AllScalesScaleReader", "Could not parse weight", e);
			return;
		}

		boolean isStable = r.matcher.group(1).equals("ST");
		String tag = r.matcher.group(3);
		// An empty tag becomes null. The TAG extra is still added, because broadcastTag is true.
		if (StringUtils.isEmpty(tag))
			tag = null;
		else {
			// strip leading zeros
			tag = tag.replaceFirst("^0+", "");
		}

		// A null tare state leaves TARE_ACTIVE out of the intent.
		broadcastWeight(grams, isStable, null, true, tag);
	}

	/**
	 * Send the given command and wait for a response (up to HANDSHAKE_TIMEOUT ms),
	 * resending the command as needed.
	 *
	 * @param text          The command text
	 * @param matchResponse Pattern an 'ok' response must match, or null to accept any 'ok' response
	 * @param allowError    Also accept a non-'ok' response that matches matchResponse
	 * @return The accepted response, or null on timeout.
	 *
	 * @throws IOException          on write error.
	 * @throws InterruptedException while waiting for a response.
	 */
	public final CommandResponse sendAndAwaitResponse(String text, Pattern matchResponse, boolean allowError)
	throws IOException, InterruptedException {
		// retry until HANDSHAKE_TIMEOUT
		final OutputStream os = ((Transport) connection).openOutputStream();
		// One deadline covers all resends. Each poll waits WAIT_RESPONSE ms, so about five sends
		// fit in 4000 ms.
		long endTime = SystemClock.elapsedRealtime() + HANDSHAKE_TIMEOUT;

		// Drop replies left from earlier commands so they cannot be accepted here.
		if (!responses.isEmpty())
			responses.clear();

		boolean write = true;
		while (endTime > SystemClock.elapsedRealtime()) {
			if (write)
				ReaderThread.writeFrame(os, text, null);

			// A null result means no reply came within WAIT_RESPONSE ms, and the command is sent
			// again.
			CommandResponse response = responses.poll(WAIT_RESPONSE, TimeUnit.MILLISECONDS);
			if (response == null) {
				// nothing arrived: send the command again
				write = true;
				continue;
			}

			// got a response.
			if (response.ok) {
				// 'ok', descriptions should match.
				if (matchResponse != null) {
					response.matcher = matchResponse.matcher(response.text);
					if (!response.matcher.matches()) {
						SentryLogcatAdapter.w("AllScalesScaleReader", "Did not receive expected output.");
						// Resend only when no other reply is already queued; otherwise read the
						// queued one first.
						write = responses.isEmpty();
					} else {
						// 'ok', and description matches.
						return response;
					}
				} else {
					// 'ok', not intending to use a match.
					return response;
				}
			} else {
				if (allowError) {
					// non-'ok', matching allowed.
					Pattern errPattern = matchResponse;
					// A non-'ok' reply is accepted only when its whole text matches matchResponse.
					response.matcher = errPattern.matcher(response.text);
					if (response.matcher.matches()) {
						return response;
					}
				}

				// non-'ok', unexpected response text.
				SentryLogcatAdapter.w("AllScalesScaleReader", "Received ".concat(response.text));
			}
		}

		SentryLogcatAdapter.w("AllScalesScaleReader", "Waiting for response took more than "
		      + HANDSHAKE_TIMEOUT + "ms, aborting");
		return null;
	}

	@Override
	public final void run() {
		// Handover to the Looper program.
		Looper.prepare();
		looper = Looper.myLooper();
		handler = new ScaleCommandHandler(this, 2);
		// Waiters are released only after looper and handler are set.
		ready.countDown();
		// If disconnect() ran before the looper existed, it could not quit it, so the loop is
		// skipped.
		if(!quitting)
			Looper.loop();
	}
}
