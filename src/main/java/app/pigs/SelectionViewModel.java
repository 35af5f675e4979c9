/*
 * Holds three untyped LiveData slots, listing, selection and progress, for screens to share.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SelectionViewModel extends ViewModel {
    public final MutableLiveData listing = new MutableLiveData();

    public final MutableLiveData selection = new MutableLiveData();

    public final MutableLiveData progress = new MutableLiveData();

}
