/*
 * Resets a scale controller when a dialog is dismissed. The kind value, set at construction,
 * selects one of 29 explicit cases or the default, and each of them calls reset on the same
 * controller. Branches differ only in null handling: kinds 0, 1, 6 to 12, 21 to 28 and the default
 * skip the reset when the controller is null. Kinds 2 to 5 and 13 to 20 call it directly, so they
 * need a non-null controller.
 */
package app.ui2;

import android.content.DialogInterface;

import app.weight.filter.ScaleController;

public final class DismissListener2 implements DialogInterface.OnDismissListener {

    public final int kind;

    /**
     * May be null; whether a null controller is tolerated depends on the kind.
     */
    public final ScaleController controller;

    public DismissListener2(ScaleController scanController, int i) {
        this.kind = i;
        this.controller = scanController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                var scanController = controller;
                // For kinds 0 and 1 a null controller makes dismissal do nothing.
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 1: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            // Kinds 2 to 5 reset without a null check, so a listener built for them with a null
            // controller throws NullPointerException on dismiss.
            case 2:
                controller.reset();
                break;
            case 3:
                controller.reset();
                break;
            case 4:
                controller.reset();
                break;
            case 5:
                controller.reset();
                break;
            // Kinds 6 to 12 follow the same null-tolerant pattern as kinds 0 and 1.
            case 6: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 7: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 8: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 9: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 10: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 11: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 12: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 13:
                // Kinds 13 to 20 also reset without a null check and need a non-null controller.
                controller.reset();
                break;
            case 14:
                controller.reset();
                break;
            case 15:
                controller.reset();
                break;
            case 16:
                controller.reset();
                break;
            case 17:
                controller.reset();
                break;
            case 18:
                controller.reset();
                break;
            case 19:
                controller.reset();
                break;
            case 20:
                controller.reset();
                break;
            // Kinds 21 to 28 return to the null-tolerant pattern.
            case 21: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 22: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 23: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 24: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 25: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 26: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 27: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            case 28: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
            // Kinds above 28 and negative kinds land here and reset only when a controller is
            // present.
            default: {
                var scanController = controller;
                if (scanController != null) {
                    scanController.reset();
                }
                break;
            }
        }
    }

}
