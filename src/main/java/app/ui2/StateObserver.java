/*
 * Applies each value it receives to the NullableIdState held by a StatusLiveData, and kind picks
 * how the value is merged with the current state. Kinds 0 and 1 update the value or the hasValue
 * flag and are skipped while the state isDefault or isLocked. Kind 2 takes a timer and is skipped
 * only while isDefault. Any other kind writes a fresh state only when there is none or it
 * isDefault.
 */
package app.ui2;

import app.pigs.RemainingSecondsTimer;
import app.ui.StatusLiveData;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StateObserver implements Function1 {
    // Selects which source this observer handles
    public final int kind;
    public final StatusLiveData target;

    public StateObserver(StatusLiveData liveData, int kind) {
        this.kind = kind;
        this.target = liveData;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 expects an Integer, 1 a Boolean, 2 a RemainingSecondsTimer; any other kind takes the
        // default branch, which also expects an Integer.
        switch (kind) {
            case 0: {
                Integer id = (Integer) obj;
                NullableIdState state = (NullableIdState) this.target.getValue();
                if ((state == null || !state.isDefault) && (state == null || !state.isLocked)) {
                    // The id replaces the value and hasValue is kept; from a null state, id 5
                    // gives NullableIdState(5, false, false).
                    this.target.setValue(new NullableIdState(id, state != null && state.hasValue, false));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean active = (Boolean) obj;
                NullableIdState state = (NullableIdState) this.target.getValue();
                if ((state == null || !state.isDefault) && (state == null || !state.isLocked)) {
                    // The value is kept and a null Boolean counts as false.
                    this.target.setValue(new NullableIdState(state != null ? state.value : null, active != null && active.booleanValue(), false));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RemainingSecondsTimer timer = (RemainingSecondsTimer) obj;
                NullableIdState state = (NullableIdState) this.target.getValue();
                // Only a locked state blocks timer updates. A timer puts its weight in the id
                // with both flags true; null restores id and active.
                if (state == null || !state.isDefault) {
                    // The null branch keeps the previous value and hasValue but passes false as
                    // the third argument.
                    this.target.setValue(timer != null ? new NullableIdState(Integer.valueOf(timer.position), true, true)
                            : new NullableIdState(state != null ? state.value : null, state != null && state.hasValue, false));
                }
                return Unit.INSTANCE;
            }
            default: {
                Integer id = (Integer) obj;
                NullableIdState state = (NullableIdState) this.target.getValue();
                if (state == null || state.isDefault) {
                    this.target.setValue(new NullableIdState(id));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
