/*
 * Click handler for the scale reader controls on ScaleConnectionFragment, with the action chosen
 * by kind. Some cases open screens: the connect activity, a reader chooser, or a settings or
 * weighing fragment inside ScaleReaderActivity. Others act directly: enabling weighing and
 * redrawing status, disconnecting the active reader, or requesting Bluetooth connect permission.
 * Cases that open reader screens first check for an active reader and do nothing without one.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.databinding.text.AppSettings;
import app.ui.QuickAddPigFragment;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;
import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.ScaleReaderActivity;

public final class ScaleMenuClickListener implements View.OnClickListener {
    /**
     * 0 opens weighing instructions, 1 reader settings, 2 enables weighing, 3 requests permission,
     * 4 opens the connect activity, 5 disconnects, and any other value chooses a reader.
     */
    public final int kind;
    public final ScaleConnectionFragment fragment;

    public ScaleMenuClickListener(ScaleConnectionFragment scaleConnectionFragment, int i) {
        this.kind = i;
        this.fragment = scaleConnectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Although listed first, default matches only values outside 0 to 5, because every
            // case label is checked before default is taken.
            default:
                ScaleConnectionFragment scaleConnectionFragment = this.fragment;
                // The fragment's failure counter is reset before a new reader is chosen.
                scaleConnectionFragment.failedAttempts = 0;
                int size = ScaleManager.getKnownDevices(scaleConnectionFragment.requireContext()).size();
                // The known device count picks the path. 0, 1, or 5 and more devices open
                // ConnectScaleReaderActivity, while 2 to 4 show QuickAddPigFragment on the child
                // fragment manager under the tag SwitchScaleReader. For example, 3 known devices
                // shows the fragment and 1 opens the activity.
                if (size <= 1 || size >= 5) {
                    scaleConnectionFragment.startActivity(new Intent(scaleConnectionFragment.requireContext(), (Class<?>) ConnectScaleReaderActivity.class));
                    return;
                } else {
                    new QuickAddPigFragment().show(scaleConnectionFragment.getChildFragmentManager(), "SwitchScaleReader");
                    return;
                }
            case 1:
                ScaleConnectionFragment scaleConnectionFragment2 = this.fragment;
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) scaleConnectionFragment2.getActivity();
                // Without an activity or an active reader the click is ignored. Otherwise the
                // activity must be both a Marker6 and a ScaleReaderActivity, or the casts throw.
                if (activity == null || ScaleManager.getActiveReader(activity) == null) {
                    return;
                }
                ((ScaleReaderActivity) ((Marker6) activity)).navigateToFragment(2131297188, new ScaleReaderFragment2(), "Settings", 6);
                return;
            case 0:
                ScaleConnectionFragment scaleConnectionFragment3 = this.fragment;
                androidx.appcompat.app.AppCompatActivity activity2 = (androidx.appcompat.app.AppCompatActivity) scaleConnectionFragment3.getActivity();
                if (activity2 == null || ScaleManager.getActiveReader(activity2) == null) {
                    return;
                }
                ((ScaleReaderActivity) ((Marker6) activity2)).navigateToFragment(2131297188, new InstructionFragment(), "GetWeight", 6);
                return;
            case 2:
                // The setting is stored first, and the status view is redrawn afterwards only if
                // the fragment still has a view.
                AppSettings.setWeighingEnabled(this.fragment.getActivity(), true);
                ScaleConnectionFragment scaleConnectionFragment4 = this.fragment;
                View view2 = scaleConnectionFragment4.getView();
                // getView is null before the view is created or after it is destroyed; the setting
                // still changes then.
                if (view2 != null) {
                    scaleConnectionFragment4.updateStatusView(view2);
                    return;
                }
                return;
            case 5:
                ScaleReader activeReader = ScaleManager.getActiveReader(this.fragment.getActivity());
                // With no active reader there is nothing to disconnect and the click has no
                // effect.
                if (activeReader != null) {
                    activeReader.disconnect();
                    return;
                }
                return;
            case 3:
                this.fragment.pairingResult.launch("android.permission.BLUETOOTH_CONNECT");
                return;
            case 4:
                androidx.fragment.app.Fragment fragment = this.fragment;
                fragment.getClass();
                // Unlike the default case, this opens ConnectScaleReaderActivity regardless of how
                // many devices are known.
                fragment.startActivity(new Intent(fragment.getActivity(), (Class<?>) ConnectScaleReaderActivity.class));
                return;
        }
    }
}
