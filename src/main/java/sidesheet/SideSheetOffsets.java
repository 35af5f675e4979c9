/*
 * Computes sheet offsets and applies margins for one of two sides, chosen by mode. Mode 0 uses the
 * left margin and the view's right edge, and every other mode value takes the default branch,
 * which uses the right margin and the view's left edge. All results come from arithmetic on the
 * behavior's b0, c0, d0 and e0 fields.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetOffsets {
    public final int mode;
    public final SideSheetBehavior behavior;

    public SideSheetOffsets(SideSheetBehavior behavior, int mode) {
        this.mode = mode;
        this.behavior = behavior;
    }

    public int getInnerOffset() {
        switch (mode) {
            case 0:
                SideSheetBehavior sideSheet = this.behavior;
                return Math.max(0, sideSheet.d0 + sideSheet.e0);
            default:
                SideSheetBehavior sideSheet2 = this.behavior;
                // Clamped at zero: with c0 1080, b0 300 and e0 16 this gives 1080 - 300 - 16 =
                // 764, and any negative result becomes 0.
                return Math.max(0, (sideSheet2.c0 - sideSheet2.b0) - sideSheet2.e0);
        }
    }

    public int getOuterOffset() {
        switch (mode) {
            case 0:
                SideSheetBehavior sideSheet = this.behavior;
                return (-sideSheet.b0) - sideSheet.e0;
            default:
                SideSheetBehavior sideSheet2 = this.behavior;
                return sideSheet2.c0;
        }
    }

    public int getEdgeOffset(View view) {
        switch (mode) {
            case 0:
                return view.getRight() + this.behavior.e0;
            default:
                return view.getLeft() - this.behavior.e0;
        }
    }

    public int getSideDirection() {
        switch (mode) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    public void setMarginForSide(ViewGroup.MarginLayoutParams params, int margin) {
        switch (mode) {
            case 0:
                params.leftMargin = margin;
                break;
            default:
                params.rightMargin = margin;
                break;
        }
    }
}
