/*
 * Builds the display details and identity of a Bluetooth reader from its advertised device name.
 * The pattern splits a name such as APR650_123456 into a model number (650) and a six-digit id
 * (123456). The label then shows APR-650 and getDeviceId returns "123456"; a name that fails the
 * pattern gives the plain APR label and a null id.
 */
package app.renvotro;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.bluetooth.BluetoothHelper;
import app.farm.util.StringUtils;
import config.DeviceConfiguration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AprReader extends BluetoothReader {

    /**
     * Only the four listed model numbers match, and the id must be exactly six digits, so
     * APR700_123456 and APR650_12345 both fail.
     */
    public static final Pattern APR_PATTERN = Pattern.compile("^APR(250|450|600|650)_([0-9]{6})$");

    public AprReader(Context context, DeviceConfiguration settings, String str) {
        super(context, settings, str);
    }

    @Override
    public final Drawable getIcon(Context context) {
        return context.getDrawable(2131230855);
    }

    @Override
    public final CharSequence getLabel(Context context) {
        // Without connect permission the device name is not read, so the title falls back to the
        // plain "APR".
        String obj = BluetoothHelper.hasConnectPermission(context) ? bluetoothDevice.getName() : null;
        String title;
        Matcher matcher;
        if (!StringUtils.isEmpty(obj) && (matcher = APR_PATTERN.matcher(obj)).matches()) {
            title = "APR-" + matcher.group(1);
        } else {
            title = "APR";
        }
        // The title is formatted into a string resource, so a matched name yields a label built
        // around APR-650 rather than the raw device name.
        return context.getString(2131886158, title);
    }

    @Override
    public final String getReaderType() {
        return "RenvotroAPRReader";
    }

    @Override
    public final String getModelName() {
        return "1234";
    }

    @Override
    public final String getDeviceId() {
        String name = bluetoothDevice.getName();
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        Matcher matcher = APR_PATTERN.matcher(name);
        if (matcher.matches()) {
            return matcher.group(2);
        }
        return null;
    }
}
