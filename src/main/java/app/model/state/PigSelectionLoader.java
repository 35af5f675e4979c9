/*
 * Reloads a pig query and publishes the single matching pig, if there is one. With no selection it
 * queries every pig; otherwise it starts from the selection's model and narrows it through the
 * current action's filter using the stored record. In both cases liveResult gets the pig only when
 * the query counts exactly one row and gets null otherwise, and the same query is then passed to
 * load with true.
 */
package app.model.state;

import app.actions.ActionDefinition;
import app.db.Model;
import app.farm.JsonRecord;
import app.pig2.PigQuery2;
import app.model.Pig;
import app.ui4.ClientUtils;

import androidx.lifecycle.MutableLiveData;

import eu.renrinex.android.PigSelection;

import androidx.databinding.ObservableBoolean;

public class PigSelectionLoader extends GroupInfoViewModel {
    public final SelectionReloader reloader = new SelectionReloader(this);
    public PigSelection selection;
    public ActionDefinition action;
    public JsonRecord record;
    public final MutableLiveData liveResult = new MutableLiveData();
    public final ObservableBoolean listeners = new ObservableBoolean();

    @Override
    public final Model createQuery() {
        return null;
    }

    @Override
    public final void refresh() {
        PigQuery2 query;
        PigSelection selection = this.selection;
        MutableLiveData result = this.liveResult;
        if (selection == null) {
            query = new PigQuery2(ClientUtils.createQuery("pigs"), 0);
            if (query.count(null) == 1) {
                result.setValue((Pig) query.findFirst(query));
            } else {
                result.setValue(null);
            }
            load(query, true);
            return;
        }
        ActionDefinition def = this.action;
        query = selection.getModel();
        if (def != null) {
            query = def.applyFilter(query, record);
        }
        // Example: a filter that leaves 3 pigs posts null, and one that leaves 1 pig posts that
        // pig.
        if (query.count(null) == 1) {
            result.setValue((Pig) query.findFirst(query));
        } else {
            result.setValue(null);
        }
        load(query, true);
    }

}
