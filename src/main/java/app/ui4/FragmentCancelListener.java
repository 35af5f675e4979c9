/*
 * Cancel handler for a dialog tied to an RFID reader fragment. For every kind, cancelling the
 * dialog resets that fragment's reader.
 */
package app.ui4;

import app.ui2.RfidReaderFragment;

import android.content.DialogInterface;

public final class FragmentCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final RfidReaderFragment fragment;

    public FragmentCancelListener(RfidReaderFragment rfidReaderFragment, int kind) {
        this.kind = kind;
        this.fragment = rfidReaderFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        RfidReaderFragment rfidReaderFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // A null fragment is allowed, and cancelling then has no effect.
                if (rfidReaderFragment != null) {
                    rfidReaderFragment.resetReader();
                    return;
                }
                return;
            default:
                if (rfidReaderFragment != null) {
                    rfidReaderFragment.resetReader();
                    return;
                }
                return;
        }
    }
}
