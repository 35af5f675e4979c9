/*
 * Turns notifications from a SchippersBwbBleReader into weight broadcasts in grams while the
 * reader's status is 512, with at most one broadcast per 250 ms. In status 2 the first valid frame
 * moves the status to 256, and in any other status notifications are switched off.
 */
package scale.reader;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.SystemClock;

import app.farm.util.JsonHelpers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import connection.ConnectionController;
import io.sentry.android.core.SentryLogcatAdapter;

public final class SchippersNotificationListener implements CharacteristicListener2 {
  public final SchippersBwbBleReader reader;
  public final LocalBroadcastManager broadcaster;
  public long lastNotifyTime;

  public SchippersNotificationListener(SchippersBwbBleReader reader, LocalBroadcastManager broadcaster) {
    this.reader = reader;
    this.broadcaster = broadcaster;
  }

  @Override
  public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    // Frames that do not match the pattern, trailing CRLF included, are ignored without any status
    // change.
    var response = new String(characteristic.getValue());
    var matcher = SchippersResponse.responsePattern.matcher(response);
    if (matcher.matches()) {
      ConnectionController state = reader.state;
      int status = state.status;
      if (status == 2) {
        state.setStatus(256);
      } else if (status == 512) {
        var tareMode = matcher.group(1);
        var weightMode = matcher.group(2);
        var rawWeight = matcher.group(3);
        var rawUnit = matcher.group(4);
        long weight;
        try {
          // Spaces are dropped before parsing: "    1.50" in LB gives 1.5 × 453.59237 = 680.39,
          // rounded to 680; "  12.345" in KG gives 12345; GR is only rounded.
          var rawWeightNumeric = Float.parseFloat(rawWeight.replace(" ", ""));
          if (rawUnit.equalsIgnoreCase("lb")) {
            weight = Math.round(rawWeightNumeric * 453.59237);
          } else if (rawUnit.equalsIgnoreCase("kg")) {
            weight = Math.round(rawWeightNumeric * 1000);
          } else {
            weight = Math.round(rawWeightNumeric);
          }
        } catch (NumberFormatException e) {
          SentryLogcatAdapter.e(reader.getLogTag(), "Could not parse weight", e);
          return;
        }
        // Frames inside the 250 ms window are dropped, not queued. lastNotifyTime starts at 0, so
        // the first frame goes through.
        if (SystemClock.elapsedRealtime() - lastNotifyTime > 250) {
          // IS_STABLE is true when the first field is "ST"; TARE_ACTIVE is true unless the second
          // field is "NT".
          var intent = new Intent("nl.leeo.scale.reader.action.WEIGHT_READ")
            .putExtra("nl.leeo.scale.reader.extra.WEIGHT", (int) weight)
            .putExtra("nl.leeo.scale.reader.extra.IS_STABLE", JsonHelpers.equalsNullSafe(tareMode, "ST"))
            .putExtra("nl.leeo.scale.reader.extra.TARE_ACTIVE", !JsonHelpers.equalsNullSafe(weightMode, "NT"));
          broadcaster.sendBroadcast(intent);
          lastNotifyTime = SystemClock.elapsedRealtime();
        }
        return;
      }
      // Not reading: stop the notifications
      gatt.setCharacteristicNotification(characteristic, false);
    }
  }
}
