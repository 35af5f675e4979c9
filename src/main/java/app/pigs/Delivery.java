/*
 * Holds an action definition and a JSON record in LiveData, plus a ready flag. The typed getters
 * cast the current values, and each getter returns null until its LiveData has been set.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.actions.ActionDefinition;
import app.farm.JsonRecord;
import androidx.databinding.ObservableBoolean;

public class Delivery extends ViewModel {
    public final MutableLiveData actionData = new MutableLiveData();
    public final MutableLiveData recordData = new MutableLiveData();
    public final ObservableBoolean ready = new ObservableBoolean();

    public final ActionDefinition getAction() {
        return (ActionDefinition) actionData.getValue();
    }

    public final JsonRecord getRecord() {
        return (JsonRecord) recordData.getValue();
    }
}
