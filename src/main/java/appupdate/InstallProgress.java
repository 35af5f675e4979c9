/*
 * Snapshot of a Play Core install status plus download progress as a fraction from 0 to 1. It can
 * be built from an InstallState, from an AppUpdateInfo, or from explicit values.
 */
package appupdate;

import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class InstallProgress {
    public final int status;
    public final float progress;

    public int getStatus() {
        return this.status;
    }

    public InstallProgress(InstallState installState) {
        this.status = installState.installStatus();
        long total = installState.totalBytesToDownload();
        // Zero total bytes gives 0 instead of dividing by zero. The double cast avoids integer
        // division, so 25 of 100 bytes gives 0.25.
        this.progress = total == 0 ? 0.0f : (float) (((double) installState.bytesDownloaded()) / total);
    }

    public InstallProgress(AppUpdateInfo details) {
        this.status = details.installStatus();
        long total = details.totalBytesToDownload();
        this.progress = total == 0 ? 0.0f : (float) (((double) details.bytesDownloaded()) / total);
    }

    public InstallProgress() {
        this.status = 0;
        this.progress = 0.0f;
    }

    public InstallProgress(int status, float progress) {
        this.status = status;
        this.progress = progress;
    }

}
