package scale.reader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.farm.util.JsonHelpers;
import connection.ConnectionController;
import devices.scale.ScaleDevice;
import model.Article;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Base for all scale readers. Equality uses the log tag and the device, so two instances of one
 * reader kind for one device are equal; setActiveReader relies on this.
 */
public abstract class ScaleReader {
  public final ConnectionController state;
  /** The same controller, under the name the Ezi driver uses. */
  public final ConnectionController connectionController;
  /** The same controller, under the name the prepare-scale screen reads. */
  public final ConnectionController status;

  public ScaleReader(ScaleDevice device, ConnectionController state) {
    this.state = state;
    this.connectionController = state;
    this.status = state;
    // A listener is added to the controller's set on every construction.
    var deviceListener = new DeviceListener(device);
    ((CopyOnWriteArraySet) state.listeners).add(deviceListener);
  }

  public abstract String getLogTag();
  public abstract ScaleDevice getDevice();
  public abstract CharSequence getTitle(Context context);
  public abstract CharSequence getSubtitle(Context context);

  /** The name the scale is shown under in the device list (getSubtitle, as DeviceScaleReader). */
  public CharSequence getDisplayName(Context context) {
    return getSubtitle(context);
  }
  public abstract Article getProtocol();
  public abstract Drawable getIcon(Context context);
  public abstract String getModelName();
  public abstract boolean requiresConnection();
  public abstract void connect(boolean autoRead);
  public abstract void disconnect();
  public abstract boolean setTare(int scaleTare);
  public abstract boolean zeroScale();
  /** Tares the load now on the scale: zeroScale under the name the calibration dialog's buttons use. */
  public final boolean tare() {
    return zeroScale();
  }
  /** Whether the scale's device reports an RFID reader (ScaleDevice.supportsRfid). */
  public boolean supportsRfid() {
    return getDevice().supportsRfid();
  }
  /**
   * Whether the settings screen offers group weighing for this scale. Every ScaleDevice keeps the
   * isGroupScale flag and the settings form saves it for any device, so every reader offers it.
   */
  public boolean supportsGroupWeighing() {
    return true;
  }
  /** The model name, shown as the scale's description on the settings screen. */
  public String getDescription() {
    return getModelName();
  }
  public abstract boolean supportsTare();
  public abstract boolean supportsUnitChange();
  public abstract boolean supportsHold();
  public abstract boolean supportsCalibration();
  public abstract boolean supportsAutoConnect();
  public abstract boolean setUnit(int unit);
  public abstract boolean setMaxWeight(int maxWeight);
  public abstract boolean resetScale();

  /**
   * Start reading weights from the scale
   */
  public abstract boolean startReading();
  public abstract boolean stopReading();
  public abstract Integer getRawWeight();
  public abstract Integer getWeight();
  public abstract boolean isExperimental();

  /**
   * Same status test the RFCOMM reader applies before queueing a command.
   */
  public final boolean hasBusyState() {
    return JsonHelpers.containsFlag(new int[]{-256}, state.status);
  }

  public void resetState() {
  }

  /** Connected or reading: past the disconnected (0) and connecting (1) states. */
  public final boolean isConnected() {
    return state.state != 0 && state.state != 1;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    return obj instanceof ScaleReader && JsonHelpers.equalsNullSafe(getLogTag(), ((ScaleReader)obj).getLogTag())
      && JsonHelpers.equalsNullSafe(getDevice(), ((ScaleReader)obj).getDevice());
  }

  @Override
  public final int hashCode() {
    // Uses only the device, which stays consistent with equals since equal readers share a device;
    // getDevice must not return null here.
    return getDevice().hashCode();
  }
}
