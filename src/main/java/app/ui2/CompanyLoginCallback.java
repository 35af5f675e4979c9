package app.ui2;

import app.ui4.ErrorCorrectionAction;

public final class CompanyLoginCallback extends d.c_2 {
    public final ErrorCorrectionFragment value;
    public final String key;

    public CompanyLoginCallback(ErrorCorrectionFragment barcodeScanFragment, String str) {
        this.value = barcodeScanFragment;
        this.key = str;
    }

    @Override
    public final void a(Object obj) {
        String str = (String) obj;
        // barcodeType must be set before the action is created from the fragment.
        this.value.barcodeType = this.key;
        new ErrorCorrectionAction(this.value).execute();
    }
}
