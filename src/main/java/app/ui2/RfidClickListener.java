/*
 * Handles the buttons of an RFID reader fragment by a kind code fixed at construction. Kind 2 and
 * every higher code work through the fragment's readerRegistry controller. Kinds 3, 4 and the
 * default first disable that controller before disconnecting, choosing or showing a reader.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.ui.RfidReaderSelectionDialog;
import app.weight.filter.RfidReaderController;
import eu.renrinex.android.ConnectRFIDReaderActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.RFIDReaderActivity;

public final class RfidClickListener implements View.OnClickListener {
    public final int kind;
    public final ReaderFragment fragment;

    public RfidClickListener(ReaderFragment readerFragment, int i) {
        this.kind = i;
        this.fragment = readerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ReaderFragment readerFragment = this.fragment;
                readerFragment.startActivity(new Intent(readerFragment.getActivity(), ConnectRFIDReaderActivity.class));
                return;
            }
            case 1:
                this.fragment.enableBluetoothLauncher.launch("android.permission.BLUETOOTH_CONNECT");
                return;
            case 2: {
                RfidReaderController readerController = this.fragment.readerRegistry;
                // An enabled controller is disabled and a disabled one is enabled, so repeated
                // clicks alternate between the two.
                if (readerController.isEnabled()) {
                    readerController.disable();
                } else {
                    readerController.enable();
                }
                return;
            }
            case 3: {
                ReaderFragment readerFragment = this.fragment;
                readerFragment.readerRegistry.disable();
                Reader reader = ReaderRegistry.getConnectedReader(readerFragment.getActivity());
                // With no connected reader, only the disable step takes effect.
                if (reader != null) {
                    reader.disconnect();
                }
                return;
            }
            case 4: {
                ReaderFragment readerFragment = this.fragment;
                readerFragment.readerRegistry.disable();
                readerFragment.retryCount = 0;
                int size = ReaderRegistry.getReaders(readerFragment.requireContext()).size();
                // The picker appears only for two to four known readers; with 0, 1, or 5 or more,
                // for example 1 or 6, the connect activity opens instead. retryCount is reset
                // first, so retries count from zero for the next reader.
                if (size > 1 && size < 5) {
                    new RfidReaderSelectionDialog().show(readerFragment.getChildFragmentManager(), "SwitchRFIDReader");
                } else {
                    readerFragment.startActivity(new Intent(readerFragment.requireContext(), ConnectRFIDReaderActivity.class));
                }
                return;
            }
            default: {
                ReaderFragment readerFragment = this.fragment;
                readerFragment.readerRegistry.disable();
                FragmentActivity activity = readerFragment.getActivity();
                // The cast requires the host to be an RFIDReaderActivity, or a ClassCastException
                // is thrown; the settings fragment is shown only while a reader is connected.
                if (activity != null && ReaderRegistry.getConnectedReader(activity) != null) {
                    ((RFIDReaderActivity) (HostActivity) activity).replaceFragment(R.id.Content, new BluetoothReaderFragment(), "Settings", 6);
                }
                return;
            }
        }
    }
}
