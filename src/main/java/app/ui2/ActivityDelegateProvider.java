/*
 * Supplies, through Kotlin's no-argument function interface, an object picked by an index fixed at
 * construction, so one class can back several providers for a PenDetailFragment. Each call reads
 * from the fragment's activity again rather than caching, except the fallback case, which hands
 * back the fragment.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Indexes 0–2 return values taken from the fragment's requireActivity() result. Any other index returns the
 * fragment itself.
 */
public final class ActivityDelegateProvider extends Lambda implements Function0 {
    public final int index;
    public final PenDetailFragment fragment;

    public ActivityDelegateProvider(PenDetailFragment fragment, int i) {
        // The arity passed to Lambda is 0, matching Function0's invoke, which takes no arguments.
        super(0);
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return switch (index) {
            case 0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so indexes 0–2 fail before attach or after detach instead of returning null.
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                yield store;
            }
            case 1 -> {
                yield this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 2 -> {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                yield factory;
            }
            default -> {
                yield this.fragment;
            }
        };
    }
}
