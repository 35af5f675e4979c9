/*
 * Click handler for a weight result in DynamicFormWeightFragment. Action 0 applies the result's
 * weight with source "manual". Any other action first clears the form view model's value, then
 * applies the same weight with source "digital".
 */
package app.ui;

import android.view.View;

public final class SearchResultClickListener implements View.OnClickListener {

    public final int action;
    public final DynamicFormWeightFragment fragment;
    public final WeightFieldState result;

    public SearchResultClickListener(DynamicFormWeightFragment fragment, WeightFieldState result, int action) {
        this.action = action;
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.applyWeight(this.result.weight, "manual");
                return;
            default:
                fragment.getFormViewModel().setValue(null);
                fragment.applyWeight(this.result.weight, "digital");
                return;
        }
    }
}
