/*
 * Click handler for DynamicFormWeightFragment. Action 0 dismisses the fragment, and any other
 * action calls applyWeight with a null weight and null source.
 */
package app.ui;

import android.view.View;

public final class ManualSearchClickListener implements View.OnClickListener {

    public final int action;
    public final DynamicFormWeightFragment fragment;

    public ManualSearchClickListener(DynamicFormWeightFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.dismiss();
                return;
            default:
                fragment.applyWeight(null, null);
                return;
        }
    }
}
