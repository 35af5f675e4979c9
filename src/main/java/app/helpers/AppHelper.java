package app.helpers;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lyft.kronos.internal.KronosClockImpl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;

import eu.renrinex.android.synchronization.SyncNotificationWorker;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import java.util.concurrent.TimeUnit;

/**
 * App-wide helpers: the NTP clock session, the sync-status notification, EULA postponements and small view effects.
 */
public final class AppHelper {

    /** Unique work name of the delayed sync-status check; SyncWorker cancels it once a sync runs. */
    public static final String SYNC_NOTIFICATION_WORK = "eu.renrinex.android.work.SYNC_NOTIFICATION";

    /** Preferences holding EULA postponement deadlines, one key "postponement/&lt;userId&gt;/&lt;syncId&gt;" each. */
    public static final String EULA_PREFERENCES = "eu.renrinex.eula";

    /** The NTP clock App starts; null before App.onCreate has created it. */
    public static KronosClockImpl currentSession;

    private AppHelper() {
    }

    // ---------------------------------------------------------------- clock

    /** Whether the NTP clock has synchronised, so its time can be compared with the device's. */
    public static boolean hasCurrentSession() {
        KronosClockImpl session = currentSession;
        return session != null && session.getCurrentNtpTimeMs() != null;
    }

    // ---------------------------------------------------------------- sync notification

    /**
     * Schedules the sync-status notification check for when queued actions would become stale (the notification
     * warns about pending actions older than 24 hours). An already scheduled check is kept, so the oldest action
     * sets the time; a sync cancels it.
     */
    public static void scheduleSyncNotification(Context context) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncNotificationWorker.class)
                .setInitialDelay(24, TimeUnit.HOURS)
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork(SYNC_NOTIFICATION_WORK, ExistingWorkPolicy.KEEP, request);
    }

    // ---------------------------------------------------------------- EULAs

    private static String postponementPrefix(Model user) {
        return "postponement/" + user.getId() + "/";
    }

    /**
     * Whether the user has a EULA to handle now: one that is stored (so not yet accepted) and not postponed to a
     * later time.
     */
    public static boolean isEulaValid(Context context, Model user) {
        if (user == null || user.getId() == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(EULA_PREFERENCES, 0);
        long now = JsonHelpers.clock.millis();
        String[] syncIds = DatabaseTables.EULAS.query().newQuery()
                .where("userId=?", new Object[]{user.getId()}).pluckStrings("syncId");
        for (String syncId : syncIds) {
            if (preferences.getLong(postponementPrefix(user) + syncId, 0L) <= now) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the user's postponements whose deadline has passed and tells whether a EULA must be shown now.
     */
    public static boolean clearExpiredEulaPostponements(Context context, Model user) {
        if (user == null || user.getId() == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(EULA_PREFERENCES, 0);
        String prefix = postponementPrefix(user);
        long now = JsonHelpers.clock.millis();
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof Long
                    && (Long) entry.getValue() <= now) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
        return isEulaValid(context, user);
    }

    // ---------------------------------------------------------------- pig groups

    /**
     * Adds the pig to the group locally: a PigGroupPigs row without a sync version, which the group sync uploads.
     */
    public static void addPigToGroup(Number groupId, Number pigId) {
        ContentValues values = new ContentValues();
        values.put("groupId", groupId.longValue());
        values.put("pigId", pigId.longValue());
        values.put("createdAt", JsonHelpers.clock.millis());
        DatabaseSession session = DatabaseManager.openSession();
        try {
            session.getDatabase().insertOrThrow("PigGroupPigs", null, values);
        } finally {
            session.release(false);
        }
    }

    /** Whether the pig is a member of the group. */
    public static boolean isPigInGroup(Number groupId, Number pigId) {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            SQLiteDatabase db = session.getDatabase();
            android.database.Cursor cursor = db.rawQuery("SELECT 1 FROM PigGroupPigs WHERE groupId=? AND pigId=? LIMIT 1",
                    new String[]{String.valueOf(groupId.longValue()), String.valueOf(pigId.longValue())});
            try {
                return cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        } finally {
            session.release(false);
        }
    }

    // ---------------------------------------------------------------- images of HTML texts

    /** Root of the downloaded images of HTML texts (survey instructions and the like). */
    private static File htmlImagesRoot(Context context) {
        return new File(context.getFilesDir(), "html_images");
    }

    /** The image directory of one HTML-bearing record, e.g. html_images/surveyFormTranslations/12. */
    public static File getHtmlImagesDir(Context context, Model owner) {
        File dir = new File(new File(htmlImagesRoot(context), owner.getTableName()), String.valueOf(owner.getId()));
        dir.mkdirs();
        return dir;
    }

    /** Deletes all downloaded images, e.g. when the local data of another account is wiped. */
    public static void clearImageCache(Context context) {
        deleteRecursively(htmlImagesRoot(context));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** The src of every img element in html. */
    public static List<String> extractImageSources(String html) throws IOException, XmlPullParserException {
        List<String> sources = new ArrayList<>();
        if (html == null || html.isEmpty()) {
            return sources;
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(html));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "img".equalsIgnoreCase(parser.getName())) {
                String src = parser.getAttributeValue(null, "src");
                if (src != null && !src.isEmpty()) {
                    sources.add(src);
                }
            }
        }
        return sources;
    }

    /**
     * Downloads the images html refers to into the owner's image directory, named by the MD5 of their URL as the
     * HTML viewer looks them up. Images already there are kept; failures are reported and skipped.
     */
    public static void downloadHtmlImages(Context context, Model owner, String html) {
        List<String> sources;
        try {
            sources = extractImageSources(html);
        } catch (IOException | XmlPullParserException e) {
            JsonHelpers.reportException(e, false);
            return;
        }
        if (sources.isEmpty()) {
            return;
        }
        File dir = getHtmlImagesDir(context, owner);
        for (String src : sources) {
            HttpUrl url = HttpUrl.parse(src);
            if (url == null) {
                Log.w("HTMLImages", "Not an image URL: " + src);
                continue;
            }
            try {
                File target = new File(dir, Md5Util.md5Hex(src));
                if (target.exists()) {
                    continue;
                }
                File downloaded = HttpDownloader.downloadFile(context, url);
                if (!downloaded.renameTo(target)) {
                    downloaded.delete();
                }
            } catch (Exception e) {
                // downloadFile rethrows I/O and HTTP errors undeclared
                JsonHelpers.reportException(e, false);
            }
        }
    }

    // ---------------------------------------------------------------- values

    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    /** The plural text for a count of zero (the "none" wording). */
    public static String getPluralText(Resources resources, int pluralsRes) {
        return resources.getQuantityString(pluralsRes, 0);
    }

    // ---------------------------------------------------------------- views

    /** Shows text in view, or hides the view when there is none. */
    public static void applyText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** Tints the view's background (e.g. a circle shape) with color. */
    public static void setBackgroundAlpha(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    public static void setBackgroundTint(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    /** Fades the view's background colour from one colour to the other, starting after delayMs. */
    public static void animateBackground(View view, int fromColor, int toColor, long delayMs) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setStartDelay(delayMs);
        animator.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    public static void animateBackgroundColor(View view, int fromColor, int toColor, long delayMs) {
        animateBackground(view, fromColor, toColor, delayMs);
    }

    /** A two-colour gradient background; orientation is a {@link GradientDrawable.Orientation} ordinal (0 top to bottom). */
    public static void setGradientBackground(View view, int startColor, int endColor, int orientation) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.values()[orientation],
                new int[]{startColor, endColor});
        view.setBackground(drawable);
    }

    /** Fades the view in and makes it visible. */
    public static void animateShow(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).start();
    }

    /** Fades the view out, then removes it from the layout. */
    public static void animateHide(View view) {
        view.animate().alpha(0f).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    public static void fadeInView(View view) {
        animateShow(view);
    }
}
