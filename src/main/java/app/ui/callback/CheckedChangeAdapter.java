package app.ui.callback;

import app.binding.ItemBinding;

import android.widget.CompoundButton;

/**
 * Forwards a compound button's checked change to the callback, along with the position fixed at
 * construction.
 */
public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    public final int position;

    // the callback is held as its binding type and cast back on dispatch
    public final ItemBinding callback;

    /**
     * The callback must also be an ItemBinding, or this cast throws ClassCastException.
     */
    public CheckedChangeAdapter(CheckedIndexCallback checkedIndexCallback, int position) {
        this.callback = (ItemBinding) checkedIndexCallback;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((CheckedIndexCallback) this.callback).onIndexChecked(this.position, isChecked);
    }
}
