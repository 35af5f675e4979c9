package app.ui2;

import androidx.databinding.Observable;

import app.ui.binding.AbstractBottomBarBinding;
import eu.renrinex.android.PigSelection;

/**
 * Follows changes of the weaning pig selection on the weaning pen list (kind 9) and room list
 * (kind 10): the confirm button is enabled exactly when the selection holds a pig, as the screens
 * set it on resume. The weaning role of the merged SelectionCallback.
 */
public final class WeaningSelectionCallback extends Observable.OnPropertyChangedCallback {
    public final int kind;
    public final LocationSelectionFragment<?> fragment;

    public WeaningSelectionCallback(int kind, LocationSelectionFragment<?> fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        AbstractBottomBarBinding binding = this.fragment.binding;
        // A null binding means the fragment has no view, so the change is dropped.
        if (binding != null) {
            binding.extendedFab.setEnabled(((PigSelection) sender).getModel().exists());
        }
    }
}
