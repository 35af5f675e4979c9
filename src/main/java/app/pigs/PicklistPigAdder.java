package app.pigs;

import android.content.Context;
import app.api.action.ApiActions;
import app.model.Picklist;
import app.model.PicklistPig;
import app.model.Pig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds the pig to the picklist as a forced entry with priority 3. The entry is submitted whether
 * or not saveIfChanged reports a change.
 */
public final class PicklistPigAdder implements Function1 {
    public final Picklist picklist;
    public final Context context;

    public PicklistPigAdder(Picklist picklist, Context context) {
        this.picklist = picklist;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1) {
        final Pig pig = (Pig) p1;
        final PicklistPig entry = new PicklistPig();
        entry.setValue(pig.getId().longValue(), "pigId");
        entry.setValue(this.picklist.getId().longValue(), "picklistId");
        entry.setStatus("forced");
        entry.setValue(3, "priority");
        entry.saveIfChanged();
        ApiActions.submitPicklistPig(this.context, entry);
        return Unit.INSTANCE;
    }
}
