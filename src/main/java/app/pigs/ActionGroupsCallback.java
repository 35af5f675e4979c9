package app.pigs;

import androidx.databinding.Observable;

/**
 * Recomputes actionEvents when any action group changes: it is set only when no group has an
 * actionable item. The loop stops at the first group with one; an empty group array sets it.
 */
public final class ActionGroupsCallback extends Observable.OnPropertyChangedCallback {
    public final PigActionViewModel viewModel;

    public ActionGroupsCallback(PigActionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        boolean none = true;
        for (ItemGroupState group : this.viewModel.groups) {
            if (group.hasChanges()) {
                none = false;
                break;
            }
        }
        this.viewModel.actionEvents.set(none);
    }
}
