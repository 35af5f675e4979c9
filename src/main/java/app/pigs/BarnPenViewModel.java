package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.actions.ActionDefinition;
import app.farm.JsonRecord;

/**
 * Shared state of the perform-action flow: the chosen action (barn) and the form entity the
 * action fills in (pen). selectionState is set when the activity was started for one action, so
 * finishing that action closes the activity instead of going back to the list.
 */
public class BarnPenViewModel extends ViewModel {
    public final MutableLiveData<ActionDefinition> barnData = new MutableLiveData<>();
    public final MutableLiveData<JsonRecord> penData = new MutableLiveData<>();
    public boolean selectionState;

    public final ActionDefinition getBarn() {
        return barnData.getValue();
    }

    /**
     * Makes the definition the current action and starts a new form entity for it: the action counts from now
     * (JsonRecord.prepare; its start time names the action's work and bounds its filter).
     */
    public final void setBarn(ActionDefinition action) {
        barnData.setValue(action);
        JsonRecord entity = action != null ? action.newEntity() : null;
        if (entity != null) {
            entity.prepare();
        }
        penData.setValue(entity);
    }

    public final JsonRecord getPen() {
        return penData.getValue();
    }
}
