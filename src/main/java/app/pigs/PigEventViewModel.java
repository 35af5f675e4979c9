/*
 * Derives a pig's weight milestones for display. setPig posts the pig and then runs loadEvents
 * right away. loadEvents publishes four weighings, each as a record and its age in days since the
 * pig's birth date: the one from getWeightOn(null) when its type is normal, the birth weighing,
 * the weaning weighing and the nursery-end weighing. Each days value is null when the birth date
 * or the record is missing. Many fields are aliases that share one LiveData object.
 */
package app.pigs;

import app.db.Model;
import app.model.Pig;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.farm.util.JsonHelpers;

import java.util.Date;

public class PigEventViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData pigData = new androidx.lifecycle.MutableLiveData();
    /** pigData under the name the pig info card reads. */
    public final androidx.lifecycle.MutableLiveData pigLiveData = pigData;
    public final androidx.lifecycle.MutableLiveData normalEvent = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData normalDays = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData birthEvent = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData birthDays = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData weaningEvent = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData weaningDays = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData nurseryEndEvent = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData nurseryEndDays = new androidx.lifecycle.MutableLiveData();
    // The names the weight and chart bindings read the same values by.
    public final androidx.lifecycle.MutableLiveData pig = pigData;
    public final androidx.lifecycle.MutableLiveData latestWeight = normalEvent;
    public final androidx.lifecycle.MutableLiveData latestWeightDays = normalDays;
    public final androidx.lifecycle.MutableLiveData birthWeight = birthEvent;
    public final androidx.lifecycle.MutableLiveData weaningWeight = weaningEvent;

    public final void loadEvents(Pig pig) {
        Date birthDate = pig.getBornOn();
        // The same variable e is reused for each milestone record in turn.
        WeightRecord e = pig.getWeightOn(null);

        // The record counts only when its type value equals normal. Any other type, or no record
        // at all, clears both normal fields.
        if (e == null || !JsonHelpers.equalsNullSafe((String) e.getValue("type"), "normal")) {
            normalEvent.setValue(null);
            normalDays.setValue(null);
        } else {
            normalEvent.setValue(e);
            // Without a birth date, the normal event is still published but its days stay null.
            Integer days = null;
            if (birthDate != null) {
                days = JsonHelpers.daysBetween(birthDate, e.getWeighedOn());
            }
            normalDays.setValue(days);
        }

        // The birth and weaning records are published even when their days cannot be computed.
        e = pig.getBirthEvent();
        birthEvent.setValue(e);
        if (birthDate == null || e == null) {
            birthDays.setValue(null);
        } else {
            birthDays.setValue(JsonHelpers.daysBetween(birthDate, e.getWeighedOn()));
        }

        e = pig.getWeaningEvent();
        weaningEvent.setValue(e);
        if (birthDate == null || e == null) {
            weaningDays.setValue(null);
        } else {
            weaningDays.setValue(JsonHelpers.daysBetween(birthDate, e.getWeighedOn()));
        }

        // The nursery-end record is the first of the pig's weights whose type is nursery_end.
        e = (WeightRecord) DatabaseTables.WEIGHTS.findFirst(pig.getWeights().where("type=?", new Object[]{"nursery_end"}));
        nurseryEndEvent.setValue(e);
        if (birthDate == null || e == null) {
            nurseryEndDays.setValue(null);
        } else {
            nurseryEndDays.setValue(JsonHelpers.daysBetween(birthDate, e.getWeighedOn()));
        }
    }

    public final void setPig(Model entity) {
        // A null entity is allowed: it posts null, skips loadEvents and leaves the previous event
        // values in place.
        if (entity != null && !(entity instanceof Pig)) {
            throw new IllegalStateException("entity should be an instance of Pig");
        }

        // postValue delivers later, while loadEvents uses setValue, so the event fields update
        // before pigData observers see the pig, and setPig must run on the main thread.
        pigData.postValue((Pig) entity);
        if (entity != null) {
            loadEvents((Pig) entity);
        }
    }
}
