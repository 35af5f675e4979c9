/*
 * Click listener for the finished barn layout screen. Kinds 0 and 1 refresh the fragment's view
 * model and then call a helper with a resource id and the fragment's scope. Every other kind only
 * recomputes the column widths.
 */
package app.ui4;

import app.databinding.text.FragmentScope;

import android.view.View;

import eu.renrinex.android.BarnLayoutFinishedFragment;

public final class BarnLayoutClickHandler implements View.OnClickListener {

    public final BarnLayoutFinishedFragment fragment;
    public final int kind;

    public BarnLayoutClickHandler(final BarnLayoutFinishedFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (this.kind) {
            case 0:
            case 1: {
                final BarnLayoutFinishedFragment fragment = this.fragment;
                fragment.getViewModel().refresh();
                androidx.lifecycle.e0_2.s(2131296774, FragmentScope.scopeOf(fragment));
            }
            break;
            default:
                this.fragment.adjustColumnWidths();
                break;
        }
    }
}
