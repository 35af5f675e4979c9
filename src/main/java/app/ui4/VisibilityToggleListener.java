/*
 * Check listener that gives a view and a button the same visibility, one value when checked and
 * another when unchecked; both switch branches are identical, so what does not change the result.
 */
package app.ui4;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int what;
    public final View view;
    public final Button button;

    public VisibilityToggleListener(final View view, final Button button, final int method) {
        this.what = method;
        this.view = view;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (this.what) {
            case 0:
                // Visibility 0 when checked and 8 when unchecked, for both widgets together.
                this.view.setVisibility(isChecked ? 0 : 8);
                this.button.setVisibility(isChecked ? 0 : 8);
                break;
            default:
                this.view.setVisibility(isChecked ? 0 : 8);
                this.button.setVisibility(isChecked ? 0 : 8);
                break;
        }
    }
}
