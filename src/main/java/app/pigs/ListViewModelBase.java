package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.Model;

/**
 * Holds the model a card shows. reload re-reads the model's row so subclasses compute from
 * current data.
 */
public abstract class ListViewModelBase extends ViewModel {
    public final MutableLiveData<Model> modelLiveData = new MutableLiveData<>();

    public void setModel(Model model) {
        modelLiveData.setValue(model);
    }

    public void reload() {
        Model model = modelLiveData.getValue();
        if (model != null && model.isPersisted()) {
            model.refresh();
        }
    }
}
