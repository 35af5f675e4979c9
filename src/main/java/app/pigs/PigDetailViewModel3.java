/*
 * Shows a pen and its pigs on top of GroupInfoViewModel's cursor loading. setEntity and setPig
 * choose the pen, taking a pig's pen when given a pig. bindPig then sets the balance alert and
 * loads the pen's pigs. applyCursor compares the loaded totalCount with the pen's capacity.
 */
package app.pigs;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.Objects;

import app.db.Model;
import app.farm.util.JsonHelpers;
import app.model.Pen;
import app.model.Pig;
import app.model.state.GroupInfoViewModel;
import app.pig2.PigQuery2;

public class PigDetailViewModel3 extends GroupInfoViewModel {
    public final MutableLiveData selectedPig = new MutableLiveData();
    /** selectedPig, which holds the selected pen, under the name the pen bindings read. */
    public final MutableLiveData pen = selectedPig;
    /** The pen's pig count (totalCount), under the name the move-to-pen selection reads. */
    public final MutableLiveData pigs = totalCount;
    public final MutableLiveData balanceAlert = new MutableLiveData();
    public final MutableLiveData isBelowTarget = new MutableLiveData();
    public final MutableLiveData isEqualToTarget = new MutableLiveData();

    /**
     * Set by bindPig before it loads, and read by applyCursor to post a sow count of 1.
     */
    public boolean isFarrowing = false;

    @Override
    public final void applyCursor(Cursor cursor) {
        super.applyCursor(cursor);

        if (isFarrowing)
            sowCount.postValue(1);

        Pen pen = (Pen) selectedPig.getValue();
        Integer total = (Integer) totalCount.getValue();

        // With no pen, no capacity or no total, both flags are posted false.
        if (pen == null || pen.getCapacity() == null || total == null) {
            Boolean falseValue = Boolean.FALSE;
            isBelowTarget.postValue(falseValue);
            isEqualToTarget.postValue(falseValue);
            return;
        }

        int targetValue = pen.getCapacity();
        // isBelowTarget is true when the capacity is less than the total, so capacity 10 with 12
        // pigs gives true. isEqualToTarget compares the boxed values, so 10 and 10 give true.
        isBelowTarget.postValue(targetValue < total);
        isEqualToTarget.postValue(Objects.equals(pen.getCapacity(), total));
    }

    @Override
    public final Model createQuery() {
        return (Pen) selectedPig.getValue();
    }

    @Override
    public final void refresh() {
        Pen pen = (Pen) selectedPig.getValue();
        if (pen != null) {
            bindPig(pen);
        }
    }

    public final void bindPig(Pen pen) {
        Date balanceAt = (Date) pen.getValue("balanceAt");
        // True only when balanceAt is set and lies after the cutoff from JsonHelpers.pastDate(3,
        // 6).
        balanceAlert.setValue((balanceAt != null) && balanceAt.after(JsonHelpers.pastDate(3, 6)));

        PigQuery2 pigs = pen.getPigs();
        // A farrowing pen with unweaned pigs and exactly one weaned pig shows only the unweaned pigs.
        if ("farrowing".equals(pen.getType()) && pigs.whereNotWeaned().exists()
                && pigs.whereWeaned().count(null) == 1) {
            isFarrowing = true;
            load(pigs.whereNotWeaned(), true);
            return;
        }

        isFarrowing = false;
        load(pigs, true);
    }

    /**
     * Shows the pen of the pig (see setEntity).
     */
    public final void setPig(Pig pig) {
        setEntity(pig);
    }

    /**
     * Accepts a Pen, a Pig (using its pen) or null; any other type throws. A null value, or a pig
     * without a pen, clears the selection without loading.
     */
    public final void setEntity(Model value) {
        Pen pen;
        if (value instanceof Pen) {
            pen = (Pen)value;
        } else if (value instanceof Pig) {
            pen = ((Pig)value).getPen();
        } else {
            if (value != null) {
                throw new IllegalArgumentException("Entity cannot be cast to pen");
            }

            pen = null;
        }

        selectedPig.setValue(pen);
        if (pen != null) {
            bindPig(pen);
        }
    }
}
