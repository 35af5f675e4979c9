/*
 * Acts as an ActivityResultLauncher without starting any activity: launch records key as the
 * fragment's barcodeType and starts a ResourceLabels for that fragment.
 */
package app.ui2;

import app.ui4.ResourceLabels;

public final class CompanyLoginCallback extends androidx.activity.result.ActivityResultLauncher<Object> {
    public final ErrorCorrectionFragment value;
    public final String key;

    public CompanyLoginCallback(ErrorCorrectionFragment barcodeScanFragment, String str) {
        this.value = barcodeScanFragment;
        this.key = str;
    }

    @Override
    public final void launch(Object obj, androidx.core.app.ActivityOptionsCompat options) {
        // The input must be a String, otherwise this cast throws ClassCastException.
        String str = (String) obj;
        this.value.barcodeType = this.key;
        new ResourceLabels(this.value).start();
    }

    /** Nothing is registered: the scan runs in-process through ErrorCorrectionAction. */
    @Override
    public final void unregister() {
    }

    /** No contract: the scan runs in-process through ErrorCorrectionAction. */
    @Override
    public final androidx.activity.result.contract.ActivityResultContract getContract() {
        return null;
    }
}
