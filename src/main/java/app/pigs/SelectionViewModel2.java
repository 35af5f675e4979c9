/*
 * Holds two independent selection values, empty until set, with no logic.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SelectionViewModel2 extends ViewModel {
    public final MutableLiveData primarySelection = new MutableLiveData();
    public final MutableLiveData secondarySelection = new MutableLiveData();
}
