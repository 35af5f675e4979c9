/*
 * Fills an inherited target, used as a SparseArray, with the shared ErrorDescriptor instances that
 * belong to one variant. Each descriptor is stored under the key equal to its own getErrorCode, so
 * a lookup by code returns the matching descriptor; variant 0, for example, stores ERROR_0 (code
 * 1) under 1 and ERROR_1 (code 2) under 2. Variants 1 and 2 register only key 1.
 */
package app.actions;

import app.validation.ActionRecorder;

import android.util.SparseArray;

public final class ErrorDescriptorRegistry extends ActionRecorder {

    /**
     * These are static and shared: ERROR_n wraps variant n, so its code and label come from case n
     * of ErrorDescriptor's switches, and every registry reuses the same instance.
     */
    public static final ErrorDescriptor ERROR_0 = new ErrorDescriptor(0);

    public static final ErrorDescriptor ERROR_1 = new ErrorDescriptor(1);

    public static final ErrorDescriptor ERROR_2 = new ErrorDescriptor(2);

    public static final ErrorDescriptor ERROR_3 = new ErrorDescriptor(3);

    public static final ErrorDescriptor ERROR_4 = new ErrorDescriptor(4);

    public static final ErrorDescriptor ERROR_5 = new ErrorDescriptor(5);

    public static final ErrorDescriptor ERROR_6 = new ErrorDescriptor(6);

    public static final ErrorDescriptor ERROR_7 = new ErrorDescriptor(7);

    public static final ErrorDescriptor ERROR_8 = new ErrorDescriptor(8);

    public static final ErrorDescriptor ERROR_9 = new ErrorDescriptor(9);

    public static final ErrorDescriptor ERROR_10 = new ErrorDescriptor(10);

    /**
     * Picks the descriptor set in populate; values 5 and above all take the default set of ERROR_8
     * to ERROR_10.
     */
    public final int variant;

    public ErrorDescriptorRegistry(int variant) {
        super(2);
        this.variant = variant;
    }

    /** Registers the descriptors of this variant, keyed by error code. */
    @Override
    public final void populate() {
        switch (this.variant) {
            // SparseArray.append is cheapest when each key exceeds the keys already stored, which
            // the 1-then-2 order used in every case provides.
            case 0:
                ErrorDescriptor errorDescriptor0 = ERROR_0;
                ((SparseArray) target).append(1, errorDescriptor0);
                ErrorDescriptor errorDescriptor1 = ERROR_1;
                ((SparseArray) target).append(2, errorDescriptor1);
                break;
            case 1:
                ErrorDescriptor errorDescriptor2 = ERROR_2;
                ((SparseArray) target).append(1, errorDescriptor2);
                break;
            case 2:
                ErrorDescriptor errorDescriptor3 = ERROR_3;
                ((SparseArray) target).append(1, errorDescriptor3);
                break;
            case 3:
                ErrorDescriptor errorDescriptor4 = ERROR_4;
                ((SparseArray) target).append(1, errorDescriptor4);
                ErrorDescriptor errorDescriptor5 = ERROR_5;
                ((SparseArray) target).append(2, errorDescriptor5);
                break;
            case 4:
                ErrorDescriptor errorDescriptor6 = ERROR_6;
                ((SparseArray) target).append(1, errorDescriptor6);
                ErrorDescriptor errorDescriptor7 = ERROR_7;
                ((SparseArray) target).append(2, errorDescriptor7);
                break;
            default:
                ErrorDescriptor errorDescriptor8 = ERROR_8;
                ((SparseArray) target).append(1, errorDescriptor8);
                ErrorDescriptor errorDescriptor9 = ERROR_9;
                ((SparseArray) target).append(2, errorDescriptor9);
                ErrorDescriptor errorDescriptor10 = ERROR_10;
                ((SparseArray) target).append(2, errorDescriptor10);
                break;
        }
    }
}
