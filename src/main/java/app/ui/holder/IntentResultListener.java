/*
 * Single-method callback that hands an Intent to the implementer.
 */
package app.ui.holder;

import android.content.Intent;

public interface IntentResultListener {
    void onIntent(Intent intent);
}
