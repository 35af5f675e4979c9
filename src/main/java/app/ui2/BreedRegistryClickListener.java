/*
 * Routes clicks on a breed-registry code screen by kind: 0 starts a code scan, 1 saves with no
 * code, and any other value saves the typed code.
 */
package app.ui2;

import androidx.activity.result.ActivityResultLauncher;
import android.view.View;

import app.farm.util.StringUtils;
import app.ui4.ResourceLabels;
import eu.renrinex.android.fragment.BreedRegistryCodeFragment;

public final class BreedRegistryClickListener implements View.OnClickListener {
    public final int kind;
    public final BreedRegistryCodeFragment fragment;

    public BreedRegistryClickListener(BreedRegistryCodeFragment breedRegistryCodeFragment, int kind) {
        this.kind = kind;
        this.fragment = breedRegistryCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BreedRegistryCodeFragment breedRegistryCodeFragment = this.fragment;
                ActivityResultLauncher codeScanLauncher = breedRegistryCodeFragment.scanLauncher;
                // When the fragment holds no scan launcher, a ResourceLabels flow built on the
                // fragment is started instead, so the scan button still does something.
                if (codeScanLauncher != null) {
                    codeScanLauncher.launch(null);
                    return;
                } else {
                    new ResourceLabels(breedRegistryCodeFragment).start();
                    return;
                }
            case 1:
                // Kind 1 passes validateAndSave null in place of a code, while the default branch
                // passes the input field's text after StringUtils.normalize.
                this.fragment.validateAndSave(null);
                return;
            default:
                BreedRegistryCodeFragment breedRegistryCodeFragment2 = this.fragment;
                breedRegistryCodeFragment2.validateAndSave(StringUtils.normalize(breedRegistryCodeFragment2.binding.codeInput.getText().toString()));
                return;
        }
    }
}
