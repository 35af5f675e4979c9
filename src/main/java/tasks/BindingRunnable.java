package tasks;

import android.view.View;

import app.item.EntityBinder;
import app.model.Pen;
import app.ui.binding.BalanceRemovePigCardBinding;

/**
 * Background step of a pen's "remove pigs" card (EntityBinder kind 3, refreshed with kind 2 here): the card, hidden
 * when bound, is shown once the pen is found to hold pigs, as there are then pigs to take out of the pen's balance.
 * The query runs off the UI thread; the visibility is set on the card's view.
 */
public final class BindingRunnable implements Runnable {
    public final EntityBinder binder;
    public final int kind;
    public final BalanceRemovePigCardBinding binding;

    public BindingRunnable(EntityBinder binder, int kind, BalanceRemovePigCardBinding binding) {
        this.binder = binder;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 2: {
                Pen pen = (Pen) this.binder.source;
                final boolean hasPigs = pen != null && pen.getPigs().exists();
                final View root = this.binding.getRoot();
                root.post(() -> root.setVisibility(hasPigs ? View.VISIBLE : View.GONE));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown binding task kind " + this.kind);
        }
    }
}
