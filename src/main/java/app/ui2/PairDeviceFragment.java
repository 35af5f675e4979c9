/*
 * Lets the user name a Bluetooth device passed in the fragment arguments and confirm that alias.
 * The view wires three buttons through ActionClickListener2 modes 0 to 2 and wires the editor
 * action through EditorActionHandler. onResume enables the alias field and the confirm button, and
 * shows or hides three other views, according to whether the device is associated. onConfirm
 * writes the alias and asks the hosting activity to refresh.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.bluetooth.BluetoothHelper;
import app.cache.holder.DialogUtils;
import app.ui.EditorActionHandler;

import java.util.List;

public class PairDeviceFragment extends SyncAwareFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493069, container, false);
        // The mode-0 button is wired only on API 26 (O) and above; older releases hide it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.findViewById(2131297467).setOnClickListener(new ActionClickListener2(this, 0));
        } else {
            view.findViewById(2131297467).setVisibility(View.GONE);
        }
        EditText aliasField = (EditText) view.findViewById(2131296400);
        // The alias is prefilled only on first creation, so a restored field keeps what the user
        // typed. The device's own name is read only with connect permission; otherwise null is
        // passed as the fallback to getStringArgument.
        if (savedInstanceState == null) {
            BluetoothDevice device = getDevice();
            String alias = BluetoothHelper.getAlias(device, getStringArgument("nl.leeo.extra.NAME", BluetoothHelper.hasConnectPermission(getContext()) ? device.getName() : null));
            aliasField.setText(alias);
            aliasField.selectAll();
        }
        // On API 31 (S) and above, the field starts disabled when the device address is not among
        // the CompanionDeviceManager associations; onResume re-evaluates this through
        // isAssociated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CompanionDeviceManager companionDeviceManager = (CompanionDeviceManager) requireContext().getSystemService(Context.COMPANION_DEVICE_SERVICE);
            List<String> associations = companionDeviceManager.getAssociations();
            boolean isAssociationPending = !associations.contains(getDevice().getAddress());
            if (isAssociationPending) {
                aliasField.setEnabled(false);
            }
        }
        aliasField.setOnEditorActionListener(new EditorActionHandler(1, this));
        view.findViewById(2131298229).setOnClickListener(new ActionClickListener2(this, 1));
        view.findViewById(2131298526).setOnClickListener(new ActionClickListener2(this, 2));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        View view = this.getView();
        if (view != null) {
            View aliasField = view.findViewById(2131296400);
            aliasField.requestFocus();
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE
            );
            if (imm != null) {
                imm.showSoftInput(aliasField, InputMethodManager.SHOW_IMPLICIT);
            }
            boolean associationCompleted = BluetoothHelper.isAssociated(
                    requireContext(), getDevice()
            );
            // Association is rechecked on every resume. An associated device gets an editable
            // field and an enabled confirm button, and the three other views are hidden; an
            // unassociated device gets the reverse.
            aliasField.setEnabled(associationCompleted);
            view.findViewById(2131298229).setEnabled(associationCompleted);

            view.findViewById(2131297861).setVisibility(associationCompleted ? View.GONE : View.VISIBLE);
            view.findViewById(2131297467).setVisibility(associationCompleted ? View.GONE : View.VISIBLE);
            view.findViewById(2131298526).setVisibility(associationCompleted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Throws IllegalStateException when the arguments are missing or lack the device parcelable,
     * so every caller may assume a non-null device.
     */
    public final BluetoothDevice getDevice() {
        Bundle arguments = getArguments();

        BluetoothDevice device;
        if (arguments == null) {
            device = null;
        } else {
            device = (BluetoothDevice) arguments.getParcelable("android.bluetooth.device.extra.DEVICE");
        }

        if (device == null) {
            throw new IllegalStateException("EXTRA_DEVICE must be configured in arguments");
        }
        return device;
    }

    public final void onConfirm() {
        View view = this.getView();
        if (view != null) {
            BluetoothDevice device = this.getDevice();
            EditText editText = (EditText) view.findViewById(2131296400);
            // Because of short-circuiting, setAlias is only attempted for an associated device. An
            // unassociated device and a failed setAlias both show the same message.
            if (!BluetoothHelper.isAssociated(
                    requireContext(), device
            ) || !BluetoothHelper.setAlias(device, editText.getText().toString())) {
                DialogUtils.showMessage(
                        requireContext(),
                        2131886543
                );
            }
            // The refresh runs whether or not the alias was saved, and it requires the activity to
            // implement Refreshable.
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
            if (activity != null) {
                ((Refreshable) activity).refresh();
            }
        }
    }
}
