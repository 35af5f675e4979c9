package app.ui2;

import android.view.View;

import app.model.Pig;
import app.pigs.PigDetailViewModel;

/**
 * The parent links of the pig passport: 0 opens the mother, 1 the father. A link without a known
 * parent does nothing.
 */
public final class PigDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final PigPassportFragment fragment;
    public final PigDetailViewModel viewModel;

    public PigDetailClickListener(PigPassportFragment fragment, PigDetailViewModel viewModel, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        Pig parent;
        switch (this.kind) {
            case 0:
                parent = (Pig) this.viewModel.motherPig.getValue();
                break;
            case 1:
                parent = (Pig) this.viewModel.fatherPig.getValue();
                break;
            default:
                throw new IllegalArgumentException("Unknown pig link kind " + this.kind);
        }
        if (parent != null) {
            this.fragment.openPig(parent);
        }
    }
}
