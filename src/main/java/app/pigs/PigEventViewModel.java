package app.pigs;

import app.db.Model;
import app.model.Pig;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.farm.util.JsonHelpers;

import java.util.Date;

public class PigEventViewModel extends androidx.lifecycle.c0_2 {
    public final androidx.lifecycle.K_2 pigData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 normalEvent = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 normalDays = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 birthEvent = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 birthDays = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 weaningEvent = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 weaningDays = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 nurseryEndEvent = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 nurseryEndDays = new androidx.lifecycle.K_2();

    /**
     * Each event is paired with its age in days from birth. The days are null when the birth date
     * or the event is missing.
     */
    public final void loadEvents(Pig pig) {
        Date birthDate = pig.getBornOn();
        WeightRecord e = pig.getWeightOn(null);

        // This weight is used only when its type is "normal". Otherwise both the event and its
        // days are cleared.
        if (e == null || !JsonHelpers.equalsNullSafe((String) e.getValue("type"), "normal")) {
            normalEvent.k(null);
            normalDays.k(null);
        } else {
            normalEvent.k(e);
            Integer days = null;
            if (birthDate != null) {
                days = JsonHelpers.daysBetween(birthDate, e.getWeighedOn());
            }
            normalDays.k(days);
        }

        e = pig.getBirthEvent();
        birthEvent.k(e);
        if (birthDate == null || e == null) {
            birthDays.k(null);
        } else {
            birthDays.k(JsonHelpers.daysBetween(birthDate, e.getWeighedOn()));
        }

        e = pig.getWeaningEvent();
        weaningEvent.k(e);
        if (birthDate == null || e == null) {
            weaningDays.k(null);
        } else {
            weaningDays.k(JsonHelpers.daysBetween(birthDate, e.getWeighedOn()));
        }

        // Only the first weight of type "nursery_end" is used.
        e = (WeightRecord) DatabaseTables.WEIGHTS.findFirst(pig.getWeights().where("type=?", new Object[]{"nursery_end"}));
        nurseryEndEvent.k(e);
        if (birthDate == null || e == null) {
            nurseryEndDays.k(null);
        } else {
            nurseryEndDays.k(JsonHelpers.daysBetween(birthDate, e.getWeighedOn()));
        }
    }

    /**
     * Null is stored but leaves the event fields from the last pig unchanged. Any entity that is
     * not a Pig throws.
     */
    public final void setPig(Model entity) {
        if (entity != null && !(entity instanceof Pig)) {
            throw new IllegalStateException("entity should be an instance of Pig");
        }

        pigData.i((Pig) entity);
        if (entity != null) {
            loadEvents((Pig) entity);
        }
    }
}
