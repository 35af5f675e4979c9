/*
 * Immutable value pairing a POSIX time in milliseconds with an optional time since the last NTP
 * sync, with value equality, hashing and a readable string.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;

public final class KronosTime {
    public final long posixTimeMs;
    public final Long timeSinceLastNtpSyncMs;

    public KronosTime(long posixTimeMs, Long timeSinceLastNtpSyncMs) {
        this.posixTimeMs = posixTimeMs;
        this.timeSinceLastNtpSyncMs = timeSinceLastNtpSyncMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KronosTime)) {
            return false;
        }
        KronosTime other = (KronosTime) o;
        return posixTimeMs == other.posixTimeMs && Intrinsics.areEqual(timeSinceLastNtpSyncMs, other.timeSinceLastNtpSyncMs);
    }

    @Override
    public final int hashCode() {
        long posixTime = posixTimeMs;
        Long sinceSync = timeSinceLastNtpSyncMs;
        // Folds the long into an int as Long.hashCode does, then adds the nullable part:
        // posixTimeMs 0x100000002 with null gives (int) 0x100000003 = 3, times 31 = 93.
        return (int) (posixTime ^ posixTime >>> 32) * 31 + (sinceSync != null ? sinceSync.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "KronosTime(posixTimeMs=" + posixTimeMs + ", timeSinceLastNtpSyncMs=" + timeSinceLastNtpSyncMs + ")";
    }
}
