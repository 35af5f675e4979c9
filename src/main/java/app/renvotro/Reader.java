/*
 * Base type for every RFID reader. Subclasses supply type, device id, label, icon and connection
 * state, and the base builds description, equality and the isSupported check from them. Two
 * readers are equal when both type and configuration match. The hash uses the configuration alone,
 * so equal readers always hash alike.
 */
package app.renvotro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import config.ReaderConfiguration;
import model.Article;

import java.io.IOException;

public abstract class Reader {
  public final ReaderConfiguration device;

  public Reader(ReaderConfiguration device) {
    this.device = device;
  }

  /** Whether the reader keeps reading by itself while connected. */
  public boolean autoRead;

  public boolean isAutoRead() {
    return this.autoRead;
  }

  public void setAutoRead(boolean autoRead) {
    this.autoRead = autoRead;
  }

  public abstract String getReaderType();

  public abstract boolean canReconnect();

  public abstract Article getInfo();

  public abstract void disconnect();

  public abstract void connect(boolean autoStart) throws IOException;

  public abstract boolean startScan(boolean continuous);

  public abstract boolean stopScan();

  /** stopScan under the name the reader screens call when they leave the foreground. */
  public final boolean stopReading() {
    return stopScan();
  }

  public abstract String getDeviceId();

  public ReaderConfiguration getDevice() {
    return this.device;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    // Readers of different types on the same configuration are not equal, though their hashes
    // match.
    if (object instanceof Reader) {
      Reader other = (Reader) object;
      if (JsonHelpers.equalsNullSafe(this.getReaderType(), other.getReaderType())
          && JsonHelpers.equalsNullSafe(this.getDevice(), other.getDevice())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // getDevice must not be null here, or this throws NullPointerException; equals tolerates null.
    return this.getDevice().hashCode();
  }

  public CharSequence getDescription(Context context) {
    // Label, then a space and the device id when it is non-empty: label "Reader" with id "42"
    // gives "Reader 42".
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.getLabel(context));
    String string = this.getDeviceId();
    if (!StringUtils.isEmpty(string)) {
      spannableStringBuilder.append(' ').append(string);
    }
    return spannableStringBuilder;
  }

  public abstract CharSequence getLabel(Context context);

  /** The reader's row text in the device list: getDescription (label and device id). */
  public CharSequence getDisplayName(Context context) {
    return getDescription(context);
  }

  /** Connected as far as sendCommand needs (isSupported). */
  public final boolean isConnected() {
    return isSupported();
  }

  public abstract Drawable getIcon(Context context);

  public abstract int getConnectionState();

  /**
   * sendCommand, isConnected and DeviceReader.isReadyToConnect all depend on this check of the
   * current state against the -256 flag.
   */
  public final boolean isSupported() {
    int state = this.getConnectionState();
    return JsonHelpers.containsFlag(new int[]{-256}, state);
  }


  /** The connection state (getConnectionState): 0 disconnected, 1 connecting, 2 connected, 256 and up reading. */
  public final int getState() {
    return getConnectionState();
  }
}
