/*
 * Forwards a new pig or sample type from a PigSampleViewModel to
 * PigFilterLiveData.checkPendingFor, pairing it with the other value currently held by the view
 * model.
 */
package app.pigs;

import kotlin.Unit;
import app.model.Pig;

public final class ValidationCallback implements kotlin.jvm.functions.Function1 {

    public final int index;
    public final PigFilterLiveData filter;
    public final PigSampleViewModel target;

    @Override
    public final Object invoke(Object param) {
        // Index 0 treats the argument as the Pig and reads the type from target. Any other index
        // treats it as the type string and reads the pig from target, so a change to either
        // rechecks the same pair.
        switch(this.index){

            case 0: {
                Pig pig = (Pig) param;
                String sampleType = (String) this.target.type.getValue();
                this.filter.checkPendingFor(pig, sampleType);
                return Unit.INSTANCE;
            }

            default: {
                String id = (String) param;
                Pig pig = (Pig) this.target.pig.getValue();
                this.filter.checkPendingFor(pig, id);
                return Unit.INSTANCE;
            }

        }
    }

    public ValidationCallback(PigFilterLiveData filter, PigSampleViewModel target, int index) {
        this.index = index;
        this.filter = filter;
        this.target = target;

    }
}
