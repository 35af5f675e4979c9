package app.pigs;

import android.content.Context;

/**
 * Told when scanned drug information was applied to a drug entry form.
 */
public interface ReaderListCallback {
    void notifyChanged(Context context);
}
