package app.ui2;

import app.farm.util.Clock;

import com.lyft.kronos.KronosClock;

import java.util.Date;

/**
 * The app clock (JsonHelpers.clock) backed by the NTP-synchronised Kronos clock, which falls back
 * to the device time until a sync succeeded. The kind is the number App creates it with (14).
 */
public final class ClockWrapper implements Clock {
    public final int kind;
    public final KronosClock clock;

    public ClockWrapper(int kind, KronosClock clock) {
        this.kind = kind;
        this.clock = clock;
    }

    @Override
    public Date now() {
        return new Date(clock.getCurrentTimeMs());
    }

    @Override
    public long millis() {
        return clock.getCurrentTimeMs();
    }
}
