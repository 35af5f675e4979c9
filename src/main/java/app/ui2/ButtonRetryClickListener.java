/*
 * Handles taps on a reader retry button in a ReaderFragment, with the behaviour chosen by a type
 * fixed at construction. Type 0 asks BluetoothHelper to turn Bluetooth on. Any other type retries
 * the connection of the active reader from ReaderRegistry. A failed retry either shows a short
 * toast and reports the IOException, or, on a ReaderException, opens a dialog whose store action
 * carries the exception's package name. Without an active reader, the fragment redraws its view
 * instead.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.bluetooth.BluetoothHelper;
import app.reader.ReaderException;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.farm.util.JsonHelpers;

import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import eu.renrinex.android.R;

public final class ButtonRetryClickListener implements View.OnClickListener {
    public final int type;
    public final ReaderFragment fragment;
    public final MaterialButton button;

    public ButtonRetryClickListener(ReaderFragment fragment, MaterialButton button, int type) {
        this.type = type;
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        ReaderFragment fragment = this.fragment;
        MaterialButton button = this.button;
        switch (this.type) {
            case 0 -> {
                // The button is disabled before the request so further taps do nothing while it
                // runs; this listener never enables it again.
                button.setEnabled(false);
                BluetoothHelper.requestEnableBluetooth(fragment, false);
            }

            default -> {
                button.setEnabled(false);
                Reader reader = ReaderRegistry.getActiveReader(fragment.getActivity());
                if (reader != null) {
                    try {
                        // declares ReaderException as thrown for the catch below
                        if (false) {
                            throw (ReaderException) null;
                        }
                        // The retry count goes up before connect, so attempts that throw are
                        // counted too.
                        ++fragment.retryCount;
                        reader.connect(false);
                    } catch (IOException e) {
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(fragment.getActivity(), R.string.connect_reader_3, 0).show();
                        JsonHelpers.reportException(e, false);
                    } catch (ReaderException readerException) {
                        Context context = fragment.getContext();
                        // The package name reaches ConfirmActionListener, which is attached to the
                        // dialog's store-icon action.
                        String packageName = readerException.packageName;

                        com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(context,
                            2131100881);
                        dialog.D(2131888086, (FontAwesomeIcon) dialog.f_3);
                        dialog.v(2131888085);
                        dialog.s(-1, 2131887179, 0, Icons.STORE,
                            new ConfirmActionListener(context, packageName));
                        dialog.y(2131886614, null, null);
                        dialog.G();
                    }
                } else {
                    // The parameter view is reused for the fragment's root view, which is null
                    // once that view is gone, so updateView runs only while it exists.
                    view = fragment.getView();
                    if (view != null) {
                        fragment.updateView(view);
                    }
                }
            }
        }
    }
}
