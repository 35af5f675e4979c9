/*
 * Reads a BLE scale over GATT by turning notifications on or off for a known service's
 * characteristic. Weights arrive through SchippersNotificationListener, not through getWeight,
 * which returns null. Status goes from 0 to 1 on connect, to 512 while reading and to 256 when
 * stopped. Tare, zero, units, max weight and calibration all return false.
 */
package scale.reader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import connection.ConnectionController;
import devices.scale.BluetoothScaleDevice;
import model.Article;

import java.util.UUID;
import java.util.regex.Pattern;

public final class SchippersBwbBleReader extends GattScaleReader {
  public static final UUID serviceUuid = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
  public static final UUID characteristicUuid = UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB");
  public static final UUID secondaryCharUuid = UUID.fromString("0000FFE4-0000-1000-8000-00805F9B34FB");
  /**
   * matches() needs the whole name to fit one branch: "BLESCALE123" and "scale1234" match, but
   * "BLESCALE1234" and "scale12" do not.
   */
  public final static Pattern namePattern = Pattern.compile("^BLESCALE[0-9]{3}|scale([0-9]{3,5})$");

  public SchippersBwbBleReader(Context context, BluetoothScaleDevice deviceDescriptor, ConnectionController state) {
    super(context, deviceDescriptor, state);
  }

  @Override
  public boolean requiresConnection() {
    return true;
  }

  @Override
  public String getPairingPin() {
    return null;
  }

  @Override
  public void connect(boolean doReadAfterConnect) {
    ConnectionController state = this.state;
    // Runs only from status 0; a failed connectGatt sets the status back to 0.
    if (state.status == 0) {
      state.setStatus(1);
      if (connectGatt()) {
        // Turns notifications on without setting status 512; only startReading sets that status.
        if (doReadAfterConnect) {
          setNotifications(true);
        }
      } else {
        state.setStatus(0);
      }
    }
  }

  /**
   * Returns false and resets the status to 0 when there is no GATT connection, and returns false
   * with no status change when the service is missing.
   */
  public boolean setNotifications(boolean enable) {
    var gatt = this.gatt;
    if (gatt != null) {
      var service = gatt.getService(serviceUuid);
      if (service != null) {
        var characteristic = service.getCharacteristic(characteristicUuid);

        boolean notificationSet = false;
        if (characteristic != null) {
          notificationSet = gatt.setCharacteristicNotification(characteristic, enable);
        }

        // Fall back to the secondary characteristic
        var secondaryCharacteristic = service.getCharacteristic(secondaryCharUuid);
        // The secondary characteristic is tried only when the primary one is missing or refused
        // the change.
        if (!notificationSet && secondaryCharacteristic != null) {
          notificationSet = gatt.setCharacteristicNotification(secondaryCharacteristic, enable);
        }
        return notificationSet;
      }
    } else {
      state.setStatus(0);
    }
    return false;
  }

  @Override
  public boolean setTare(int scaleTare) {
    return false;
  }

  @Override
  public boolean zeroScale() {
    return false;
  }

  @Override
  public boolean supportsTare() {
    return false;
  }

  @Override
  public boolean supportsUnitChange() {
    return false;
  }

  @Override
  public boolean supportsHold() {
    return false;
  }

  @Override
  public boolean supportsCalibration() {
    return false;
  }

  @Override
  public boolean supportsAutoConnect() {
    return false;
  }

  @Override
  public void disconnect() {
    disconnectGatt();
    state.setStatus(0);
  }

  @Override
  public CharSequence getTitle(Context c) {
    return c.getString(2131888260);
  }

  @Override
  public Article getProtocol() {
    return null;
  }

  @Override
  public Drawable getIcon(Context c) {
    return c.getDrawable(2131241006);
  }

  @Override
  public String getModelName() {
    return null;
  }

  @Override
  public Integer getRawWeight() {
    return null;
  }

  @Override
  public Integer getWeight() {
    return null;
  }

  @Override
  public String getLogTag() {
    return "SchippersBWBLEReader";
  }

  @Override
  public boolean isExperimental() {
    return false;
  }

  @Override
  public boolean setUnit(int unit) {
    return false;
  }

  @Override
  public boolean setMaxWeight(int maxWeight) {
    return false;
  }

  @Override
  public boolean startReading() {
    // Sets 512 before enabling notifications, so the first frame that arrives is already handled
    // as a reading. If enabling fails and setNotifications has not already reset the status to 0,
    // it falls back to 256.
    if (hasBusyState()) {
      ConnectionController state = this.state;
      state.setStatus(512);
      if (!setNotifications(true) && state.status != 0) {
        state.setStatus(256);
      }
    }
    return false;
  }

  @Override
  public boolean stopReading() {
    if (hasBusyState()) {
      // The status leaves 512 first, so a frame still in flight makes the listener switch
      // notifications off.
      state.setStatus(256);
      setNotifications(false);
    }
    return false;
  }

  @Override
  public boolean resetScale() {
    return false;
  }

  @Override
  public String getDeviceLabel() {
    return getPairingPin();
  }
}
