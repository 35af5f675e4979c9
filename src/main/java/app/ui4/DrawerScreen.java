package app.ui4;


import androidx.lifecycle.MutableLiveData;
import androidx.databinding.ObservableBoolean;

public class DrawerScreen extends FormViewModel {
    public final ObservableBoolean pageHeader = new ObservableBoolean();
    public final MutableLiveData pageIndex = new MutableLiveData(Integer.valueOf(1));
    /** pageIndex and pageHeader under the names the barn layout's finished screen uses: the barn name's length and whether it is part of the label. */
    public final MutableLiveData barnNameLength = pageIndex;
    public final ObservableBoolean enabled = pageHeader;

    /**
     * pageIndex starts at 1. Both new fields are registered with the form.
     */
    public DrawerScreen() {
        hintText.setValue(".");
        hasError.set(true);
        pageHeader.set(true);
        addObservables(pageHeader);
        observeLiveData(pageIndex);
    }
}
