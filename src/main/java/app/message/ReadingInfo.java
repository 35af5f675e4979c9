/*
 * Defines a message type with five text fields and two optional InfoDetail entries, built around
 * one static default instance. Selector 1 of m always reports the value 1 without keeping a cached
 * flag. The InfoDetail getters substitute InfoDetail's default instance for an unset entry rather
 * than returning null.
 */
package app.message;

import app.proto.MessageBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;

public final class ReadingInfo extends f0_2 implements w0_2 {

    private static final ReadingInfo DEFAULT_INSTANCE;

    static {
        ReadingInfo message = new ReadingInfo();
        DEFAULT_INSTANCE = message;
        h(ReadingInfo.class, message);
    }

    /**
     * Each text field starts as the empty string rather than null, so these getters return a
     * non-null String until a field is assigned.
     */
    private String label = "";
    private String code = "";
    private String value = "";
    private String unit = "";
    private String note = "";

    private InfoDetail primaryInfo;
    private InfoDetail secondaryInfo;

    private int bitField;

    public static ReadingInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int what, f0_2 arg) {
        // Selectors 1 and 2 are fixed answers here: 1 yields (byte) 1 and 2 yields null, and
        // neither touches any state.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new D0_2(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", "", "", "", ""}
                );
            case 3:
                return new ReadingInfo();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    // ---- Getters ----

    public InfoDetail getPrimaryInfo() {
        // An unset primaryInfo reads as InfoDetail's default instance, and getSecondaryInfo below
        // follows the same rule.
        return primaryInfo == null ? InfoDetail.getDefaultInstance() : primaryInfo;
    }

    public InfoDetail getSecondaryInfo() {
        return secondaryInfo == null ? InfoDetail.getDefaultInstance() : secondaryInfo;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getNote() {
        return note;
    }

    public String getLabel() {
        return label;
    }
}
