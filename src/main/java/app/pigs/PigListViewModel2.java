package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Pen;
import app.pig2.PigQuery2;
import app.ui4.ClientUtils;
import app.ui4.SwitchObserver;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

/**
 * Lists pigs of the selected pen for picking, leaving out those already selected.
 */
public class PigListViewModel2 extends ViewModel {
    public final MutableLiveData<Pen> pigLiveData = new MutableLiveData<>();
    /** pigLiveData (the pen the lost-ear-tag screen works in) under the name its add-pig button reads. */
    public final MutableLiveData<Pen> selectedPen = pigLiveData;
    /** The number of pigs in the pen, counted off the main thread whenever the pen is set or a sync ends. */
    public final MutableLiveData<Integer> pigCount = new MutableLiveData<>();
    public final MutableLiveData filterLiveData = new MutableLiveData();
    public final MutableLiveData sortLiveData = new MutableLiveData();
    public final ObservableList selectionState = new ObservableArrayList();
    public final ObservableList pagingState = new ObservableArrayList();
    /** pigLiveData under the name the lost-ear-tag summary reads. */
    public final MutableLiveData<Pen> pen = pigLiveData;
    /** selectionState (the pigs picked, left out of the pager) under the name the lost-ear-tag summary reads. */
    public final ObservableArrayList pigs = (ObservableArrayList) selectionState;
    /** pagingState under the name the lost-ear-tag summary reads. */
    public final ObservableArrayList addedPigs = (ObservableArrayList) pagingState;
    public PigListViewModel2() {
        // Observes the pen for the life of the view model.
        pigLiveData.observeForever(new SwitchObserver(11, this));
    }

    /**
     * Without a pen, the pager queries all pigs with no selection filter.
     */
    public final PigQuery2 createPigPager() {
        Pen pen = pigLiveData.getValue();
        if (pen != null) {
            QueryBuilder pigs = pen.getPigs();
            // Exclude the selected pigs
            SqlFilter filter = new SqlFilter("pigs", "_id");
            filter.negated = true;
            filter.inValues(selectionState);
            FieldRules query = ModelFinder.ensureTable(pigs.having(new SqlFilter[]{filter}), "pigs");
            return new PigQuery2(query, 0);
        }
        FieldRules query = ClientUtils.createQuery("pigs");
        return new PigQuery2(query, 0);
    }
}
