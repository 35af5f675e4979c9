/*
 * Defines a message type holding an optional device entry, brand, model and version strings, and
 * four l0_2 collections. The constructor points all four collections at the same C0_2.T object.
 * The accessors hand back those references directly, so callers see that shared object until a
 * field is replaced. The static default instance, the D0_2 descriptor in m and the cached
 * initialization flag follow the same pattern as Measurement.
 */
package app.message;

import app.proto.MessageBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.C0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;

public final class ReaderSettings extends f0_2 implements w0_2 {

    private static final ReaderSettings DEFAULT_INSTANCE;

    static {
        ReaderSettings message = new ReaderSettings();
        DEFAULT_INSTANCE = message;
        h(ReaderSettings.class, message);
    }

    private int bitField;

    private H_2 device;

    private byte memoizedIsInitialized = 2;

    private String brand = "";
    private String model = "";
    private String version = "";

    private l0_2 options;
    private l0_2 entries;
    private l0_2 values;
    private l0_2 ranges;

    public ReaderSettings() {

        // Each assignment copies the field set just before it, so options, entries, values and
        // ranges all end up referring to the one C0_2.T object.
        options = C0_2.T;
        entries = options;
        values = entries;
        ranges = values;
    }

    public static ReaderSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int what, f0_2 arg) {
        switch (what - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                // The descriptor's object array passes the I_2, ConfigItem and G_2 class objects
                // alongside the strings.
                return new D0_2(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "", "", "", "", "",
                                I_2.class,
                                "",
                                ConfigItem.class,
                                "",
                                "",
                                G_2.class,
                                ""
                        }
                );
            case 3:
                return new ReaderSettings();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Selectors without a case, including what = 2, set the cached flag to 0 for a
                // null arg and to 1 otherwise, then return null.
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    // --- Accessors ---

    public H_2 getDevice() {
        // When device is unset, this returns the result of H_2.n() instead of null.
        return device == null ? H_2.n() : device;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public l0_2 getRanges() {
        return ranges;
    }

    public l0_2 getEntries() {
        return entries;
    }

    public l0_2 getOptions() {
        return options;
    }

    public l0_2 getValues() {
        return values;
    }
}
