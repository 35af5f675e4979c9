/*
 * A single supplier class serving unrelated call sites. The kind fixed at construction picks how
 * a() turns the held target into a value, and the target's runtime type must match that kind or
 * the cast throws ClassCastException. Kinds 0 to 6 forward to another provider's a(). Kind 7
 * allocates an N1.c_2 array as long as the target array, 8 returns the target list, and 9 and 10
 * wrap a new single-thread scheduled executor for replay. Kind 11 builds a scaling Matrix, 12 a
 * video MediaFormat, 13 a count and 14 an ActionBase build. Every other kind builds an
 * SQLiteOpenHelper.
 */
package app.ui2;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Matrix;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import app.farm.sync.ActionBase;

import io.sentry.android.replay.ReplayIntegration;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderSupplier extends S5.j_2 implements R5.a_2 {
    public final int kind;
    public final Object target;

    public ProviderSupplier(int i2, Object obj) {
        super(0);
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object a() {
        SQLiteOpenHelper helper;
        switch (this.kind) {
            case 0:
                return (androidx.lifecycle.i0_2) ((WeaningDaySummaryProvider) this.target).a();
            case 1:
                return (androidx.lifecycle.i0_2) ((WeaningDaySummaryProvider) this.target).a();
            case 2:
                return (androidx.lifecycle.i0_2) ((WeaningSummaryViewModelSource) this.target).a();
            case 3:
                return (androidx.lifecycle.i0_2) ((WeaningSummaryViewModelSource) this.target).a();
            case 4:
                return (androidx.lifecycle.i0_2) ((WeaningSummaryViewModelSource) this.target).a();
            case 5:
                return (androidx.lifecycle.i0_2) ((CheckListener) this.target).a();
            case 6:
                return (androidx.lifecycle.i0_2) ((SummaryViewModelLookup) this.target).a();
            case 7:
                // The new array has only the length of the target array; its elements start as
                // null.
                return new N1.c_2[((g6.g_2[]) this.target).length];
            case 8:
                return (List) this.target;
            case 9:
                // Each call creates a new executor instead of reusing one; kinds 9 and 10 differ
                // only in the thread factory argument and where the second constructor value comes
                // from.
                ScheduledExecutorService scheduledExecutorServiceNewSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor(new io.sentry.H_2(2));
                S5.i_2.c(scheduledExecutorServiceNewSingleThreadScheduledExecutor);
                io.sentry.s2_2 replayOptions = ((ReplayIntegration) this.target).S;
                // A null S ends kind 9 with an exception instead of returning a helper. The
                // executor created just above is then left without an owner.
                if (replayOptions == null) {
                    S5.i_2.j("options");
                    throw null;
                }
                return new io.sentry.android.replay.util.d_2(scheduledExecutorServiceNewSingleThreadScheduledExecutor, replayOptions);
            case 10:
                ScheduledExecutorService scheduledExecutorServiceNewSingleThreadScheduledExecutor2 = Executors.newSingleThreadScheduledExecutor(new io.sentry.H_2(3));
                S5.i_2.c(scheduledExecutorServiceNewSingleThreadScheduledExecutor2);
                return new io.sentry.android.replay.util.d_2(scheduledExecutorServiceNewSingleThreadScheduledExecutor2, ((io.sentry.android.replay.capture.b_2) this.target).a);
            case 11:
                Matrix matrix = new Matrix();
                io.sentry.android.replay.t_2 scale = ((io.sentry.android.replay.screenshot.b_2) this.target).d;
                // preScale puts the scale before any transform applied to this matrix later.
                matrix.preScale(scale.c, scale.d);
                return matrix;
            case 12:
                com.google.android.material.datepicker.e codecHolder = (com.google.android.material.datepicker.e) this.target;
                io.sentry.android.replay.video.a_2 config = (io.sentry.android.replay.video.a_2) codecHolder.b;
                io.sentry.s2_2 options = (io.sentry.s2_2) codecHolder.a;
                String mimeType = config.f;
                int bitRate = config.e;
                try {
                    MediaCodecInfo.VideoCapabilities videoCapabilities = ((MediaCodec) codecHolder.d).getCodecInfo().getCapabilitiesForType(mimeType).getVideoCapabilities();
                    // Example: a requested bit rate of 20,000,000 against a supported range of
                    // 64,000 to 12,000,000 is logged and clamped to 12,000,000.
                    if (!videoCapabilities.getBitrateRange().contains(Integer.valueOf(bitRate))) {
                        options.getLogger().e(io.sentry.W1_2.DEBUG, "Encoder doesn't support the provided bitRate: " + bitRate + ", the value will be clamped to the closest one");
                        Comparable comparableClamp = videoCapabilities.getBitrateRange().clamp(Integer.valueOf(bitRate));
                        S5.i_2.e(comparableClamp, "clamp(...)");
                        bitRate = ((Number) comparableClamp).intValue();
                    }
                } catch (Throwable throwable) {
                    options.getLogger().q(io.sentry.W1_2.DEBUG, "Could not retrieve MediaCodec info", throwable);
                }
                MediaFormat mediaFormatCreateVideoFormat = MediaFormat.createVideoFormat(mimeType, config.b, config.c);
                S5.i_2.e(mediaFormatCreateVideoFormat, "createVideoFormat(...)");
                mediaFormatCreateVideoFormat.setInteger("color-format", 2130708361);
                mediaFormatCreateVideoFormat.setInteger("bitrate", bitRate);
                mediaFormatCreateVideoFormat.setFloat("frame-rate", config.d);
                // i-frame-interval is given in seconds, so a key frame is requested every 6
                // seconds.
                mediaFormatCreateVideoFormat.setInteger("i-frame-interval", 6);
                return mediaFormatCreateVideoFormat;
            case 13:
                return Integer.valueOf(((io.sentry.android.sqlite.c_2) this.target).Q.getCount());
            case 14:
                return ((ActionBase) this.target).build();
            default:
                // The no-backup path is used only on API 23 or later, with a non-null R and with T
                // set. Otherwise R is passed to the helper unchanged.
                if (Build.VERSION.SDK_INT < 23 || ((v1.h) this.target).R == null || !((v1.h) this.target).T) {
                    v1.h frameworkHelper = (v1.h) this.target;
                    helper = new v1.g_2(frameworkHelper.Q, frameworkHelper.R, new v1.d_2(), frameworkHelper.S, frameworkHelper.U);
                } else {
                    Context context = ((v1.h) this.target).Q;
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    S5.i_2.e(noBackupFilesDir, "context.noBackupFilesDir");
                    String str = ((v1.h) this.target).R;
                    // Example: an R of "app.db" becomes an absolute path under noBackupFilesDir, a
                    // directory Android auto-backup excludes.
                    String absolutePath = new File(noBackupFilesDir, str).getAbsolutePath();
                    helper = new v1.g_2(context, absolutePath, new v1.d_2(), ((v1.h) this.target).S, ((v1.h) this.target).U);
                }
                // Applied after either constructor, so both branches take the write-ahead logging
                // setting from W.
                helper.setWriteAheadLoggingEnabled(((v1.h) this.target).W);
                return helper;
        }
    }
}
