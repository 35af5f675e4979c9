package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.state.PenSummary;

/**
 * Binding of the layout list_item_round_up_room_pen (also inflated as pen_include): one pen row of
 * a round-up room card with the pen's name, its efficiency and a progress bar shown while loading.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PenIncludeBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView efficiencyText;
    public final ProgressBar progressBar;
    public PenSummary status;
    public Boolean loading;

    protected PenIncludeBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText,
            TextView efficiencyText, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.efficiencyText = efficiencyText;
        this.progressBar = progressBar;
    }

    public abstract void setLoading(Boolean loading);

    public abstract void setStatus(PenSummary status);
}
