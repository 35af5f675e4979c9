/*
 * Kotlin callback for an observation search screen. Mode 0 copies an incoming string into the
 * search input field, and any other mode passes a changed list to deselectMissing. Both modes
 * return Unit.
 */
package app.ui2;

import app.farm.util.StringUtils;
import app.ui.binding.InputRowBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.databinding.ObservableList;

public final class TextSyncFunction
implements Function1 {
    public final int mode;
    public final ObservationSearchFragment fragment;

    public TextSyncFunction(ObservationSearchFragment observationSearchFragment, int mode) {
        this.mode = mode;
        this.fragment = observationSearchFragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            default: {
                ObservableList changes = (ObservableList) object;
                this.fragment.deselectMissing(changes);
                return Unit.INSTANCE;
            }
            case 0:
        }
        String text = (String) object;
        ObservationSearchFragment observationSearchFragment = this.fragment;
        InputRowBinding inputRowBinding = observationSearchFragment.binding;
        String current = inputRowBinding.inputField.getText().toString();
        // The field is rewritten only when the text differs ignoring case, so matching input is
        // not overwritten and its cursor is not reset.
        if (!StringUtils.equalsIgnoreCase(current, text, true)) {
            observationSearchFragment.binding.inputField.setText(text);
        }
        return Unit.INSTANCE;
    }
}
