package appupdate;

import app.cache.holder.MultiTypeHolder;
import app.pigs.PlayCoreInstallListener;

/**
 * Pairs a holder with an install listener so both travel as one value; neither is checked for
 * null.
 */
public final class ManagerWithCallback {

    public final MultiTypeHolder manager;
    public final PlayCoreInstallListener callback;

    public ManagerWithCallback(
            MultiTypeHolder manager,
            PlayCoreInstallListener callback) {
        this.manager = manager;
        this.callback = callback;
    }
}
