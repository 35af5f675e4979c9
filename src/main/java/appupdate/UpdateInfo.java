/*
 * Wraps a Play Core AppUpdateInfo. getUpdateType returns its update availability code, and
 * isUpdateTypeAllowed asks whether the given update type may run with default options.
 */
package appupdate;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class UpdateInfo {
    public final AppUpdateInfo details;

   public UpdateInfo(AppUpdateInfo details) {
        this.details = details;
    }

    public final int getUpdateType() {
        return this.details.updateAvailability();
    }

    public final boolean isUpdateTypeAllowed(int appUpdateType) {
        AppUpdateInfo details = this.details;
        // Both required option flags are always set here, so this check never fails
        byte flags = (byte) ((byte) (0 | 1) | 2);
        if (flags != 3) {
            StringBuilder builder = new StringBuilder();
            if ((flags & 1) == 0) {
                builder.append(" appUpdateType");
            }
            if ((flags & 2) == 0) {
                builder.append(" allowAssetPackDeletion");
            }
            throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
        }

        // The answer comes from the wrapped AppUpdateInfo, checked against options built from the
        // requested type.
        return details.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(appUpdateType));
    }
}
