/*
 * Handles two buttons of the lost ear tag recovery screen. Kind 0 navigates to another
 * destination. Any other kind opens the add pig dialog activity for a result, passing the
 * currently selected pen when there is one.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.db.Model;
import app.model.Pen;
import eu.renrinex.android.AddPigDialogActivity;
import eu.renrinex.android.fragment.RecoverLostEarTagFragment;

public final class RecoverTagClickListener implements View.OnClickListener {
    public final int kind;
    public final RecoverLostEarTagFragment fragment;

    public RecoverTagClickListener(RecoverLostEarTagFragment recoverLostEarTagFragment, int i) {
        this.kind = i;
        this.fragment = recoverLostEarTagFragment;
    }

    @Override
    public final void onClick(View view) {
        RecoverLostEarTagFragment recoverLostEarTagFragment = this.fragment;
        switch (kind) {
            case 0:
                recoverLostEarTagFragment.navigateWithExtras(new ActionOnlyNavDirections(2131298482), null, false);
                return;
            default:
                Intent intent = new Intent(recoverLostEarTagFragment.getActivity(), AddPigDialogActivity.class);
                Model pen = (Pen) recoverLostEarTagFragment.getScanViewModel().selectedPen.getValue();
                // Without a selected pen, the intent carries no pen extra.
                if (pen != null) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", pen.getId());
                }
                // Request code 1001 identifies this result when it returns to the fragment's
                // onActivityResult.
                recoverLostEarTagFragment.startActivityForResult(intent, 1001);
                return;
        }
    }
}
