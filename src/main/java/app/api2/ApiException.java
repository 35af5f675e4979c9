/*
 * Checked exception carrying a Status, whose message joins Q and R, with a null R shown as empty.
 */
package app.api2;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.Q + ": " + (status.R == null ? "" : status.R));
        this.status = status;
    }
}
