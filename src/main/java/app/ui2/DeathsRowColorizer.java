package app.ui2;

import eu.renrinex.android.fragment.FarrowingDeathsRegistrationFragment;

import rows.MessageRowViewHolder;

/**
 * Gives a message row's text the stored color resource. The color is looked up against the
 * fragment's context on each call.
 */
public final class DeathsRowColorizer implements R5.l_2 {
    public final FarrowingDeathsRegistrationFragment fragment;
    public final int colorId;

    public DeathsRowColorizer(FarrowingDeathsRegistrationFragment fragment, int colorId) {
        this.fragment = fragment;
        this.colorId = colorId;
    }

    @Override
    public final Object g(final Object viewHolder) {
        applyColor((MessageRowViewHolder) viewHolder);
        // The row is only restyled; the returned value is a fixed object.
        return D5.w_2.a;
    }

    private final void applyColor(MessageRowViewHolder holder) {
        holder.text.setTextColor(t0.f_2.b(fragment.Z0(), colorId));
    }
}
