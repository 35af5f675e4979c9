package app.farm.util;

import java.util.Date;

/**
 * The app's time source. App installs the NTP-synchronised one in {@link JsonHelpers#clock}; the callers read the
 * current time through it so that a wrong device clock does not shift dates.
 */
public interface Clock {

    Date now();

    long millis();

    default Date currentDate() {
        return now();
    }

    default Date currentTime() {
        return now();
    }

    default Date today() {
        return now();
    }

    default long currentMillis() {
        return millis();
    }

    default long currentTimeMillis() {
        return millis();
    }

    default long nowMillis() {
        return millis();
    }
}
