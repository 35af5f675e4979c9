/*
 * Receives activity results for a PigRegistrationFragment. Mode 0 expects a long[] of pig-group
 * ids, stores it on the fragment and then calls updatePigGroups. Any other mode expects a scanned
 * code String and passes it to onCodeScanned. A null result changes nothing, and a result of the
 * wrong type throws ClassCastException.
 */
package app.ui2;

public final class ValueCallbackAdapter implements androidx.activity.result.ActivityResultCallback {
    public final int mode;
    public final PigRegistrationFragment fragment;

    public ValueCallbackAdapter(PigRegistrationFragment pigRegistrationFragment, int i) {
        this.mode = i;
        this.fragment = pigRegistrationFragment;
    }

    @Override // d.b_2
    public final void onActivityResult(Object result) {
        switch (this.mode) {
            case 0: {
                final long[] jArr = (long[]) result;
                if (jArr != null) {
                    final PigRegistrationFragment pigRegistrationFragment = this.fragment;
                    pigRegistrationFragment.pigGroupIds = jArr;
                    pigRegistrationFragment.updatePigGroups();
                    return;
                }
                this.fragment.getClass();
                return;
            }
            default: {
                final String s = (String) result;
                if (s != null) {
                    this.fragment.onCodeScanned(s);
                    return;
                }
                this.fragment.getClass();
            }
        }
    }
}
