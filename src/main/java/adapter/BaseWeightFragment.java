package adapter;

import android.content.Context;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function0;

/**
 * Deferred initializers of the list adapters, chosen by kind. Kind 3 gives the layout inflater of
 * the adapter's context, created on first use.
 */
public final class BaseWeightFragment implements Function0 {
    public final Context context;
    public final int kind;

    public BaseWeightFragment(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                return LayoutInflater.from(this.context);
            default:
                throw new IllegalStateException("Unknown initializer kind " + this.kind);
        }
    }
}
