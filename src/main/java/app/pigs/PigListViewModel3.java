/*
 * Holds bound state for a pig list: a search-filter flag, a sort order starting at
 * SortOrders.DEFAULT_SORT_ORDER, the selected pig, an error message and a loading value, with no
 * logic of its own.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import sorting.SortOrders;
import androidx.databinding.ObservableBoolean;

public class PigListViewModel3 extends ViewModel {
    public final ObservableBoolean searchFilter = new ObservableBoolean();
    public final MutableLiveData sortOrder = new MutableLiveData(SortOrders.DEFAULT_SORT_ORDER);
    public final MutableLiveData selectedPig = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
}
