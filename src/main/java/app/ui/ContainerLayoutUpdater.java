/*
 * Reacts to back stack changes of a fragment manager by adjusting one view for whichever fragment
 * now sits in R.id.container, with kind choosing the screen. Kind 0 takes a PigActionFragment as
 * owner and its root view as target, and sizes the container. Kind 1 takes a
 * ConnectScaleReaderActivity and a FragmentManager, and shows or hides the external scale panel.
 * Any other kind takes an ErrorCorrectionActivity and a FragmentManager, and toggles the scan-tag
 * bar. Owner and target are stored untyped, so each branch casts them, and a mismatched pair fails
 * with a ClassCastException on the first change.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui2.BluetoothDeviceListFragment2;
import app.ui2.ErrorCorrectionFragment;
import app.ui2.ObservationsFragment;
import app.ui2.WifiScaleListFragment;
import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.ErrorCorrectionActivity;
import eu.renrinex.android.R;
import scale.reader.ScaleReader;

public final class ContainerLayoutUpdater implements FragmentManager.OnBackStackChangedListener {
    /**
     * The field is untyped so that one class can serve all three screens, and its expected type
     * depends on kind, as does target's.
     */
    public final Object owner;
    public final Object target;
    public final int kind;

    public ContainerLayoutUpdater(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onBackStackChangeCommitted(
            final Fragment fragment, final boolean pop
    ) {
        int i = this.kind;
    }

    @Override
    public final void onBackStackChangeStarted(
            final Fragment fragment, final boolean pop
    ) {
        int i = this.kind;
    }

    @Override
    public void onBackStackChanged() {

        switch (this.kind) {
            case 0: {
                androidx.fragment.app.FragmentManager fm = ((PigActionFragment)this.owner).getChildFragmentManager();
                androidx.fragment.app.Fragment lastEntry = fm.findFragmentById(R.id.container);
                boolean isObservationsFragment = lastEntry instanceof ObservationsFragment;

                android.view.View fragmentView = (android.view.View)this.target;

                // An observations fragment makes the container fill the available height. Any
                // other fragment, or none at all, lets the container shrink to its content.
                if (isObservationsFragment) {
                    ((FrameLayout) fragmentView.findViewById(R.id.container)).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    ((FrameLayout) fragmentView.findViewById(R.id.container)).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                return;
            }
            case 1: {
                ScaleReader scaleReader = ConnectScaleReaderActivity.connectedScale;
                ConnectScaleReaderActivity activity = (ConnectScaleReaderActivity)this.owner;
                FragmentManager childFragmentManager = (FragmentManager)this.target;
                Fragment lastEntry = childFragmentManager.findFragmentById(R.id.container);

                final View container = activity.findViewById(R.id.external_scale_panel);
                // The panel may be absent from the activity's layout, and a null view leaves
                // nothing to change.
                if (null != container) {
                    // The panel is visible only while a Bluetooth or Wi-Fi scale list is on top.
                    // Any other fragment, including none, hides it.
                    if ((lastEntry instanceof BluetoothDeviceListFragment2) || (lastEntry instanceof WifiScaleListFragment)) {
                        container.setVisibility(View.VISIBLE);
                    } else {
                        container.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                ErrorCorrectionActivity activity = (ErrorCorrectionActivity)this.owner;
                FragmentManager fragmentManager = (FragmentManager) this.target;

                // The bar shows only when the back stack is non-empty and the top fragment is not
                // the error correction screen. An empty back stack hides it even when some
                // fragment is present.
                if (fragmentManager.getBackStackEntryCount() != 0
                        && !(fragmentManager.findFragmentById(R.id.container) instanceof ErrorCorrectionFragment)
                ) {
                    final View view = activity.findViewById(R.id.scan_tag);
                    view.setVisibility(View.VISIBLE);
                } else {
                    final View view = activity.findViewById(R.id.scan_tag);
                    view.setVisibility(View.GONE);
                }
                // This passes the activity's own support fragment manager, which need not be the
                // manager held in target that was checked above.
                activity.updateScanTagBar(activity.getSupportFragmentManager());
                return;
            }
        }
    }

    private final void setPanelVisible(androidx.fragment.app.Fragment fragment, boolean visible) {
    }

    private final void setPanelEnabled(androidx.fragment.app.Fragment fragment, boolean enabled) {
    }

    private final void setPanelLocked(androidx.fragment.app.Fragment fragment, boolean locked) {
    }

    private final void setPanelFocused(androidx.fragment.app.Fragment fragment, boolean focused) {
    }

    private final void setPanelHidden(androidx.fragment.app.Fragment fragment, boolean hidden) {
    }

    private final void setPanelExpanded(androidx.fragment.app.Fragment fragment, boolean expanded) {
    }

}
