/*
 * Callback run for a child fragment, with two behaviours picked by kind. Kind 0 sets the prompt of
 * a barcode child on the farrowing adoption screen. Any other kind uses the child's o0 key to
 * clear its entries from the set e and the map g of the h1.c_2 object held in target.
 */
package app.ui2;

import app.pig2.DatabaseTables;

import eu.renrinex.android.fragment.FarrowingAdoptionFragment;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ChildFragmentCallback implements V0.X_2 {
    public final int kind;
    public final Object target;

    public ChildFragmentCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(V0.T_2 fragmentManager, V0.v_2 fragment) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FarrowingAdoptionFragment farrowingAdoptionFragment = (FarrowingAdoptionFragment) obj;
                farrowingAdoptionFragment.getClass();
                // Children that are not BarcodeCallback instances are left untouched.
                if (fragment instanceof BarcodeCallback) {
                    // The prompt string depends on whether at least one pen of type farrowing
                    // exists, and the query runs on every call.
                    if (DatabaseTables.pens.ofType("farrowing").query().exists()) {
                        ((BarcodeCallback) fragment).setPrompt(farrowingAdoptionFragment.p0(2131886483));
                    } else {
                        ((BarcodeCallback) fragment).setPrompt(farrowingAdoptionFragment.p0(2131886482));
                    }
                }
                break;
            default:
                S5.i_2.f(fragmentManager, "<unused var>");
                S5.i_2.f(fragment, "childFragment");
                h1.c_2 navigator = (h1.c_2) obj;
                String str = fragment.o0;
                LinkedHashSet linkedHashSet = navigator.e;
                S5.s_2.a(linkedHashSet);
                // The result of remove gates the call, so F0.a receives f only when the key was in
                // e, and at most once per key.
                if (linkedHashSet.remove(str)) {
                    fragment.F0.a(navigator.f);
                }
                String str2 = fragment.o0;
                LinkedHashMap linkedHashMap = navigator.g;
                S5.s_2.b(linkedHashMap);
                // The map entry is removed whether or not the key was in the set.
                linkedHashMap.remove(str2);
                break;
        }
    }
}
