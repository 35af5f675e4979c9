package app.ui2;

import app.pig2.DatabaseTables;

import eu.renrinex.android.fragment.FarrowingAdoptionFragment;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Callback that runs when a child fragment is attached. Kind selects between setting the adoption
 * scan prompt and cleaning up navigator state.
 */
public final class ChildFragmentCallback implements androidx.fragment.app.FragmentOnAttachListener {
    public final int kind;
    public final Object target;

    public ChildFragmentCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAttachFragment(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FarrowingAdoptionFragment farrowingAdoptionFragment = (FarrowingAdoptionFragment) obj;
                farrowingAdoptionFragment.getClass();
                if (fragment instanceof BarcodeCallback) {
                    // The prompt text depends on whether any farrowing pen exists at all.
                    if (DatabaseTables.PENS.ofType("farrowing").query().exists()) {
                        ((BarcodeCallback) fragment).setPrompt(farrowingAdoptionFragment.getText(2131886483));
                    } else {
                        ((BarcodeCallback) fragment).setPrompt(farrowingAdoptionFragment.getText(2131886482));
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "childFragment");
                h1.c_2 navigator = (h1.c_2) obj;
                String str = fragment.getTag();
                // The navigator's observer f is added to the child's lifecycle only when the
                // child's o0 key was still pending in e, so each key is handled once.
                LinkedHashSet linkedHashSet = navigator.e;
                TypeIntrinsics.asMutableSet(linkedHashSet);
                if (linkedHashSet.remove(str)) {
                    fragment.getLifecycle().a(navigator.f);
                }
                String str2 = fragment.getTag();
                LinkedHashMap linkedHashMap = navigator.g;
                TypeIntrinsics.asMutableMap(linkedHashMap);
                // The key is removed from g whether or not it was in e.
                linkedHashMap.remove(str2);
                break;
        }
    }
}
