/*
 * Collects device details for a support request and, on demand, packs a database copy and a log
 * dump into one zip attached to that request. The constructor fixes the subject, device name and
 * OS version. exportArchive writes the files into a per-session working folder under the cache
 * directory, zips that folder, appends the zip to attachments and sets archived, so later calls do
 * nothing. A failed database or log step is logged and skipped, while a zip failure propagates
 * once the working folder is deleted.
 */
package support;

import app.db.DatabaseHolder;
import app.db.DatabaseManager;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import app.farm.util.FileUtils;
import util.LogCat;
import app.farm.util.JsonHelpers;

import session.Sessions;

import app.contact.TicketContact;

import android.content.Context;
import android.os.Build;

import eu.renrinex.android.App;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public final class SupportBackup {
    public static final String DEFAULT_SUBJECT = App.VERSION + " / #2013";

    public final String subject;
    public final String deviceName;
    public final String osVersion;
    public final HashMap attributes;

    public final TicketContact contact;
    public boolean archived;
    public String message;
    public ArrayList attachments;

    /**
     * Device name prefers the manufacturer, falling back to the brand only when the manufacturer
     * is "unknown", then adds the model after a space; manufacturer "unknown", brand "Acme" and
     * model "X1" give "Acme X1", and all three unknown give an empty string.
     */
    public SupportBackup(TicketContact contact) {
        this.contact = contact;
        this.subject = DEFAULT_SUBJECT;
        this.attributes = new HashMap();
        StringBuilder stringBuilder = new StringBuilder();
        String str = Build.MANUFACTURER;
        if (!JsonHelpers.equalsNullSafe(str, "unknown")) {
            stringBuilder.append(str);
        } else {
            String str2 = Build.BRAND;
            if (!JsonHelpers.equalsNullSafe(str2, "unknown")) {
                stringBuilder.append(str2);
            }
        }
        str = Build.MODEL;
        if (!JsonHelpers.equalsNullSafe(str, "unknown")) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(str);
        }
        this.deviceName = stringBuilder.toString();
        this.osVersion = "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Throws only when zipping fails; archived then stays false, so the call can be repeated.
     */
    public final void exportArchive(Context context) throws IOException {
        if (!this.archived) {
            // The minute-resolution stamp, formatted with a fixed US locale, names both backup
            // files and the zip.
            String format = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(JsonHelpers.clock.now());
            String concat = "EmpolySupport-" + format;
            File file = new File(context.getCacheDir(), "EmpolySupport-" + Sessions.sessionId());
            try {
                file.mkdirs();
                // The database copy is attempted only when the manager holds a helper; otherwise
                // the archive carries just the log.
                if (DatabaseHolder.INSTANCE.manager.helper != null) {
                    File file2 = new File(file, "database_" + format + ".sqlite3");
                    try {
                        DatabaseManager.backup(context, file2);
                    } catch (IOException e) {
                        SentryLogcatAdapter.e("SupportMidoffice", "Cannot make database backup", e);
                    }
                }
                File file2 = new File(file, "logcat_" + format + ".txt");
                try {
                    // The stream is closed in finally so a failed write still releases the file;
                    // the outer catch also covers a failure to open it.
                    FileOutputStream stream = SentryFileOutputStream.Factory.create(new FileOutputStream(file2), file2);
                    try {
                        LogCat.write(stream);
                    } finally {
                        stream.close();
                    }
                } catch (IOException e) {
                    SentryLogcatAdapter.e("SupportMidoffice", "Cannot make LogCat backup", e);
                }

                // The zip is created beside the working folder, not inside it, so the recursive
                // delete leaves it in place.
                File archive = new File(context.getCacheDir(), concat + ".zip");
                SupportArchive.zipFile(file, archive);
                // Attachments are created lazily, and any entries already in the list are kept.
                if (this.attachments == null) {
                    this.attachments = new ArrayList();
                }
                ArrayList arrayList = this.attachments;
                arrayList.add(archive);
                this.archived = true;
            } finally {
                // the working directory is removed once the archive is built
                FileUtils.deleteRecursively(file, null);
            }
        }
    }
}
