package app.ui2;

import eu.renrinex.android.fragment.WeaningPigSelectionFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns U, H or G from the fragment's requireActivity() as variant modulo 3. Variant 4 gives H; 5 and any
 * unlisted value give G.
 */
public final class WeaningPigOwnerProvider extends Lambda implements Function0 {
    // Selects which part of the hosting activity's view model setup is supplied
    public final int variant;
    public final WeaningPigSelectionFragment fragment;

    public WeaningPigOwnerProvider(WeaningPigSelectionFragment fragment, int variant) {
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return fragment.requireActivity().getViewModelStore();
            case 4:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
