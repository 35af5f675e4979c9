/*
 * Keeps two bounded integer counters for a stepper screen and steps them one at a time or
 * together. Each counter starts at minValue(), goes up no further than maxValue() and down no
 * further than 0. A counter found null is reset to minValue() instead of being stepped. Subclasses
 * change the range by overriding the two bound methods.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CounterViewModel2 extends ViewModel {
    /**
     * minValue() is virtual, so a subclass override supplies the start value here; the overrides
     * shown return constants and so need no subclass state.
     */
    public final MutableLiveData minCounter = new MutableLiveData(Integer.valueOf(minValue()));
    public final MutableLiveData maxCounter = new MutableLiveData(Integer.valueOf(minValue()));
    // The counters under the names the stepper binding reads.
    public final MutableLiveData minCount = minCounter;
    public final MutableLiveData maxCount = maxCounter;

    /**
     * Fills a missing counter from the other (or both from minValue()), then steps both only if
     * both are above 0, so the pair moves together or not at all; for example min 3 and max 0
     * returns false with neither changed.
     */
    public final boolean decrementBoth() {
        MutableLiveData k = this.minCounter;
        Integer min = (Integer) k.getValue();
        MutableLiveData k2 = this.maxCounter;
        Integer max = (Integer) k2.getValue();
        if (min == null && max == null) {
            min = Integer.valueOf(minValue());
            max = Integer.valueOf(minValue());
        } else if (min == null) {
            min = max;
        } else if (max == null) {
            max = min;
        }
        if (min.intValue() <= 0 || max.intValue() <= 0) {
            return false;
        }
        k.setValue(min.intValue() - 1);
        k2.setValue(max.intValue() - 1);
        return true;
    }

    /**
     * Returns true when it changed the counter: null becomes minValue() (6 here), a positive value
     * drops by one, and 0 stays as it is and returns false.
     */
    public final boolean decrementMin() {
        MutableLiveData k = this.minCounter;
        Integer num = (Integer) k.getValue();
        if (num == null) {
            num = Integer.valueOf(minValue());
            k.setValue(num);
            return true;
        } else if (num.intValue() > 0) {
            k.setValue(num.intValue() - 1);
            return true;
        } else {
            return false;
        }
    }

    public final boolean decrementMax() {
        MutableLiveData k = this.maxCounter;
        Integer num = (Integer) k.getValue();
        if (num == null) {
            num = Integer.valueOf(minValue());
            k.setValue(num);
            return true;
        } else if (num.intValue() > 0) {
            k.setValue(num.intValue() - 1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The start value for a null counter; in this class the lower stepping bound stays 0, not this
     * value.
     */
    public int minValue() {
        return 6;
    }

    public int maxValue() {
        return 16;
    }

    /**
     * Same gap filling as decrementBoth; the pair steps up only while both are below maxValue(),
     * so min 15 and max 16 returns false.
     */
    public final boolean incrementBoth() {
        MutableLiveData k = this.minCounter;
        Integer min = (Integer) k.getValue();
        MutableLiveData k2 = this.maxCounter;
        Integer max = (Integer) k2.getValue();
        if (min == null && max == null) {
            min = Integer.valueOf(minValue());
            max = Integer.valueOf(minValue());
        } else if (min == null) {
            min = max;
        } else if (max == null) {
            max = min;
        }
        if (min.intValue() >= maxValue() || max.intValue() >= maxValue()) {
            return false;
        }
        k.setValue(min.intValue() + 1);
        k2.setValue(max.intValue() + 1);
        return true;
    }

    /**
     * Caps at maxValue(): with 15 the counter becomes 16 and returns true, with 16 it returns
     * false.
     */
    public final boolean incrementMin() {
        MutableLiveData k = this.minCounter;
        Integer num = (Integer) k.getValue();
        if (num == null) {
            num = Integer.valueOf(minValue());
            k.setValue(num);
            return true;
        } else if (num.intValue() < maxValue()) {
            k.setValue(num.intValue() + 1);
            return true;
        } else {
            return false;
        }
    }

    public final boolean incrementMax() {
        MutableLiveData k = this.maxCounter;
        Integer num = (Integer) k.getValue();
        if (num == null) {
            num = Integer.valueOf(minValue());
            k.setValue(num);
            return true;
        } else if (num.intValue() < maxValue()) {
            k.setValue(num.intValue() + 1);
            return true;
        } else {
            return false;
        }
    }

    // The teat count screen's names: left is the first counter, right the second, total both.
    public final boolean increaseLeft() {
        return incrementMin();
    }

    public final boolean decreaseLeft() {
        return decrementMin();
    }

    public final boolean increaseRight() {
        return incrementMax();
    }

    public final boolean decreaseRight() {
        return decrementMax();
    }

    public final boolean increaseTotal() {
        return incrementBoth();
    }

    public final boolean decreaseTotal() {
        return decrementBoth();
    }
}
