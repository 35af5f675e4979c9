/*
 * Keeps a FeedWeightState's float weight and its integer display value in step, one direction per
 * instance as chosen by kind. Kind 0 handles a new weight by converting it into the current unit
 * with toUnitValue and storing it as the display value; any other kind handles a new display value
 * by converting it back into a weight. Each branch writes only when the result differs, so the two
 * observers settle instead of triggering each other without end.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConversionCallback implements Function1 {
    public final int kind;
    public final FeedWeightState owner;
    
    public ConversionCallback(final FeedWeightState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (kind) {
            case 0: {
                final Float weightValue = (Float) o;
                final FeedWeightState owner = this.owner;
                final Integer unitValue = FeedWeightState.toUnitValue(weightValue, owner.unit.getValue());
                final MutableLiveData<Integer> displayValue = owner.displayValue;
                if (!Objects.equals(displayValue.getValue(), unitValue)) {
                    displayValue.setValue(unitValue);
                }

                return Unit.INSTANCE;
            }
            default: {
                final Integer value = (Integer) o;
                final FeedWeightState owner2 = this.owner;
                final Integer unit = owner2.unit.getValue();
                Float converted = null;
                // Example: unit 2 and display value 2500 give a weight of 2.5; a missing value, a
                // missing unit or any other unit leaves converted null, which clears a stored
                // weight.
                if (unit != null && value != null) {
                    if (unit.intValue() == 1) {
                        converted = (float) value.intValue();
                    }
                    else if (unit.intValue() == 2) {
                        converted = value.intValue() / 1000.0f;
                    }
                    else if (unit.intValue() == 3) {
                        converted = (float) (value.intValue() / 453.59237);
                    }
                }
                final MutableLiveData<Float> weight = owner2.weight;
                final Float current = weight.getValue();
                if (converted == null) {
                    if (current != null) {
                        weight.setValue(converted);
                    }
                }
                else if (current == null || Math.abs(current.floatValue() - converted.floatValue()) > 0.001) {
                    weight.setValue(converted);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
