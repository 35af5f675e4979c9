/*
 * Gives a reader reached through RfcommReader its fixed identity: a type string, a model name, an
 * icon and label from resources, and null for info and device id.
 */
package app.renvotro;

import android.content.Context;
import android.graphics.drawable.Drawable;

import config.DeviceConfiguration;
import model.Article;

import java.util.regex.Pattern;

public final class MerkoMaticReader extends RfcommReader {
  /**
   * The alternation splits the pattern into "^MerkoMatic01" and "MM_BT(-[0-9]+)?$". findFactory
   * uses matches(), so the whole name must fit one side: "MerkoMatic01", "MM_BT" and "MM_BT-2"
   * match.
   */
  public static final Pattern NAME_PATTERN = Pattern.compile("^MerkoMatic01|MM_BT(-[0-9]+)?$");

  public MerkoMaticReader(Context context, DeviceConfiguration deviceConfiguration, String logTag) {
    super(context, deviceConfiguration, logTag);
  }

  @Override
  public final String getReaderType() {
    return "MerkoMaticReader";
  }

  @Override
  public final String getModelName() {
    return "1234";
  }

  @Override
  public final Article getInfo() {
    return null;
  }

  @Override
  public final Drawable getIcon(Context context) {
    return context.getDrawable(2131240940);
  }

  @Override
  public final CharSequence getLabel(Context context) {
    return context.getText(2131887336);
  }

  @Override
  public final String getDeviceId() {
    return null;
  }

}
