package app.pigs;

import app.helpers.AppHelper;
import androidx.lifecycle.MediatorLiveData;

import java.util.Date;

/**
 * Its value is a flag that two clock readings disagree.
 */
public final class ActionRecord extends MediatorLiveData {
    // true when both times are known and differ by more than five minutes
    public final void checkTimeDrift(Date first, Date second) {
        // 300000 ms is five minutes. Without a current session the flag is false whatever the
        // times.
        setValue(AppHelper.hasCurrentSession() && first != null && second != null && Math.abs(first.getTime() - second.getTime()) > 300000L);
    }
}
