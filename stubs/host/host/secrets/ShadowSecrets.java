package host.secrets;

import eu.renrinex.android.Secrets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native "secrets" library behind {@link Secrets} (libsecrets.so, loaded with
 * System.loadLibrary("secrets")), which is not here and is not rebuilt. Under Robolectric this
 * shadow loads nothing and answers every id as defined but empty, so Secrets.getSecretFor gives
 * null and the app's own development fallbacks are used. It holds no secret of its own.
 *
 * <p>Use: {@code @Config(shadows = ShadowSecrets.class)}.
 */
@Implements(Secrets.class)
public class ShadowSecrets {

    /** The real constructor loads the native library; nothing is loaded here. */
    @Implementation
    protected void __constructor__() {
    }

    /** Every id is defined and empty. */
    @Implementation
    protected String getSecret(int secretId) {
        return "";
    }
}
