package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SowCountsViewModel extends ViewModel {
    public final MutableLiveData countA;
    public final MutableLiveData countB;

    public SowCountsViewModel() {
        this.countA = new MutableLiveData();
        this.countB = new MutableLiveData();
    }
}
