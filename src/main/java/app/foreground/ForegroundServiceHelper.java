/*
 * Static wrappers over platform calls: reading trace state, creating Insets, and promoting a
 * WorkManager SystemForegroundService to the foreground. The foreground call either lets failures
 * propagate or logs them and swallows them.
 */
package app.foreground;

import I1.w_2;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.graphics.Insets;
import android.os.Trace;

import androidx.work.impl.foreground.SystemForegroundService;

import io.sentry.android.core.SentryLogcatAdapter;

public abstract class ForegroundServiceHelper {

	public static boolean isTraceEnabled() {
		return Trace.isEnabled();
	}

	public static Insets createInsets(int left, int top, int right, int bottom) {
		return Insets.of(left, top, right, bottom);
	}

	public static void startForeground(SystemForegroundService systemForegroundService, int id, Notification notification, int foregroundServiceType) {
		systemForegroundService.startForeground(id, notification, foregroundServiceType);
	}

	/**
	 * Makes the same call as startForeground, but a refused start or a SecurityException ends as a
	 * warning log and a normal return. The caller keeps running, and the service is not in the
	 * foreground.
	 */
	public static void startForegroundSafely(SystemForegroundService systemForegroundService, int id, Notification notification, int foregroundServiceType) {
		try {
			systemForegroundService.startForeground(id, notification, foregroundServiceType);
		} catch (ForegroundServiceStartNotAllowedException exception) {
			// The warning is written only when the logger's level field allows warnings, and it
			// uses the service's tag.
			w_2 logger = w_2.e();
			String tag = SystemForegroundService.U;
			// 5 is the warning log level.
			if (logger.a <= 5) {
				SentryLogcatAdapter.w(tag, "Unable to start foreground service", exception);
			}
		} catch (SecurityException exception) {
			w_2 logger = w_2.e();
			String tag = SystemForegroundService.U;
			if (logger.a <= 5) {
				SentryLogcatAdapter.w(tag, "Unable to start foreground service", exception);
			}
		}
	}

}
