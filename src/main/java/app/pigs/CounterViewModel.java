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
    // The names the sow card screens use: the pig (counterA), its current cycle, which is also the
    // number of cycle pages (counterB), and the cycle shown (counter).
    public final MutableLiveData pig = counterA;
    public final MutableLiveData cycle = counterB;
    public final MutableLiveData cycleCount = counterB;
    public final MutableLiveData selectedCycle = counter;
    // The scroll position of the sow card cycle pages, kept while paging between cycles.
    public final MutableLiveData scrollState = new MutableLiveData();
    /** The section of the sow card picked on a cycle's card (counterC: the key the detail screen observes). */
    public final MutableLiveData selectedPigId = counterC;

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
