/*
 * Defines a message type with three text fields and an integer mode, read through plain getters.
 * One shared default instance is built in the static block. It is returned by getDefaultInstance
 * and by selector 6 of m, and it is passed to MessageBuilder and the D0_2 descriptor.
 */
package app.message;

import app.proto.MessageBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;

public final class ConfigItem extends f0_2 implements w0_2 {

    private static final ConfigItem DEFAULT_INSTANCE;

    static {
        ConfigItem message = new ConfigItem();
        DEFAULT_INSTANCE = message;
        h(ConfigItem.class, message);
    }

    private String title = "";
    private String summary = "";
    private String detail = "";

    private int bitField;
    private int mode;

    public static ConfigItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int what, f0_2 arg) {
        // The selector is shifted down by one, so what = 1 reaches case 0, and any value below 1
        // or above 6 falls to default and returns null.
        switch (what - 1) {
            case 0:
                return (byte) 1; // always initialized
            case 1:
                return null;
            case 2:
                return new D0_2(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                ModeField.MODE,
                                "",
                                "",
                                ""
                        }
                );
            case 3:
                return new ConfigItem();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    // --- Getters ---

    public String getTitle() { return title; }
    public String getDetail() { return detail; }
    public String getSummary() { return summary; }

    /**
     * Maps the stored mode to its code; unknown values map to 1.
     */
    public int getModeCode() {
        // Translates 0, 1 and 2 to 1, 2 and 3, so mode 2 gives 3. An out-of-range mode such as 7
        // also gives 1, so callers cannot tell it apart from mode 0.
        switch (mode) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 1;
        }
    }
}
