/*
 * Reveals the status area of an ApiActionStatusDialog in place of the tapped button, and shows the
 * status message with its header only when that message has text; nothing changes while the dialog
 * has no view.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;
import eu.renrinex.android.R;

/**
 * Hides the clicked button and shows the dialog's action status views.
 */
public final class ActionStatusShowClickListener implements View.OnClickListener {
    public final ApiActionStatusDialog target;

    public ActionStatusShowClickListener(ApiActionStatusDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        View dialogView = target.getView();
        if (dialogView != null) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the button drops out of the layout instead
            // of leaving a blank gap.
            view.setVisibility(8);
            dialogView.findViewById(R.id.actionStatus).setVisibility(0);
            dialogView.findViewById(R.id.actionStatusProgress).setVisibility(0);
            TextView statusView = (TextView) dialogView.findViewById(R.id.statusMessage);
            if (statusView.length() > 0) {
                dialogView.findViewById(R.id.professionalHeader).setVisibility(0);
                statusView.setVisibility(0);
                return;
            }
            return;
        }
        return;
    }
}
