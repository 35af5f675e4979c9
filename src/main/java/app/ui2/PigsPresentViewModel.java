/*
 * Mediates a count from a primary LiveData together with a flag telling whether any listed pig id
 * exists in the pigs table. Both sources are added in the constructor, and the id list is watched
 * only while this LiveData is active.
 */
package app.ui2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.ui.MultiCaseListener;
import app.ui.ObserverDispatcher;
import app.ui.SwitchingObserver;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public final class PigsPresentViewModel extends MediatorLiveData {

    public final MutableLiveData pigsPresent = new MutableLiveData(Boolean.FALSE);

    public final MultiCaseListener observer = new MultiCaseListener(4, this);

    public final ObservableArrayList dataSource;

    public PigsPresentViewModel(MutableLiveData primaryLiveData, ObservableArrayList dataSource) {
        addSource(primaryLiveData, new SwitchingObserver(7, this));
        addSource(this.pigsPresent, new ObserverDispatcher(this, 4, primaryLiveData));
        this.dataSource = dataSource;

        // Runs a database query and setValue inside the constructor, so the object must be built
        // on the main thread. The source observers only receive the value once an observer is
        // active.
        this.pigsPresent.setValue(Boolean.valueOf(hasPigs(dataSource)));
    }

    /** The mediated value: the primary count, raised by one while pigs are present (SwitchingObserver kind 7). */
    public final void setCount(int count) {
        setValue(Integer.valueOf(count));
    }

    public static boolean hasPigs(ObservableList dataSource) {
        QueryBuilder queryBuilder = DatabaseTables.PIGS.query();

        SqlFilter sqlFilter = new SqlFilter("pigs", "_id");

        sqlFilter.inValues(dataSource);
        // True when at least one pig row has its _id among the list's values.
        return queryBuilder.having(new SqlFilter[]{sqlFilter}).exists();
    }

    @Override
    public final void onActive() {
        super.onActive();
        MultiCaseListener multiCaseListener = this.observer;
        // The list callback is attached only while there are active observers, so an inactive
        // instance ignores list changes.
        this.dataSource.addOnListChangedCallback(multiCaseListener);
    }

    @Override
    public final void onInactive() {
        super.onInactive();
        MultiCaseListener multiCaseListener = this.observer;
        this.dataSource.removeOnListChangedCallback(multiCaseListener);
    }
}
