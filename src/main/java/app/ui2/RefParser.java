package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The view model producers of RoomFragment: indexes 0 to 2 give the activity's view model store, creation extras
 * and factory (for the view models shared with the activity); any other index gives the fragment itself, the owner
 * of its own view models.
 */
public final class RefParser extends Lambda implements Function0 {
    public final int index;
    public final RoomFragment fragment;

    public RefParser(RoomFragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each call reads the value anew; nothing is cached.
        switch (this.index) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment;
        }
    }
}
