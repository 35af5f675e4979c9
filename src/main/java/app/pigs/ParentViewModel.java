/*
 * Shows the pigs of one parent model, which may be a pen, room, pig group, picklist or transport,
 * and posts the parent's name. refresh reloads a saved parent from the database before applying
 * it, and the cursor methods all pass a row on to applyCursor.
 */
package app.pigs;

import app.db.Model;
import app.model.Picklist;
import app.model.PigGroup;
import app.model.Pen;
import app.model.Room;
import app.model.Transport;
import app.model.state.GroupInfoViewModel;
import androidx.lifecycle.MutableLiveData;

public class ParentViewModel extends GroupInfoViewModel {
    public final MutableLiveData parentLiveData = new MutableLiveData();
    /**
     * Assigned from outside; while it is null, refresh does nothing.
     */
    public Model parent;

    @Override
    public final Model createQuery() {
        return parent;
    }

    @Override
    public final void refresh() {
        Model model = parent;
        if (model == null) {
            return;
        }
        // A parent not yet persisted has no row to reload, so it is applied as it is in memory.
        if (model.isPersisted()) {
            parent.refreshOrThrow();
        }
        applyParent(parent);
    }

    /**
     * Checks the model's type in order and loads that parent's pigs; a transport's pigs come from
     * getPigs(false). Any other type throws IllegalStateException. postValue may be called from
     * any thread.
     */
    public final void applyParent(Model model) {
        boolean z = model instanceof Pen;
        MutableLiveData k = this.parentLiveData;
        if (z) {
            Pen pen = (Pen) model;
            load(pen.getPigs(), true);
            k.postValue(pen.getName());
        } else if (model instanceof Room) {
            Room room = (Room) model;
            load(room.getPigs(), true);
            k.postValue(room.getName());
        } else if (model instanceof PigGroup) {
            PigGroup group = (PigGroup) model;
            load(group.getPigs(), true);
            k.postValue(group.getName());
        } else if (model instanceof Picklist) {
            Picklist picklist = (Picklist) model;
            load(picklist.getPigs(), true);
            k.postValue(picklist.getName());
        } else {
            if (!(model instanceof Transport)) {
                throw new IllegalStateException("Parent must be a Pen, Room, PigGroup, or Transport");
            }
            Transport transport = (Transport) model;
            load(transport.getPigs(false), true);
            k.postValue(transport.getName());
        }
    }

    /** The parent's pig count, the expected count of a picklist without a target quantity. */
    public final MutableLiveData expectedCount = totalCount;

    /** applyCursor under the names the row binders call: reads the group info columns of the row. */
    public final void updateFromCursor(android.database.Cursor cursor) {
        applyCursor(cursor);
    }

    public final void loadFromCursor(android.database.Cursor cursor) {
        applyCursor(cursor);
    }

    public final void update(android.database.Cursor cursor) {
        applyCursor(cursor);
    }
}
