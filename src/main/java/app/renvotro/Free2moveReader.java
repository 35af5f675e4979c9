/*
 * Gives a reader reached through RfcommReader its fixed identity: a type string, a model name, an
 * icon and label from resources, and null for both info and device id. Its description is
 * therefore the configured device name, or the label alone.
 */
package app.renvotro;

import android.content.Context;
import android.graphics.drawable.Drawable;

import config.DeviceConfiguration;
import model.Article;

public final class Free2moveReader extends RfcommReader {
  public Free2moveReader(Context context, DeviceConfiguration deviceConfiguration, String logTag) {
    super(context, deviceConfiguration, logTag);
  }

  @Override
  public final String getReaderType() {
    return "Free2moveReader";
  }

  @Override
  public final String getModelName() {
    return "0000";
  }

  @Override
  public final Article getInfo() {
    return null;
  }

  @Override
  public final Drawable getIcon(Context context) {
    return context.getDrawable(2131240879);
  }

  @Override
  public final CharSequence getLabel(Context context) {
    return context.getText(2131887076);
  }

  @Override
  public final String getDeviceId() {
    return null;
  }
}
