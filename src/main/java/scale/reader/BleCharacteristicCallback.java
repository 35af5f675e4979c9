/*
 * Parses each notification from the scale's BLE characteristic according to the response type the
 * owning reader currently expects in state2. The first byte of the value gives the payload length.
 * The rest is read as a string, trimmed to that length, and matched against the status, serial or
 * weight pattern. A status reply updates the reader's battery info and broadcasts it when it
 * changes. A serial reply sets the reader's deviceName. A weight line is converted to grams and
 * broadcast only while the connection state is 512.
 */
package scale.reader;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import app.farm.util.JsonHelpers;
import connection.ConnectionController;
import io.sentry.android.core.SentryLogcatAdapter;
import model.Article;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BleCharacteristicCallback implements CharacteristicListener2 {
  public final AllScalesBleReader owner;

  public BleCharacteristicCallback(AllScalesBleReader owner) {
    this.owner = owner;
  }

  @Override
  public void onCharacteristicChanged(@SuppressWarnings("unused") BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    // With no expected response type there is nothing to match the data against, so the
    // notification is dropped.
    if (this.owner.state2 == null) return;

    // Offset 1 skips the leading length byte, which the next line reads as the expected character
    // count.
    String data = characteristic.getStringValue(1);
    byte expected = characteristic.getValue()[0];
    // A short payload is logged and dropped; it is not kept for a later notification. Extra
    // trailing characters are cut off instead.
    if (data.length() < expected) {
      SentryLogcatAdapter.w("AllScalesBLEReader", "Received incomplete data: " + data + "; missing " + (expected - data.length()) + "character(s)");
      return;
    } else if (data.length() > expected) {
      data = data.substring(0, expected);
    }

    final Pattern dataPattern;
    // Code 0 expects a status reply, code 1 a serial reply and any other code a weight line; the
    // switch below must use the same mapping.
    switch (this.owner.state2.code) {
      case 0:
        dataPattern = ScaleProtocol.statusPattern;
        break;
      case 1:
        dataPattern = ScaleProtocol.serialPattern;
        break;
      default:
        dataPattern = ScaleProtocol.weightLinePattern;
        break;
    }

    final Matcher m = dataPattern.matcher(data);
    if (m.matches()) {
      final ResponseType responseType = this.owner.state2;
      switch (responseType.code) {
        default:
          ConnectionController readState = responseType.owner.state;
          // Weights are only reported while the connection state is 512; in any other state a
          // matching line is ignored.
          if (readState.current != 512) {
            break;
          }
          final String zone = m.group(1);
          final String unit = m.group(4);
          final int weight;
          try {
            // Converts to grams: with unit "kg", " 1.25" becomes 1250; with "lb", 2.0 becomes 907;
            // any other unit only rounds the value.
            float floatValue = Float.parseFloat(m.group(3).trim());
            weight = "lb".equalsIgnoreCase(unit) ? (int) Math.round(floatValue * 453.59237)
              : "kg".equalsIgnoreCase(unit) ? Math.round(floatValue * 1000)
              : Math.round(floatValue);
          } catch (Exception e) {
            SentryLogcatAdapter.e("AllScalesBLEReader", "Could not parse weight", e);
            break;
          }
          // IS_STABLE is true only for zone "ST".
          Intent weightReadIntent = new Intent("nl.leeo.scale.reader.action.WEIGHT_READ")
            .putExtra("nl.leeo.scale.reader.extra.WEIGHT", weight)
            .putExtra("nl.leeo.scale.reader.extra.IS_STABLE", JsonHelpers.equalsNullSafe(zone, "ST"));
          responseType.owner.settings.sendBroadcast(weightReadIntent);
          break;

        case 0:
          // The pattern allows a single digit, so levels 0 to 9 map to 10% to 100%; for example
          // "PW: 1 BT: 4" gives 50% and charging.
          int percentage = (Integer.parseInt(m.group(2)) + 1) * 10;
          if (percentage >= 0 && percentage <= 100) {
            byte b = (byte) percentage;
            String isPluggedIn = m.group(1);
            boolean isCharging = "1".equals(isPluggedIn);
            final AllScalesBleReader reader = responseType.owner;
            final Article scaleInfo = new Article(b, isCharging);
            // Objects.equals on the new and stored info decides the broadcast, so a repeated
            // status is stored again but not re-sent.
            final boolean unchanged = Objects.equals(reader.scaleInfo, scaleInfo);
            reader.scaleInfo = scaleInfo;
            if (!unchanged) {
              Intent batteryIntent = new Intent("nl.leeo.scale.reader.action.BATTERY_CHANGED")
                .putExtra("nl.leeo.scale.reader.extra.BATTERY_PERCENTAGE", (int) b)
                .putExtra("nl.leeo.scale.reader.extra.IS_CHARGING", isCharging);
              reader.settings.sendBroadcast(batteryIntent);
            }
          }
          break;

        case 1:
          String serialNumber = m.group(1);
          responseType.owner.deviceName = serialNumber;
          break;
      }
    } else {
      // Logs the rejected string together with its UTF-8 bytes, so control characters such as the
      // line ending are visible.
      SentryLogcatAdapter.e("AllScalesBLEReader", this.owner.state2.getClass().getName() + " cannot parse value: " + data + " (" + Arrays.toString(data.getBytes(StandardCharsets.UTF_8)) + ")");
    }
  }
}
