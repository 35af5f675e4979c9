/*
 * Dispatches clicks on WorkListFragment views by type. Type 0 starts a pig move, 1 performs the
 * action, and 2 opens PigInfoActivity for the pig id given in the arguments. Types 3 and 4 step
 * the fragment's actionIndex forward or back and rebind the view. Any other type opens a
 * TagNumberDialog for the current pig's ear tag.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.cache.holder.DialogUtils;
import app.model.Pig;
import app.ui.TagNumberDialog;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.PigInfoActivity;

public final class ListItemClickListener implements View.OnClickListener {

    public final int type;
    public final WorkListFragment fragment;

    public ListItemClickListener(WorkListFragment pigActionFragment, int type) {
        this.type = type;
        this.fragment = pigActionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.startPigMove();
                return;
            case 1:
                this.fragment.performAction();
                return;
            case 2:
                WorkListFragment pigActionFragment = this.fragment;
                // getRequiredLongArgument throws IllegalStateException if the fragment was created
                // without the pig id argument. The same key carries the id on to the activity.
                pigActionFragment.startActivity(new Intent(pigActionFragment.getContext(), PigInfoActivity.class).putExtra("nl.leeo.extra.PIG_ID", pigActionFragment.getRequiredLongArgument("nl.leeo.extra.PIG_ID")));
                return;
            case 3:
                WorkListFragment pigActionFragment2 = this.fragment;
                // The pressed view is disabled before the rebind, and this listener never enables
                // it again.
                view.setEnabled(false);
                // Clamps the index at the last position. With 5 pigs, actionIndex stops at 4.
                // count(null) is queried again on every click.
                if (pigActionFragment2.actionIndex < pigActionFragment2.getPigQuery().count(null) - 1) {
                    pigActionFragment2.actionIndex++;
                }
                pigActionFragment2.bindActionView(pigActionFragment2.getView());
                return;
            case 4:
                WorkListFragment pigActionFragment3 = this.fragment;
                view.setEnabled(false);
                int index = pigActionFragment3.actionIndex;
                // Clamps at 0, so the index never goes negative.
                if (index > 0) {
                    pigActionFragment3.actionIndex = index - 1;
                }
                pigActionFragment3.bindActionView(pigActionFragment3.getView());
                return;
            default:
                WorkListFragment _this = this.fragment;
                Pig pig = _this.getPig();
                // If no pig is loaded, or the pig has no ear tag, an error is shown and no dialog
                // opens.
                if (pig == null) {
                    DialogUtils.showError(_this.getActivity(), R.string.tag_scan_toast);
                    return;
                }
                String earTag = pig.getEarTag();
                if (earTag == null) {
                    DialogUtils.showError(_this.getActivity(), R.string.button_click);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("nl.leeo.extra.TAG_NUMBER", earTag);
                TagNumberDialog _dialog = new TagNumberDialog();
                _dialog.setArguments(bundle);
                // The dialog is shown through the child fragment manager, so it is tied to this
                // fragment.
                _dialog.show(_this.getChildFragmentManager(), "WorkListActionOverviewFragment");
                return;

        }
    }
}
