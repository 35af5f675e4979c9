/*
 * Keeps the current PigSelection in a LiveData and loads that selection's pig query into the group
 * info inherited from GroupInfoViewModel. setSelection moves the SelectionFollower callback from
 * the old selection to the new one, stores it and always reloads; refresh reloads the stored
 * selection and onCleared detaches the callback. With no selection, getModel and applySelection
 * fall back to a new query on the pigs table.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;

import app.db.Model;
import app.model.state.GroupInfoViewModel;
import app.pig2.PigQuery2;
import app.ui4.ClientUtils;

import eu.renrinex.android.PigSelection;
import androidx.databinding.ObservableBoolean;

public class PigSelectionViewModel extends GroupInfoViewModel
{
    public final MutableLiveData < PigSelection > selected;
    public final ObservableBoolean checkedState;
    public final SelectionFollower selectionListener;
    /** selected under the name the observation search reads. */
    public final MutableLiveData < PigSelection > pigSelection;
    /** The male count (beside the male icon) and the total selected (the progress bar) under the names the weighing card reads. */
    public final MutableLiveData quantity = maleCount;
    public final MutableLiveData progress = totalCount;
    
    // -- Constructors --------------------------------------------------------
    
    public PigSelectionViewModel() {
        this.selected = new MutableLiveData < > ();
        this.pigSelection = this.selected;
        this.checkedState = new ObservableBoolean(false);
        this.selectionListener = new SelectionFollower(this);
        // Starting with an empty selection attaches the follower and loads once, so selected is
        // non-null from construction.
        this.setSelection(new PigSelection());
    }
    
    // -- Public methods ------------------------------------------------------
    
    /** The pigs of the selection (its model query). */
    public final app.pig2.PigQuery2 getPigSet() {
        // Unlike getModel, this has no fallback and fails with a NullPointerException while
        // selected is null.
        return selected.getValue().getModel();
    }

    @Override
    public final Model createQuery() {
        // No query of its own: refresh loads from the selection instead.
        return null;
    }
    
    @Override
    public final void refresh() {
        this.applySelection(this.selected.getValue());
    }
    
    // -- Selection methods ---------------------------------------------------
    
    public final PigQuery2 getModel() {
        final PigSelection value = selected.getValue();
        if (value != null) {
            return value.getModel();
        }
        return new PigQuery2(ClientUtils.createQuery("pigs"), 0);
    }
    
    /** getModel under the name the action fragments call: the pigs of the current selection. */
    public final PigQuery2 getSelectedPigs() {
        return getModel();
    }

    public final void applySelection(final PigSelection pigSelection) {
        if (pigSelection != null) {
            this.load(pigSelection.getModel(), true);
            return;
        }
        this.load(new PigQuery2(ClientUtils.createQuery("pigs"), 0), true);
    }
    
    public final PigSelection getSelection() {
        final MutableLiveData < PigSelection > c = this.selected;
        PigSelection m;
        if ((m = c.getValue()) == null) {
            m = new PigSelection();
            // postValue applies the value later on the main thread, so getValue stays null until
            // then; unlike setSelection, no follower is attached and nothing is loaded.
            c.postValue(m);
        }
        return m;
    }
    
    public final void setSelection(final PigSelection pigSelection) {
        final MutableLiveData < PigSelection > c = this.selected;
        final PigSelection value = c.getValue();
        // Compared by identity: passing the current instance again skips re-registering, so the
        // follower is never added twice, yet the load below still runs.
        if (value != pigSelection) {
            final SelectionFollower selectionListener = this.selectionListener;
            if (value != null) {
                value.removeOnPropertyChangedCallback(selectionListener);
            }
            if (pigSelection != null) {
                pigSelection.addOnPropertyChangedCallback(selectionListener);
            }
            c.setValue(pigSelection);
        }
        this.applySelection(pigSelection);
    }

    @Override
    protected void onCleared() {
        final PigSelection value = this.selected.getValue();
        if (value != null) {
            // Detaching lets the selection stop calling into this cleared view model.
            value.removeOnPropertyChangedCallback(this.selectionListener);
        }
        super.onCleared();
    }
}
