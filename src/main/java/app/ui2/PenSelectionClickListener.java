/*
 * Handles two clicks on a culling form. Kind 0 opens the pen list to choose a pen. Any other kind
 * shows a HostFragment tagged "SelectObservation" as a child dialog of the wrapped fragment.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.ui.HostFragment;
import eu.renrinex.android.PenListActivity;

public final class PenSelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final CullingRecorder form;

    public PenSelectionClickListener(CullingRecorder cullingFormFragment, int kind) {
        this.kind = kind;
        this.form = cullingFormFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CullingRecorder cullingFormFragment = this.form;
                cullingFormFragment.getClass();
                // The pen list is started from the wrapped fragment with request code 1001 and a
                // choice-mode extra of 1. Its result therefore comes back to that fragment under
                // code 1001.
                Intent intent = new Intent(cullingFormFragment.fragment.getContext(), (Class<?>) PenListActivity.class);
                intent.putExtra("nl.leeo.extra.CHOICE_MODE", 1);
                cullingFormFragment.fragment.startActivityForResult(intent, 1001);
                return;
            default:
                CullingRecorder cullingFormFragment2 = this.form;
                cullingFormFragment2.getClass();
                new HostFragment().show(cullingFormFragment2.fragment.getChildFragmentManager(), "SelectObservation");
                return;
        }
    }
}
