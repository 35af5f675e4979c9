/*
 * Computes summary figures for one transport straight from the database: average pig age, weight
 * per pig, the combined count of pigs and tags, and whether every loaded animal has a weighed
 * tailboard group. A missing or unsaved transport yields null figures, except for the tailboard
 * check, which passes.
 */
package app.pigs;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.Transport;
import app.ui4.SwitchObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import java.util.Date;

public class TransportStatsViewModel extends ViewModel {
    public Transport transport;
    public final MutableLiveData averageAge;

    public TransportStatsViewModel() {
        MutableLiveData liveData = new MutableLiveData();
        this.averageAge = liveData;
        // observeForever keeps the observer attached without a lifecycle owner.
        liveData.observeForever(new SwitchObserver(13, this));
    }

    public final Integer averageAgeInDays() {
        Transport transport = this.transport;
        if (transport == null || transport.isNew()) {
            return null;
        }
        // AVG over birth timestamps gives a mean epoch value, which is turned into a date and
        // counted in days up to the start of today; a mean ten days back gives 10. Null when no
        // pig has a birth date.
        Long averageBornOn = transport.getPigs(false).scalarLong("AVG(pigs.bornOn)");
        if (averageBornOn != null) {
            return Integer.valueOf(JsonHelpers.daysBetween(JsonHelpers.fromUtcMidnight(new Date(averageBornOn.longValue())), JsonHelpers.startOfToday()));
        }
        return null;
    }

    /**
     * With a total given, divides it by pigs plus tags, dropping the remainder (250 over 3 gives
     * 83), and gives null for a zero or unknown count. Without one, averages weight per pig over
     * the tailboard weighings in the database; this branch needs transport set.
     */
    public final Integer weightPerPig(Integer totalWeight) {
        Integer result = null;
        if (totalWeight != null) {
            Integer pigCount = totalPigCount();
            if (pigCount != null && pigCount.intValue() == 0) {
                return result;
            }
            if (pigCount != null) {
                result = Integer.valueOf(totalWeight.intValue() / pigCount.intValue());
            }
        } else {
            result = this.transport.getTailboardWeights().scalarInt("AVG(weight/pigCount)");
        }
        return result;
    }

    // true when every pig and tag of the transport has a tailboard group with a recorded weight
    public final boolean hasTailboardGroups() {
        Transport transport = this.transport;
        if (transport == null || transport.isNew()) {
            return true;
        }
        QueryBuilder pigsQuery = this.transport.queryPigs(true);
        SqlFilter pigsGroupMissing = new SqlFilter("tailboardGroup");
        pigsGroupMissing.isNull();
        SqlFilter pigsWeightMissing = SqlFilter.notExists(this.transport.getTailboardWeights().having(new SqlFilter[]{e0_2.j("tailboardWeights", "tailboardGroup", "transportPigs", "tailboardGroup")}));
        // A pig matching either condition fails the check before the tags are looked at.
        if (pigsQuery.orConditions(new SqlFilter[]{pigsGroupMissing, pigsWeightMissing}).exists()) {
            return false;
        }
        QueryBuilder transportTagsQuery = this.transport.queryTags(true);
        SqlFilter tagsGroupMissing = new SqlFilter("tailboardGroup");
        tagsGroupMissing.isNull();
        SqlFilter tagsWeightMissing = SqlFilter.notExists(this.transport.getTailboardWeights().having(new SqlFilter[]{e0_2.j("tailboardWeights", "tailboardGroup", "transportTags", "tailboardGroup")}));
        return !transportTagsQuery.orConditions(new SqlFilter[]{tagsGroupMissing, tagsWeightMissing}).exists();
    }

    public final Integer totalPigCount() {
        Transport transport = this.transport;
        if (transport == null || transport.isNew()) {
            return null;
        }
        // The tag rows are added to the pig rows, so the total covers both.
        int pigs = transport.queryPigs(false).count(null);
        return Integer.valueOf(transport.queryTags(false).count(null) + pigs);
    }

    /**
     * True while the transport shown is being received rather than sent.
     */
    public final boolean isReceiving() {
        return transport != null && transport.isIncoming();
    }
}
