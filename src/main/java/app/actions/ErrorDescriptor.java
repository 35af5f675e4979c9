/*
 * Maps a variant number to a validation error made of a byte code and a localized label read from
 * string resources. Variants 0 to 10 yield the small positive codes 1 or 2, which
 * ErrorDescriptorRegistry uses as keys, while 11 to 16 yield distinct negative codes. Several
 * variants share a label, so the variant, not the text, tells them apart.
 */
package app.actions;

import app.validation.ValidationError;

import eu.renrinex.android.R;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorDescriptor implements ValidationError {

    /**
     * Set once in the constructor, it selects the case in both switches.
     */
    public final int variant;

    public ErrorDescriptor(int variant) {
        this.variant = variant;
    }

    @Override
    public final byte getErrorCode() {
        // Variant 14, and any value outside the listed cases, falls to the default and gets -125,
        // which sits between the codes of 13 (-126) and 15 (-124).
        switch (this.variant) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 1;
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
                return 1;
            case 7:
                return 2;
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 2;
            case 11:
                return -128;
            case 12:
                return -127;
            case 13:
                return -126;
            case 15:
                // The action results of their own (ActionResults) count on after the default.
                return -124;
            case 16:
                return -123;
            default:
                return -125;
        }
    }

    @Override
    public final CharSequence getLabel(Context context) {
        // Variants 3 and 4 share one text, as do 0 and 8, and also 1, 9 and 10; variants 6 and 7
        // return plain Strings through getString rather than styled text.
        switch (this.variant) {
            case 0:
                return context.getText(2131887874);
            case 1:
                return context.getText(2131886485);
            case 2: {
                CharSequence text = context.getText(2131887871);
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                return text;
            }
            case 3:
                return context.getText(2131887892);
            case 4:
                return context.getText(2131887892);
            case 5:
                return context.getText(2131887886);
            case 6:
                return context.getString(2131887436);
            case 7:
                return context.getString(2131887434);
            case 8:
                return context.getText(2131887874);
            case 9:
                return context.getText(2131886485);
            case 10:
                return context.getText(2131886485);
            case 11:
                return context.getText(2131887788);
            case 12:
                return context.getText(2131887867);
            case 13:
                return context.getText(2131887870);
            case 15:
                return context.getText(R.string.action_result_pig_removed);
            case 16:
                return context.getText(R.string.action_result_already_done);
            default:
                return context.getText(2131887869);
        }
    }
}
