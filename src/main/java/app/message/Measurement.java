/*
 * Defines a message type holding two doubles, a raw value and a scale. It has a shared default
 * instance and an initialization flag cached in memoizedIsInitialized.
 */
package app.message;

import app.proto.MessageBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;

public final class Measurement extends f0_2 implements w0_2 {

    private static final Measurement DEFAULT_INSTANCE;

    static {
        Measurement message = new Measurement();
        DEFAULT_INSTANCE = message;
        h(Measurement.class, message);
    }

    private int bitField;

    private double rawValue;
    private double scale;

    /**
     * Starts at 2 and is returned by selector 1 of m. Any selector routed to default overwrites it
     * with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    public static Measurement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int what, f0_2 arg) {
        switch (what - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return new D0_2(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ""}
                );
            case 3:
                return new Measurement();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Case 1 has no label, so what = 2 lands here: a null arg stores 0, any other arg
                // stores 1, and the call returns null.
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    // --- Getters ---

    public double getRawValue() {
        return rawValue;
    }

    public double getScale() {
        return scale;
    }
}
