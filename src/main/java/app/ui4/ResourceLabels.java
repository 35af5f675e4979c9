package app.ui4;

import android.content.Context;

import androidx.fragment.app.Fragment;

import g4.b_2;

public final class ResourceLabels extends b_2 {
    public final Fragment fragment;

    /**
     * Resolves the four label strings once, at construction, from the context the superclass
     * holds.
     */
    public ResourceLabels(Fragment fragment) {
        super(fragment.requireActivity());
        this.fragment = fragment;
        Context context = this.a;

        b = context.getString(2131887181);
        c = context.getString(2131887180);
        d = context.getString(2131888888);
        e = context.getString(2131887456);
    }
}
