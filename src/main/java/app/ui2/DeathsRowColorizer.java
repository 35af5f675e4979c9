/*
 * A Kotlin one-argument function that paints a message row's text in the colour resource colorId,
 * resolved through the fragment's context, and returns Unit. requireContext throws
 * IllegalStateException when the fragment is detached, so it must run while the fragment is
 * attached.
 */
package app.ui2;

import eu.renrinex.android.fragment.FarrowingDeathsRegistrationFragment;

import rows.MessageRowViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DeathsRowColorizer implements Function1 {
    public final FarrowingDeathsRegistrationFragment fragment;
    public final int colorId;

    public DeathsRowColorizer(FarrowingDeathsRegistrationFragment fragment, int colorId) {
        this.fragment = fragment;
        this.colorId = colorId;
    }

    @Override
    public final Object invoke(final Object viewHolder) {
        applyColor((MessageRowViewHolder) viewHolder);
        return Unit.INSTANCE;
    }

    private final void applyColor(MessageRowViewHolder holder) {
        holder.text.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), colorId));
    }
}
