/*
 * Supplies the current time in epoch milliseconds, preferring the settings provider's time and
 * falling back to the device clock.
 */
package auth.sso;

import androidx.annotation.NonNull;

import app.time.KronosTime;

import app.util.SharedHelper;

import clock.SsoSettingsProvider;

public final class SsoTimestamp {
  public final SsoSettingsProvider store;

  public SsoTimestamp(@NonNull final SsoSettingsProvider store, @NonNull final SharedHelper sharedHelper) {
    this.store = store;
  }

  public long getTimestamp() {
    KronosTime kronosTime = this.store.currentTime();
    if (kronosTime == null) {
      // A null provider time is replaced by the system clock, so a value is always returned.
      kronosTime = new KronosTime(System.currentTimeMillis(), null);
    }
    return kronosTime.posixTimeMs;
  }
}
