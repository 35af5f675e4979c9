/*
 * Summarises a pig's heat records. After the parent's reload, it counts all heats and the ones
 * flagged in heat. It finds the earliest and latest creation dates of the in-heat records and
 * derives the average number of days between them. setEntity ignores anything that is not a Pig;
 * otherwise it stores the pig through the parent and reloads.
 */
package app.pigs;

import app.db.Model;
import app.db.QueryBuilder;
import app.model.Pig;
import androidx.databinding.ObservableBoolean;
import app.farm.util.JsonHelpers;

import java.util.Date;

public class PigHeatSummaryViewModel extends PigDetailViewModel {
    public final ObservableBoolean hasHeat = new ObservableBoolean(false);

    public final androidx.lifecycle.MutableLiveData heatCount = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData inHeatCount = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData firstHeatDate = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData lastHeatDate = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData averageHeatInterval = new androidx.lifecycle.MutableLiveData();
    // The names the heat card reads the same values by: count is the heat count, quantity the in-heat count ("In heat
    // N times", which shows the card's rows) and amount the average interval in days.
    public final androidx.lifecycle.MutableLiveData count = heatCount;
    public final androidx.lifecycle.MutableLiveData amount = averageHeatInterval;
    public final androidx.lifecycle.MutableLiveData quantity = inHeatCount;
    public final androidx.lifecycle.MutableLiveData date = firstHeatDate;
    public final androidx.lifecycle.MutableLiveData lastDate = lastHeatDate;

    @Override
    public final void reload() {
        super.reload();

        final Pig pig = this.pigLiveData.getValue();
        if (pig == null) {
            return;
        }

        // Only true when the pig has at least one heat and no inseminations.
        hasHeat.set(pig.getHeats().exists() && !pig.getInseminations().exists());

        final QueryBuilder query = pig.getHeats();
        final int heatCount = query.count(null);
        final Boolean inHeat = Boolean.TRUE;
        final int inHeatCount = query.where("inHeat=?", new Object[]{inHeat}).count(null);
        Date early = query.where("inHeat=?", new Object[]{inHeat}).scalarDate("MIN(createdAt)");
        Date late;
        // This checks the count of all heats, not in-heat ones. With zero or one heat the MAX
        // query is skipped and late equals early.
        if (heatCount > 1) {
            late = query.where("inHeat=?", new Object[]{inHeat}).scalarDate("MAX(createdAt)");
        } else {
            late = early;
        }

        this.heatCount.postValue(heatCount);
        this.inHeatCount.postValue(inHeatCount);
        // The dates use setValue, so reload must run on the main thread. The counts are posted and
        // arrive later.
        this.firstHeatDate.setValue(early);
        this.lastHeatDate.setValue(late);
        // At least two in-heat records are needed; with fewer there is no interval and the divisor
        // would be zero.
        if (inHeatCount <= 1 || early == null || late == null) {
            averageHeatInterval.postValue(null);
        } else {
            // Float division, then rounding. Example: 25 days across 3 in-heat records gives 25 /
            // 2 = 12.5, which rounds to 13.
            averageHeatInterval.postValue(Math.round((float) JsonHelpers.daysBetween(early, late) / (inHeatCount - 1)));
        }
    }

    @Override
    public final void setEntity(Model entity) {
        if (entity instanceof Pig) {
            super.setEntity(entity);
            reload();
        }
    }
}
