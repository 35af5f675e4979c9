package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SowCountsViewModel extends ViewModel {
    public final MutableLiveData countA;
    public final MutableLiveData countB;
    // countA is the observation process the picker is opened for ("registerObservations",
    // "cullPigs"), countB what was picked; the opening screens use these names.
    public final MutableLiveData requestKey;
    public final MutableLiveData result;
    /** countB under the name the picker's list callback sets the picked observation by. */
    public final MutableLiveData content;

    public SowCountsViewModel() {
        this.countA = new MutableLiveData();
        this.countB = new MutableLiveData();
        this.requestKey = this.countA;
        this.result = this.countB;
        this.content = this.countB;
    }
}
