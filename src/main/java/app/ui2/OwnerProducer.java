package app.ui2;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Produces the ViewModelStoreOwner of a lazily resolved view model: each call asks ownerProvider
 * for the owner.
 */
public final class OwnerProducer extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public OwnerProducer(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProvider.invoke();
    }
}
