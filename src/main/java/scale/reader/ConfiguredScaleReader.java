/*
 * Base for readers configured with a network address. Host and port come from the
 * NetworkScaleDevice, each falling back to a subclass default when unset. The subtitle shows the
 * configured device name, or else the title.
 */
package scale.reader;

import android.content.Context;

import app.farm.util.StringUtils;
import connection.ConnectionController;
import devices.scale.NetworkScaleDevice;
import devices.scale.ScaleDevice;

public abstract class ConfiguredScaleReader extends ScaleReader {
  public final NetworkScaleDevice config;

  public ConfiguredScaleReader(NetworkScaleDevice config, ConnectionController state) {
    super(config, state);
    this.config = config;
  }

  @Override
  public final ScaleDevice getDevice() {
    return this.config;
  }

  public String getHost() {
    final String host = this.config.hostname;
    // An empty hostname uses getDefaultHost instead.
    return StringUtils.isEmpty(host) ? getDefaultHost() : host;
  }

  public abstract String getDefaultHost();

  public int getPort() {
    final int port = this.config.port;
    // Zero or negative ports count as unset.
    return port > 0 ? port : getDefaultPort();
  }

  public abstract int getDefaultPort();

  public abstract boolean usesTls();

  @Override
  public final CharSequence getSubtitle(Context context) {
    return this.config.deviceName != null ? this.config.deviceName : getTitle(context);
  }
}
