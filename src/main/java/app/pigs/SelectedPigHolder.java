package app.pigs;

import app.db.Model;
import app.model.state.GroupInfoViewModel;
import app.pig2.PigQuery2;

public final class SelectedPigHolder extends GroupInfoViewModel {
    public PigQuery2 pig;
    /** The number of pigs the query found (totalCount), observed by the weaning prepare screen. */
    public final androidx.lifecycle.MutableLiveData pigs = totalCount;
    /** The pig count and the youngest pig's age in days, under the names the settings binding reads. */
    public final androidx.lifecycle.MutableLiveData countLive = totalCount;
    public final androidx.lifecycle.MutableLiveData limitLive = latestBornOn;

    public SelectedPigHolder() {
    }

    /**
     * No query is built here; loading always goes through the PigQuery2 passed to setPig.
     */
    @Override
    public final Model createQuery() {
        return null;
    }

    @Override
    public final void refresh() {
        PigQuery2 pig = this.pig;
        if(pig != null) {
            this.load(pig, true);
        }
    }

    /**
     * Loads immediately even when given null, unlike refresh, which skips a null query.
     */
    public final void setPig(PigQuery2 pigQuery2) {
        this.pig = pigQuery2;
        this.load(this.pig, true);
    }
}
