/*
 * Routes a click on the scale screen by index. Index 0 resets through the host activity, 1
 * switches to manual entry, and any other index opens the scale-reader connection screen.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import eu.renrinex.android.ConnectScaleReaderActivity;

public final class ScaleReaderClickListener3 implements View.OnClickListener {
    public final int index;
    public final PrepareScaleFragment fragment;

    public ScaleReaderClickListener3(PrepareScaleFragment prepareScaleFragment, int i) {
        this.index = i;
        this.fragment = prepareScaleFragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.index) {
            // The host activity must implement ScanCallbacks, or the cast throws
            // ClassCastException.
            case 0:
                ((ScanCallbacks) this.fragment.getActivity()).onReset();
                break;

            // requireActivity throws IllegalStateException once the fragment is no longer
            // attached.
            case 1:
                ((ScanCallbacks) this.fragment.requireActivity()).onManualSelected();
                break;

            default:
                PrepareScaleFragment fragment = this.fragment;
                FragmentActivity activity = fragment.getActivity();
                fragment.startActivity(new Intent(activity, ConnectScaleReaderActivity.class));
                break;
        }
    }
}
