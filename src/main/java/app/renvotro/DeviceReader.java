/*
 * Ties a Reader to the DeviceConfiguration it was built from and keeps that configuration and its
 * Bluetooth device for subclasses. The description uses the configured device name and falls back
 * to the base label-plus-id text only when that name is empty.
 */
package app.renvotro;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.farm.util.StringUtils;
import config.DeviceConfiguration;
import config.ReaderConfiguration;

public abstract class DeviceReader extends Reader {
  public final DeviceConfiguration info;
  public final BluetoothDevice bluetoothDevice;

  public DeviceReader(DeviceConfiguration deviceConfiguration) {
    super(deviceConfiguration);
    this.info = deviceConfiguration;
    this.bluetoothDevice = deviceConfiguration.device;
  }

  public abstract String getModelName();

  @Override
  public final ReaderConfiguration getDevice() {
    return this.info;
  }

  @Override
  public final CharSequence getDescription(Context context) {
    String string = this.info.getDeviceName();
    if (StringUtils.isEmpty(string)) {
      return super.getDescription(context);
    }
    return string;
  }


  /** The Bluetooth address of the reader's device. */
  public final String getAddress() {
    return bluetoothDevice.getAddress();
  }

  /** A paired reader that is not connected yet can be connected without asking the user. */
  public final boolean isReadyToConnect() {
    // isConnected is isSupported, so a bonded device whose state isSupported accepts does not
    // count as ready.
    return bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED && !isConnected();
  }
}
