package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;
import androidx.databinding.ObservableArrayList;

public class CounterViewModel extends ViewModel {
    public final MutableLiveData counterA = new MutableLiveData();
    public final MutableLiveData counterB = new MutableLiveData();
    public final MutableLiveData counter = new MutableLiveData();
    public final MutableLiveData counterC = new MutableLiveData();
    public final ObservableArrayList counterHistory = new ObservableArrayList();

    /**
     * Equal values are skipped. value boxes to Integer, so equality holds only against an Integer
     * already stored.
     */
    public final void setCounter(int value) {
        MutableLiveData counterData = this.counter;
        Object current = counterData.getValue();
        if (!Objects.equals(current, value)) {
            counterData.setValue(value);
        }

    }
}
