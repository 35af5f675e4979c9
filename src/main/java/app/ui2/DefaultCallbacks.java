/*
 * Gives ViewDelegate implementations do-nothing defaults, so a subclass overrides only the hooks
 * it needs. handleActivityResult reports every result as unhandled, and the selection, refresh,
 * state and release hooks are empty. It also holds a shared array of option label ids and a
 * factory for the default navigation action.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;

import eu.renrinex.android.R;

public abstract class DefaultCallbacks implements ViewDelegate {
    /**
     * Resource ids of option labels, kept in this order. Five entries are named R.string constants
     * and the last is a plain number.
     */
    public static final Integer[] optionIds = {Integer.valueOf(R.string.setting_option_analyzers_1), Integer.valueOf(R.string.setting_option_analyzers_7), Integer.valueOf(R.string.setting_option_analyzers_2), Integer.valueOf(R.string.setting_option_analyzers_8), Integer.valueOf(R.string.setting_option_analyzers_4), Integer.valueOf(2131888173)};

    /**
     * Directions built this way carry only the action id, so the destination receives an empty
     * argument bundle.
     */
    public static androidx.navigation.ActionOnlyNavDirections createDefaultAction() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.next_default);
    }

    @Override // app.ui2.ViewDelegate
    public boolean handleActivityResult(int i, int i2, Intent intent) {
        // Returning false tells the caller that the result was not consumed here.
        return false;
    }

    @Override // app.ui2.ViewDelegate
    public void clearSelection() {
    }

    @Override // app.ui2.ViewDelegate
    public void refresh() {
    }

    @Override // app.ui2.ViewDelegate
    public void saveState(Bundle bundle) {
    }

    @Override // app.ui2.ViewDelegate
    public void release() {
    }

    @Override // app.ui2.ViewDelegate
    public void restoreState(Bundle bundle) {
    }
}
