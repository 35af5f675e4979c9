package app.model.state;

import android.database.Cursor;

import androidx.lifecycle.K_2;

import app.db.Model;

import app.farm.util.JsonHelpers;

import app.model.PigDistribution;

public class MovedPigGroupViewModel extends GroupInfoViewModel {

    public final K_2 movedCount = new K_2();

    public final K_2 createdAt = new K_2();

    /**
     * Returns a new instance on every call.
     */
    @Override
    public final Model createQuery() {
        return new PigDistribution();
    }

    /**
     * Base columns are applied first. The cursor must also carry pigCount_moved and createdAt, or
     * this throws.
     */
    @Override
    public final void applyCursor(Cursor result) {
        super.applyCursor(result);
        movedCount.i(result.getInt(result.getColumnIndexOrThrow("pigCount_moved")));
        createdAt.i(JsonHelpers.getDateFromCursor(result, result.getColumnIndexOrThrow("createdAt")));
    }

    @Override
    public final void refresh() {
    }
}
