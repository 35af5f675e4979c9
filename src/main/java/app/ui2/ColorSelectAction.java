/*
 * Handles a one-shot pig-and-color event for a color fragment. When the event is for this
 * fragment's pig, it stores the chosen color id in the fragment's arguments, shows the group in
 * the binding and reapplies the tint.
 */
package app.ui2;

import android.os.BaseBundle;

import app.pigs.PigAndGroup;
import app.ui.binding.ButtonBaseBinding;
import app.ui4.PigColorGroup;
import app.ui4.SingleUseValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorSelectAction implements Function1 {
    public final long expectedId;
    public final PigColorFragment fragment;

    public ColorSelectAction(long j, PigColorFragment pigColorFragment) {
        this.expectedId = j;
        this.fragment = pigColorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SingleUseValue singleUseValue = (SingleUseValue) obj;
        PigAndGroup pigAndGroup = (PigAndGroup) singleUseValue.value;
        // The id is compared first, so short-circuiting never consumes an event meant for another
        // pig; tryConsume then lets each event take effect at most once.
        if ((pigAndGroup.pigId == this.expectedId) && singleUseValue.tryConsume()) {
            PigColorFragment pigColorFragment = this.fragment;
            BaseBundle arguments = pigColorFragment.requireArguments();
            PigColorGroup pigColorGroup = pigAndGroup.group;
            arguments.putString("ColorId", pigColorGroup.color);
            ButtonBaseBinding buttonBaseBinding = pigColorFragment.binding;
            buttonBaseBinding.setItem(pigColorGroup);
            pigColorFragment.applyColorTint();
        }
        return Unit.INSTANCE;
    }
}
