package app.pigs;

import androidx.lifecycle.K_2;

import app.db.Model;
import app.model.state.GroupInfoViewModel;
import app.model.PigGroup;

public class PigGroupViewModel extends GroupInfoViewModel {
    public final K_2<PigGroup> liveEntity = new K_2<PigGroup>();

    /**
     * Returns the current group, or null while none has been set.
     */
    @Override
    public final Model createQuery() {
        PigGroup entity = liveEntity.d();
        if (entity != null) {
            return entity;
        } else {
            return null;
        }
    }
    /**
     * Accepts only a PigGroup; any other model throws. The group is stored before its pigs are
     * loaded.
     */
    public final void setEntity(Model entity) {
        if (entity instanceof PigGroup) {
            PigGroup pigGroup = (PigGroup) entity;
            liveEntity.k(pigGroup);
            load(pigGroup.getPigs(), true);
        } else {
            throw new IllegalArgumentException("Entity cannot be cast to pigGroup");
        }
    }

    @Override
    public final void refresh() {
        PigGroup entity = liveEntity.d();
        if (entity != null) {
            load(entity.getPigs(), true);
        }
    }
}
