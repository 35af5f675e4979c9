/*
 * Guards copying a barn layout. isEnabled tells whether the label model holds enough to copy, and
 * addCallback asks the user to confirm before the given one-shot runnable runs.
 */
package app.ui4;

import android.content.Context;

import app.pigs.LabelListViewModel;
import app.icons2.Icons;
import app.ui.DialogClickHandler;

import eu.renrinex.android.CreateBarnLayoutActivity;
import eu.renrinex.android.R;

public final class BarnLayoutDialogProvider implements ActionGate {
    public final CreateBarnLayoutActivity activity;
    public final LabelListViewModel model;

    public BarnLayoutDialogProvider(CreateBarnLayoutActivity createBarnLayoutActivity, LabelListViewModel model) {
        this.activity = createBarnLayoutActivity;
        this.model = model;
    }

    @Override // app.ui4.ActionGate
    public final void addCallback(OnceRunnable onceRunnable) {
        Context context;
        context = this.activity;
        com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(context, 2131099949);
        dialog.w(context.getString(R.string.copy_layout_description));
        // Continue wraps the one-shot runnable in a click handler, so the copy runs only on that
        // button. Cancel is given no handler.
        dialog.A(R.string.continue_button, Icons.CONTINUE, new DialogClickHandler(20, onceRunnable));
        dialog.y(R.string.cancel_button, Icons.CANCEL, null);
        dialog.G();
        return;
    }

    @Override // app.ui4.ActionGate
    public final boolean isEnabled() {
        LabelListViewModel m = this.model;
        // Enabled with two or more groups, or when the last group holds two or more items. For
        // example, one group of three items gives true, and one group of one item gives false.
        return m.groups.size() > 1 || (m.lastGroup() != null && m.lastGroup().items.size() > 1);
    }
}
