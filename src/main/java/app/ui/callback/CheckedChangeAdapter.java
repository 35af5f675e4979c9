package app.ui.callback;

import app.binding.ItemBinding;

import android.widget.CompoundButton;

/**
 * Forwards a compound button's checked change to the callback, along with the position fixed at
 * construction.
 */
public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    public final int position;

    // the callback the checked changes are forwarded to
    public final CheckedIndexCallback callback;

    /**
     * Holds the callback and the position it reports.
     */
    public CheckedChangeAdapter(CheckedIndexCallback checkedIndexCallback, int position) {
        this.callback = checkedIndexCallback;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((CheckedIndexCallback) this.callback).onIndexChecked(this.position, isChecked);
    }
}
