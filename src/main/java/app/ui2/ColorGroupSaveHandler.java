package app.ui2;

import app.pigs.PigGroupViewModel2;
import app.ui4.SingleUseValue;
import eu.renrinex.android.PigColorGroupActivity;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Saves the color groups when a save event arrives. The groups are saved only when consume()
 * returns true.
 */
public final class ColorGroupSaveHandler implements Function1 {
    public final PigColorGroupActivity activity;
    public final Lazy viewModel;

    public ColorGroupSaveHandler(PigColorGroupActivity activity, Lazy viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        SingleUseValue value = (SingleUseValue) p1;
        if (value.consume()) {
            ((PigGroupViewModel2) this.viewModel.getValue()).saveGroups(this.activity);
        }
        return Unit.INSTANCE;
    }
}
