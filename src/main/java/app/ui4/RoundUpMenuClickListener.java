/*
 * Handles two menu items of the round-up list screen, chosen by mode. Mode 0 moves the user to the
 * content fragment's search field: it stops the app bar's scrolling, selects the whole query and
 * focuses the field. Any other mode opens location selection through the activity's result
 * launcher, passing a LocationSelectionState built from the activity. Both modes return true to
 * mark the click consumed, and both throw when a lateinit property they need is still unset.
 */
package app.ui4;

import app.ui.binding.InputRowBinding;

import app.ui2.RoundUpListFragment;

import app.farm.util.JsonHelpers;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultLauncher;

import android.view.MenuItem;
import android.widget.EditText;

import eu.renrinex.android.RoundUpListActivity;

public final class RoundUpMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int mode;
    public final RoundUpListActivity activity;

    public RoundUpMenuClickListener(RoundUpListActivity roundUpListActivity, int i) {
        this.mode = i;
        this.activity = roundUpListActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean z10 = false;
        final RoundUpListActivity roundUpListActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The content fragment must be a RoundUpListFragment; any other type fails the
                // cast with ClassCastException.
                final RoundUpListFragment picklistFragment = (RoundUpListFragment) roundUpListActivity.getContentFragment();
                InputRowBinding inputRowBinding = picklistFragment.binding;
                if (inputRowBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                inputRowBinding.inputState.appBar.stopScroll();
                InputRowBinding inputRowBinding2 = picklistFragment.binding;
                if (inputRowBinding2 != null) {
                    EditText editText = inputRowBinding2.searchQuery;
                    Intrinsics.checkNotNullExpressionValue(editText, "searchQuery");
                    // Selecting all the text before focusing means the next typed characters
                    // replace the previous query instead of appending to it.
                    editText.selectAll();
                    InputRowBinding inputRowBinding3 = picklistFragment.binding;
                    if (inputRowBinding3 != null) {
                        JsonHelpers.focusInput(inputRowBinding3.searchQuery, false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return true;
            default:
                ActivityResultLauncher selectLocationLauncher = roundUpListActivity.launcher;
                if (selectLocationLauncher != null) {
                    LocationSelectionState locationSelectionState = new LocationSelectionState();
                    locationSelectionState.dirty = false;
                    locationSelectionState.locationId = null;
                    // dirty ends up true only when getCallingActivity() returns null, that is,
                    // when the activity was not started for a result. The false written above is
                    // just the starting value.
                    if (roundUpListActivity.getCallingActivity() == null) {
                        z10 = true;
                    }
                    locationSelectionState.dirty = z10;
                    // The activity's current locationId is passed along as it is, null included.
                    locationSelectionState.locationId = roundUpListActivity.locationId;
                    selectLocationLauncher.launch(locationSelectionState);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectLocationLauncher");
                throw null;
        }
    }
}
