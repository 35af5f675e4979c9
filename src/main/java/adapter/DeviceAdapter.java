/*
 * Shows one of three kinds of device entries in a list, chosen by mode: GATT connections for 0,
 * readers for 1 and scale readers for any other value. bindView casts every item to the type for
 * the current mode, so the list must hold only that type. Each row shows an icon, a display name,
 * a connected or last-seen status and a coloured marker for Bluetooth or scale devices.
 * startDiscovery registers a receiver and starts Bluetooth discovery. bindView colours the marker
 * of any device held in foundDevices differently from the others.
 */
package adapter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import app.databinding.adapters.ViewUtils;
import app.databinding.text.DateFormatter;
import device.BaseDevice;
import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.bluetooth.BluetoothHelper;
import app.core.ApplicatorFilter;
import androidx.fragment.app.Fragment;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import ble.drugapplicator.IdalDevice;
import ble.drugapplicator.GattConnection;
import scale.reader.ConfiguredScaleReader;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleReader;
import androidx.core.content.ContextCompat;
import eu.renrinex.android.R;

public final class DeviceAdapter<T> extends BaseAdapter {
  public final ArrayList<T> items;
  public final Context context;
  public final LayoutInflater inflater;
  /**
   * Devices met during discovery; bindView only checks membership here, by equals, against each
   * item's BluetoothDevice. The capacity of 20 only presizes the list.
   */
  public final ArrayList<BluetoothDevice> foundDevices = new ArrayList<>(20);
  /**
   * Selects the item type: 0 for GATT connections, 1 for readers, and anything else for scale
   * readers.
   */
  public final int mode;

  public DeviceAdapter(Context context, ArrayList<T> items, int mode) {
    this.mode = mode;
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.items = items;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Ids are plain positions and so change when items move, which is why hasStableIds reports
    // false.
    return position;
  }

  @Override
  public final boolean hasStableIds() {
    return false;
  }

  /** startDiscovery under the name the reader list's periodic refresh calls. */
  public final void refresh(Context context, Fragment fragment, Runnable callback) {
    startDiscovery(context, fragment, callback);
  }

  public final void startDiscovery(Context context, Fragment fragment, Runnable callback) {
    // Discovery needs a different permission depending on the API level
    int sdk = Build.VERSION.SDK_INT;
    // For example, API 28 asks for coarse location, API 30 for fine location, and API 31 or later
    // for the Bluetooth scan permission.
    String permission = sdk < 29 ? "android.permission.ACCESS_COARSE_LOCATION"
        : sdk < 31 ? "android.permission.ACCESS_FINE_LOCATION" : "android.permission.BLUETOOTH_SCAN";
    // Zero means the permission is granted. Without it, or with Bluetooth missing or off, the
    // method returns without registering anything, and the callback is not run.
    if (ContextCompat.checkSelfPermission(context, permission) == 0) {
      BluetoothAdapter btAdapter = BluetoothHelper.getAdapter2(context);
      if (btAdapter != null && btAdapter.isEnabled()) {
        // Any discovery already running is cancelled before the new receiver is registered and
        // discovery restarts.
        if (btAdapter.isDiscovering()) {
          btAdapter.cancelDiscovery();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.FOUND");
        filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        // The receiver listens for found-device and discovery-finished broadcasts and is given
        // this adapter, the fragment and the callback.
        context.registerReceiver(
          new BluetoothDiscoveryReceiver(this, context, fragment, callback),
          filter
        );
        btAdapter.startDiscovery();
      }
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Mode 0 rows hide the image view, since bindView gives GATT connections a null image.
    switch (mode) {
      case 0:
        View view = bindView(position, convertView, parent);
        view.findViewById(2131297308).setVisibility(View.GONE);
        return view;
      default:
        return bindView(position, convertView, parent);
    }
  }

  public final View bindView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(2131493289, parent, false);
    }

    T item = items.get(position);
    // currentDevice is used only for the last-seen time shown when the item is not connected.
    BaseDevice currentDevice;
    switch (mode) {
      case 0:
        // Mode 0 items are also cast to IdalDevice for the name, so they must be both
        // types.
        currentDevice = ((GattConnection) item).configuration;
        break;
      case 1:
        currentDevice = ((Reader) item).getDevice();
        break;
      default:
        currentDevice = ((ScaleReader) item).getDevice();
    }

    Context ctx = context;
    ((ImageView) convertView.findViewById(2131297308)).setImageDrawable(
      (switch (mode) {
        case 0 -> null;
        case 1 -> ((Reader) item).getIcon(context);
        default -> ((ScaleReader) item).getIcon(context);
      })
    );
    ((TextView) convertView.findViewById(2131297620)).setText(
      (switch (mode) {
        case 0 -> {
          IdalDevice connection = (IdalDevice) item;
          // A null context leaves the name empty. A device with no serial shows only the device
          // label; otherwise the label, a space and the serial are shown.
          if (ctx == null) {
            yield null;
          } else {
            yield connection.deviceInfo.serial == null ? ctx.getString(R.string.device)
                                 : (ViewUtils.concat(ctx.getString(R.string.device), " ", connection.deviceInfo.serial));
          }
        }
        case 1 -> ((Reader) item).getDisplayName(context);
        default -> ((ScaleReader) item).getDisplayName(context);
      })
    );
    boolean connected = false;
    TextView statusText = (TextView) convertView.findViewById(2131297386);
    switch (mode) {
      case 0:
        connected = ((GattConnection) item).isReadyToUse();
        break;
      case 1:
        connected = ((Reader) item).isConnected();
        break;
      default:
        connected = ((ScaleReader) item).isConnected();
    }

    if (connected) {
      statusText.setText(2131887668);
    } else {
      // When not connected, the status shows the formatted last-seen time. It falls back to a
      // fixed text when there is no device or no recorded time.
      Date date = currentDevice != null ? currentDevice.lastSeen : null;
      statusText.setText(
        date == null ? ctx.getText(2131887671)
                     : ctx.getString(
                         2131887670,
                         new Object[]{DateFormatter.formatDateWithFlags(ctx, date, false, 12)}
                       )
      );
    }

    FontAwesomeIcon icon;
    switch (mode) {
      case 0:
        GattConnection gattConnection = (GattConnection) item;
        icon = Icons.BLUETOOTH;
        break;
      case 1:
        Reader reader = (Reader) item;
        if (reader instanceof DeviceReader) {
          icon = Icons.BLUETOOTH;
        } else {
          icon = null;
        }
        break;
      default:
        ScaleReader scaleReader = (ScaleReader) item;
        if (scaleReader instanceof DeviceScaleReader) {
          icon = Icons.BLUETOOTH;
        } else if (scaleReader instanceof ConfiguredScaleReader) {
          icon = Icons.SCALE;
        } else {
          icon = null;
        }
    }

    // iconDrawable stays null for items without a marker, and passing that null below clears any
    // marker a recycled row still carries.
    IconDrawable iconDrawable;
    if (icon == null) {
      iconDrawable = null;
    } else {
      iconDrawable = new IconDrawable(ctx, icon);
      iconDrawable.setSize(ctx.getResources().getDimensionPixelSize(R.dimen.icon_size_default));
      BluetoothDevice btDevice;
      switch (mode) {
        case 0:
          btDevice = ((GattConnection) item).getDevice();
          break;
        case 1:
          Reader reader = (Reader) item;
          if (reader instanceof DeviceReader) {
            btDevice = ((DeviceReader) reader).bluetoothDevice;
          } else {
            btDevice = null;
          }
          break;
        default:
          ScaleReader scaleReader = (ScaleReader) item;
          if (scaleReader instanceof DeviceScaleReader) {
            btDevice = ((DeviceScaleReader) scaleReader).device;
          } else {
            btDevice = null;
          }
      }

      // Marker colour is chosen in three tiers: connected comes first, then a device found during
      // discovery, then the theme's tertiary text colour.
      if (connected) {
        iconDrawable.setColor(ContextCompat.getColor(ctx, R.color.summary_panel_apply_icon_style));
      } else if (btDevice != null && foundDevices.contains(btDevice)) {
        iconDrawable.setColor(ContextCompat.getColor(ctx, R.color.padding_adjuster_icon));
      } else {
        TypedValue typedValue = new TypedValue();
        // A theme without textColorTertiary throws NotFoundException with the attribute id in hex,
        // instead of colouring with an unresolved resource id.
        if (!ctx.getTheme().resolveAttribute(
              android.R.attr.textColorTertiary,
              typedValue,
              true
            )) {
          throw new Resources.NotFoundException(
            ApplicatorFilter.concat(
              "Resource attr ID #0x",
              Integer.toHexString(android.R.attr.textColorTertiary)
            )
          );
        }

        iconDrawable.setColor(ContextCompat.getColor(ctx, typedValue.resourceId));
      }
    }

    ((TextView) convertView.findViewById(2131297386))
        .setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
    return convertView;
  }
}
