/*
 * Holds one feed's amount both as a float weight and as an integer display value in a selectable
 * unit, plus aliases of these values for the feed release row. The constructor registers two
 * permanent observers, one per direction, so changing either value updates the other through
 * ConversionCallback. setUnit stores the unit and recomputes the display value from the unchanged
 * weight.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;

import app.model.FeedRecord;
import app.ui2.ObserverWrapper;

import java.util.Objects;

public final class FeedWeightState
{
    public final FeederViewModel parent;
    public final FeedRecord feed;
    public final MutableLiveData < Integer > displayValue;
    public final MutableLiveData < Float > weight;
    public final MutableLiveData<Integer> unit;
    public final MutableLiveData < Integer > pendingValue;
    /** displayValue under the name the bag release adds the released amount to. */
    public final MutableLiveData<Integer> releasedAmount;
    // The names the feed release row binding reads: the weight as the row's value, the feed as its
    // label, the parent whose entries the row's remove button offers, and an error for the row.
    public final MutableLiveData < Float > value;
    public final FeedRecord label;
    public final FeederViewModel optionSource;
    public final MutableLiveData < CharSequence > error = new MutableLiveData < > ();
    public boolean updating;
    
    // -- Constructors --------------------------------------------------------
    
    public FeedWeightState(final FeederViewModel parentData, final FeedRecord feed) {
        this.parent = parentData;
        this.feed = feed;
        this.displayValue = new MutableLiveData < > ();
        this.releasedAmount = this.displayValue;
        this.weight = new MutableLiveData < > ();
        this.value = this.weight;
        this.label = feed;
        this.optionSource = parentData;
        this.unit = new MutableLiveData < > ();
        this.pendingValue = new MutableLiveData < > ();
        // observeForever takes no lifecycle owner, so both conversions run whether or not any
        // screen observes these values.
        ConversionCallback ob = new ConversionCallback(this, 0);
        weight.observeForever(new ObserverWrapper(16, ob));
        ob = new ConversionCallback(this, 1);
        displayValue.observeForever(new ObserverWrapper(16, ob));
    }
    
    // -- Transformation methods ----------------------------------------------
    
    public static Integer toUnitValue(final Float n, final Integer n2) {
        // Unit 1 rounds the weight, unit 2 scales it by 1000 and unit 3 by 453.59237; a null
        // argument or any other unit gives null. Example: 2.5 in unit 2 gives 2500.
        if (n2 != null && n != null) {
            if (n2 == 1) return Math.round(n.floatValue());
            if (n2 == 2) return Math.round(n * 1000);
            // Math.round on a double returns a long, hence the cast to int.
            if (n2 == 3) return (int) Math.round(n * 453.59237);
        }
        return null;
    }
    
    // -- Public methods ------------------------------------------------------
    
    public final void setUnit(final int n) {
        final MutableLiveData<Integer> unit = this.unit;
        final Integer value = n;
        unit.setValue(value);
        final Integer unitValue = toUnitValue(weight.getValue(), unit.getValue());
        final MutableLiveData<Integer> displayValue = this.displayValue;
        // Setting the display value fires the reverse conversion, whose tolerance keeps the
        // weight: 2.5004 in unit 2 shows 2500, which converts back to 2.5, within 0.001.
        if (!Objects.equals(displayValue.getValue(), unitValue)) {
            displayValue.setValue(unitValue);
        }
    }
}
