/*
 * Loads a native library when constructed and reads strings from it by each SecretId's code.
 * getSecretFor throws when the native call returns null and turns an empty string into null.
 */
package eu.renrinex.android;

import app.ui4.SecretId;

public final class Secrets {
    public Secrets() {
        System.loadLibrary("secrets");
    }

    public final String getSecretFor(SecretId secretId) {
        String secret = getSecret(secretId.code);
        if (secret == null) {
            // The message names the requested id through its string form.
            throw new IllegalArgumentException(secretId + " is not defined");
        } else if (secret.length() == 0) {
            return null;
        } else {
            return secret;
        }
    }

    private final native String getSecret(int secretId);
}
