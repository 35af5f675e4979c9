/*
 * Handles clicks for several views of a PigDistributionDialog, and the constructor's kind picks
 * the behaviour. Kinds 1 and 2 both open PenListActivity for a result, kind 0 cancels the dialog,
 * and any other kind moves the pig to the dialog's selected group's pen and then closes the
 * dialog.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.model.PigDistributionGroup;

import eu.renrinex.android.PenListActivity;

import androidx.fragment.app.Fragment;

public final class PenClickListener implements View.OnClickListener {
    public final int kind;
    public final PigDistributionDialog fragment;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                Fragment fragment = this.fragment;

                Intent intent = new Intent(fragment.getActivity(), PenListActivity.class);
                intent.putExtra("nl.leeo.extra.CHOICE_MODE", 1);
                // The result is requested through the fragment with code 1001, so the chosen pen
                // comes back to the dialog fragment rather than to its activity.
                fragment.startActivityForResult(intent, 1001);
                return;
            }
            case 1: {
                Fragment fragment = this.fragment;

                Intent intent = new Intent(fragment.getActivity(), PenListActivity.class);
                intent.putExtra("nl.leeo.extra.CHOICE_MODE", 1);
                fragment.startActivityForResult(intent, 1001);
                return;
            }
            case 0: {
                this.fragment.getDialog().cancel();
                return;
            }
            // This branch runs for any kind other than 0, 1 or 2; with no group selected the click
            // does nothing and the dialog stays open.
            default:
                PigDistributionGroup group = this.fragment.group;
                if (group != null) {
                    PigDistributionDialog dialog = this.fragment;
                    // The pen id is stored on the pig before movePigToPen and dismiss run.
                    dialog.pig.saveAttribute(group.getPenId(), "penId");

                    PigDistributionDialog target = this.fragment;
                    target.movePigToPen(null);
                    target.dismiss();
                }
        }
    }

    public PenClickListener(PigDistributionDialog fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
