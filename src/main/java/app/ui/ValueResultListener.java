/*
 * Hands a chosen pig id to the manual pig search dialog and dismisses it, whether the id arrives
 * as an activity result or as a value change. A null activity result leaves the dialog open.
 */
package app.ui;

import androidx.activity.result.ActivityResultCallback;
import adapter.ValueListener;

public final class ValueResultListener implements ValueListener, ActivityResultCallback {
    public final ManualPigSearchDialog fragment;

    public ValueResultListener(ManualPigSearchDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        Long pigId = (Long) obj;
        if (pigId != null) {
            long longValue = pigId.longValue();
            ManualPigSearchDialog manualPigSearchDialog = this.fragment;
            manualPigSearchDialog.returnPigId(longValue);
            manualPigSearchDialog.dismiss();
        }
    }

    @Override
    public void onValueChanged(int position, Object obj) {
        // The position argument is ignored. The value is unboxed without a null check, so a null
        // value throws here instead of being skipped.
        long longValue = ((Long) obj).longValue();
        ManualPigSearchDialog manualPigSearchDialog = this.fragment;
        manualPigSearchDialog.returnPigId(longValue);
        manualPigSearchDialog.dismiss();
    }
}
