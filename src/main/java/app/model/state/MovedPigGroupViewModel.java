/*
 * Group info for moved pigs. applyCursor reads the shared group-info columns through the base
 * class, then the moved-pig count and the creation date, and createQuery returns a new
 * PigDistribution.
 */
package app.model.state;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import app.db.Model;

import app.farm.util.JsonHelpers;

import app.model.PigDistribution;

public class MovedPigGroupViewModel extends GroupInfoViewModel {

    public final MutableLiveData movedCount = new MutableLiveData();

    public final MutableLiveData createdAt = new MutableLiveData();
    // The names the stats card reads: the date of the move, the moved pigs and the first count.
    public final MutableLiveData date = createdAt;
    public final MutableLiveData part = movedCount;
    /**
     * This is the same LiveData as maleCount, not a computed ratio.
     */
    public final MutableLiveData percent = maleCount;

    @Override
    public final Model createQuery() {
        return new PigDistribution();
    }

    @Override
    public final void applyCursor(Cursor result) {
        super.applyCursor(result);
        movedCount.postValue(result.getInt(result.getColumnIndexOrThrow("pigCount_moved")));
        createdAt.postValue(JsonHelpers.getDateFromCursor(result, result.getColumnIndexOrThrow("createdAt")));
    }

    /**
     * Empty, so new data arrives only when load is called.
     */
    @Override
    public final void refresh() {
    }
}
