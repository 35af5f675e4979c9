/*
 * Wraps one SmallCounterViewModel operation as a no-argument function chosen by kind. Kind 0
 * increments the minimum, 1 the maximum, 2 decrements the minimum, 3 the maximum, 4 increments
 * both and any other kind decrements both. invoke returns whatever that view-model method returns.
 */
package app.ui2;

import app.pigs.SmallCounterViewModel;
import kotlin.jvm.functions.Function0;

public final class ProviderAdapter implements Function0 {
    public final int kind;
    public final SmallCounterViewModel viewModel;

    public ProviderAdapter(SmallCounterViewModel smallCounterViewModel, int i) {
        this.kind = i;
        this.viewModel = smallCounterViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.viewModel.incrementMin();
            case 1:
                return this.viewModel.incrementMax();
            case 2:
                return this.viewModel.decrementMin();
            case 3:
                return this.viewModel.decrementMax();
            case 4:
                return this.viewModel.incrementBoth();
            default:
                return this.viewModel.decrementBoth();
        }
    }
}
