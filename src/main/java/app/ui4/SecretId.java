package app.ui4;

/**
 * The secrets the app reads from its native secrets library (eu.renrinex.android.Secrets): the key
 * that signs the login request and the token of the support ticket API. code is the id the library
 * is asked for.
 */
public enum SecretId {
    LEEO_API_TOKEN(0),
    SUPPORT_API_TOKEN(1);

    public final int code;

    SecretId(int code) {
        this.code = code;
    }
}
