package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of a loading list screen. loading is a plain field, not observable. The live values start
 * empty.
 */
public final class ListLoadingViewModel extends ViewModel {
    public boolean loading;
    public final MutableLiveData listItems = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData selectedItem = new MutableLiveData();
    public final MutableLiveData status = new MutableLiveData();
    public final MutableLiveData summary = new MutableLiveData();
    /** The shown survey result's creation date, subject name, type name and type colour. */
    public final MutableLiveData createdAt = new MutableLiveData();
    public final MutableLiveData subjectName = new MutableLiveData();
    public final MutableLiveData typeName = new MutableLiveData();
    public final MutableLiveData typeColor = new MutableLiveData();
    /** A survey result row's values under the fields its DateTextBinding reads: label, date, icon, icon tint and value. */
    public final MutableLiveData rowTitle = listItems;
    public final MutableLiveData rowDate = errorMessage;
    public final MutableLiveData rowIcon = selectedItem;
    public final MutableLiveData rowIconTint = status;
    public final MutableLiveData rowSubtitle = summary;
}
