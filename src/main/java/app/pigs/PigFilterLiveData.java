/*
 * Publishes whether a pig already has a sample of the given type created after
 * JsonHelpers.today(). checkPendingFor recomputes the value and sets false when the pig or the
 * type is null.
 */
package app.pigs;

import java.util.Date;

import androidx.lifecycle.MediatorLiveData;

import app.farm.util.JsonHelpers;
import app.model.Pig;
import app.pig2.PigSampleQuery;

public final class PigFilterLiveData extends MediatorLiveData<Boolean> {
    public final void checkPendingFor(Pig pig, String type) {
        boolean pending;
        if (pig != null && type != null) {
            PigSampleQuery samples = pig.getSamples();
            Date today = JsonHelpers.today();
            pending = samples.whereCreatedAfter(today).whereType(type).exists();
        } else {
            pending = false;
        }

        this.setValue(pending);

    }
    public PigFilterLiveData() {
    }

}
