package app.ui2;

import eu.renrinex.android.fragment.SlaughterTransportRecipientFragment;

/**
 * Type 0 returns U(), type 1 returns H(), and any other type returns G(), each called on the
 * fragment's X0().
 */
public final class ActivityViewModelProvider extends S5.j_2 implements R5.a_2 {

    public final int type;
    public final SlaughterTransportRecipientFragment fragment;

    public ActivityViewModelProvider(SlaughterTransportRecipientFragment slaughterTransportRecipientFragment, int type) {
        super(0);
        this.type = type;
        this.fragment = slaughterTransportRecipientFragment;
    }

    @Override
    public final Object a() {
        switch (this.type) {
            case 0:
                return this.fragment.X0().U();
            case 1:
                return this.fragment.X0().H();
            default:
                return this.fragment.X0().G();
        }
    }
}
