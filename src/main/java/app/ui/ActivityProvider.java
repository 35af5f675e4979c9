/*
 * Supplies, on each invoke(), one lifecycle object from an EditWeanedPigletDialogFragment's host
 * activity, or the fragment itself, chosen by a kind fixed at construction. Cases 0 to 2 call
 * requireActivity() every time, so the fragment must be attached when invoke() runs, not just when
 * the object is built.
 */
package app.ui;

import eu.renrinex.android.dialog.EditWeanedPigletDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind 0 returns the activity's view model store, 1 returns requireActivity().getDefaultViewModelCreationExtras(), 2 returns the default
 * factory, and any other kind returns the fragment itself.
 */
public final class ActivityProvider extends Lambda implements Function0 {

    public final int kind;
    public final EditWeanedPigletDialogFragment fragment;

    public ActivityProvider(EditWeanedPigletDialogFragment fragment, int i) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.ViewModelStore viewModelStore;
        androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;

        switch (this.kind) {
            case 0:
                viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Fails with the given expression text when the store is null; case 1 passes its
                // result through with no such check.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;

            case 1:

                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:

                defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;

            default:
                return this.fragment;
        }
    }
}
