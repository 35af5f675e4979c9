/*
 * Keeps one PigGroup in LiveData and loads its pigs through the inherited load. setEntity stores a
 * group and loads it, refresh reloads the stored group's pigs, and createQuery hands the group
 * back as the query model.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;

import app.db.Model;
import app.model.state.GroupInfoViewModel;
import app.model.PigGroup;

public class PigGroupViewModel extends GroupInfoViewModel {
    public final MutableLiveData<PigGroup> liveEntity = new MutableLiveData<PigGroup>();
    /** liveEntity under the name the round-up picklist form reads. */
    public final MutableLiveData<PigGroup> pigGroup = liveEntity;

    /**
     * Returns the stored group itself, or null before setEntity has run.
     */
    @Override
    public final Model createQuery() {
        PigGroup entity = liveEntity.getValue();
        if (entity != null) {
            return entity;
        } else {
            return null;
        }
    }
    /**
     * Only a PigGroup is accepted; any other Model, and null, throws IllegalArgumentException.
     * LiveData.setValue requires the main thread.
     */
    public final void setEntity(Model entity) {
        if (entity instanceof PigGroup) {
            PigGroup pigGroup = (PigGroup) entity;
            liveEntity.setValue(pigGroup);
            load(pigGroup.getPigs(), true);
        } else {
            throw new IllegalArgumentException("Entity cannot be cast to pigGroup");
        }
    }

    @Override
    public final void refresh() {
        PigGroup entity = liveEntity.getValue();
        if (entity != null) {
            load(entity.getPigs(), true);
        }
    }
}
