/*
 * Dispatches clicks on the scale reader screen by action. 0 calls onManualWeightingEnabled, 1 and
 * 2 lead to the reader dialog or ConnectScaleReaderActivity, 3 shows a choice dialog, and any
 * other value calls onSkipRequested.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.ChoiceDialogFragment;
import app.ui.QuickAddPigFragment;
import eu.renrinex.android.ConnectScaleReaderActivity;
import app.icons2.Icons;
import scale.reader.ScaleManager;

import java.util.ArrayList;

public final class ScaleReaderClickListener implements View.OnClickListener {
    public final int action;
    public final ScaleReaderFragment fragment;

    public ScaleReaderClickListener(ScaleReaderFragment scaleReaderFragment, int i) {
        this.action = i;
        this.fragment = scaleReaderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.onManualWeightingEnabled();
                return;
            case 1:
                {
                    androidx.fragment.app.Fragment host = this.fragment;
                    // Two to four paired readers show the QuickAddPigFragment dialog under the tag
                    // SwitchScaleReader. Zero, one, or five and more open
                    // ConnectScaleReaderActivity instead, e.g. 3 readers give the dialog and 5
                    // give the activity.
                    int size = ScaleManager.getPairedReaders(host.requireContext()).size();
                    if (2 <= size && size < 5) {
                        new QuickAddPigFragment().show(host.getChildFragmentManager(), "SwitchScaleReader");
                    } else {
                        Context context = host.requireContext();
                        host.startActivity(new Intent(context, ConnectScaleReaderActivity.class));
                    }
                    return;
                }
            case 2:
                {
                    androidx.fragment.app.Fragment host = this.fragment;
                    // Uses the host activity as the intent's context, and opens the connect screen
                    // whatever the number of paired readers.
                    androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) host.getActivity();
                    host.startActivity(new Intent(activity, ConnectScaleReaderActivity.class));
                    return;
                }
            case 3:
                {
                    ScaleReaderFragment scaleReaderFragment = this.fragment;
                    ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("TITLE_TEXT", 2131886782);
                    bundle.putParcelable("TITLE_ICON", Icons.SCALE);
                    bundle.putInt("DESCRIPTION", 2131886780);
                    // The choice list holds three ids when the fragment is skippable, with
                    // 2131886879 in the middle, and only that one otherwise. The capacity matches
                    // the larger case.
                    ArrayList<Integer> arrayList = new ArrayList<>(3);
                    if (scaleReaderFragment.isSkippable()) {
                        arrayList.add(Integer.valueOf(2131886781));
                    }
                    arrayList.add(Integer.valueOf(2131886879));
                    if (scaleReaderFragment.isSkippable()) {
                        arrayList.add(Integer.valueOf(2131888342));
                    }
                    bundle.putIntegerArrayList("CHOICE_RES_IDS", arrayList);
                    choiceDialogFragment.setArguments(bundle);
                    choiceDialogFragment.show(scaleReaderFragment.getChildFragmentManager(), null);
                    return;
                }
            default:
                this.fragment.onSkipRequested();
                return;
        }
    }
}
