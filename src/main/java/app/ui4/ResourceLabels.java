package app.ui4;

import android.content.Context;

import V0.v_2;

import g4.b_2;

public final class ResourceLabels extends b_2 {
    public final v_2 fragment;

    /**
     * Resolves the four label strings once, at construction, from the context the superclass
     * holds.
     */
    public ResourceLabels(v_2 fragment) {
        super(fragment.X0());
        this.fragment = fragment;
        Context context = this.a;

        b = context.getString(2131887181);
        c = context.getString(2131887180);
        d = context.getString(2131888888);
        e = context.getString(2131887456);
    }
}
