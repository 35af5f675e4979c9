package scale.reader;

import connection.ConnectionController;
import devices.scale.BluetoothScaleDevice;
import devices.scale.ScaleDevice;
import app.farm.util.StringUtils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * Scale reader backed by a Bluetooth device, which is taken from the descriptor once at
 * construction.
 */
public abstract class DeviceScaleReader extends ScaleReader {
	/** The Bluetooth scale device this reader was created for. */
	public final BluetoothScaleDevice deviceDescriptor;
	/** The Bluetooth device of {@link #deviceDescriptor}. */
	public final BluetoothDevice device;

	public DeviceScaleReader(BluetoothScaleDevice info, ConnectionController settings) {
		super(info, settings);
		this.deviceDescriptor = info;
		this.device = info.device;
	}
	/**
	 * @return The bluetooth scale deviceDescriptor instance that was used to create this reader.
	 */
	@Override
	public final ScaleDevice getDevice() {
		return deviceDescriptor;
	}

	/**
	 * Return the device name, or, when it is empty, the title followed by the model name.
	 */
	@Override
	public final CharSequence getSubtitle(Context context) {
		// A non-empty device name wins. Otherwise the title is returned, followed by a space and
		// the model name when that is non-empty.
		final String name = deviceDescriptor.getDeviceName();
		if (!StringUtils.isEmpty(name))
			return name;
		SpannableStringBuilder ssb = new SpannableStringBuilder(getTitle(context));
		String protoName = getModelName();
		if (!StringUtils.isEmpty(protoName))
			ssb.append(' ').append(protoName);
		return ssb;
	}

	public abstract String getDeviceLabel();

	/** The PIN to pair the scale with (getDeviceLabel), as the readers name it. */
	public String getPairingPin() {
		return getDeviceLabel();
	}

	/** The name the device is shown under (getSubtitle), as the Bluetooth alias takes it. */
	public final CharSequence getDisplayName(Context context) {
		return getSubtitle(context);
	}

	/** The identifier added after the display name in the alias: the model name, as in getSubtitle. */
	public final String getIdentifier() {
		return getModelName();
	}
}
