package app.install;

import com.google.android.gms.common.api.Status;

import app.api2.ApiException;
import app.install.model.InstallErrorCodes;

import java.util.Locale;

/**
 * Exception for install errors, carrying the error code in its {@link Status}.
 */
public final class InstallErrorException extends ApiException {
    /**
     * super() must run first, so the Status and its message are built before a zero code is
     * rejected; errorCode 0 always ends in IllegalArgumentException.
     */
    public InstallErrorException(int errorCode) {
        super(new Status(errorCode, buildMessage(errorCode), null, null));
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    public InstallErrorException(Status status) {
        super(status);
    }

    /**
     * Details are filled only when both maps hold the code; otherwise the message ends after the
     * colon, e.g. an unlisted -5 gives "Install Error(-5): ".
     */
    static String buildMessage(int errorCode) {
        // Helper code to append a suffix to errors for which we have additional information.
        String details = "";
        if (InstallErrorCodes.messages.containsKey(errorCode) && InstallErrorCodes.names.containsKey(errorCode)) {
            details = InstallErrorCodes.messages.get(errorCode) + " " +
                    "(https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
                    + InstallErrorCodes.names.get(errorCode)
                    + ")";
        }
        return String.format(Locale.getDefault(), "Install Error(%d): %s", errorCode, details);
    }
}
