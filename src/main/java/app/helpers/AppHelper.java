package app.helpers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import app.pigs.RangeViewModel;
import app.ui2.PigSelectionTask;
import kotlin.collections.ArraysKt;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import app.db.ModelFinder;
import app.db.SqlFilter;
import app.model.DynamicFormFieldValue;
import app.model.SyncedEntity;
import app.model.TransportFormField;
import app.pig2.FormFieldChoiceQuery;
import app.pig2.PigQuery;
import app.ui.ActionClickListener2;
import app.ui.FormChoiceDialog;
import app.ui2.SyncAwareFragment;
import java.util.HashMap;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import app.databinding.text.AppSettings;
import app.pigs.BaseContextViewModel;
import app.pigs.BirthRegistrationViewModel;
import app.pigs.WeaningViewModel;
import app.pigs.WeightViewModel;
import eu.renrinex.android.fragment.BreedRegistryCodeFragment;
import eu.renrinex.android.fragment.BirthDeathObservationFragment;
import eu.renrinex.android.fragment.BirthDeathTypeFragment;
import eu.renrinex.android.fragment.GetPigletBirthWeightFragment;
import eu.renrinex.android.fragment.PrepareScaleCardFragment;
import eu.renrinex.android.fragment.PerformPigWeighingFragment;
import eu.renrinex.android.fragment.ScanPigletFragment;
import eu.renrinex.android.fragment.SelectSexFragment;
import eu.renrinex.android.fragment.SkinColorFragment;
import eu.renrinex.android.fragment.TeatQuantityFragment;
import eu.renrinex.android.fragment.TeatQuantityFullFragment;
import eu.renrinex.android.fragment.WeaningIndividualWeighingFragment;
import eu.renrinex.android.fragment.WeaningScanPigFragment;
import helpers.FlowStep;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.ViewAnimationUtils;

import androidx.appcompat.app.AlertDialog;

import app.api.action.ApiActions;
import app.model.CustomerLocation;
import app.model.Transport;
import app.bluetooth.BluetoothHelper;
import app.farm.util.StringUtils;
import app.model.Pen;
import app.model.PigGroup;
import app.model.WeightRecord;
import app.pig2.PigQuery2;
import app.sync.action.CreatePigGroupPigAction;
import app.sync.action.PigAdoptAction;
import app.ui4.PenReminderKind;
import app.ui4.PigGroupLoadTask;
import app.widget.TooltipPopup;
import eu.renrinex.android.R;

import java.text.NumberFormat;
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
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.db.QueryBuilder;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pig;
import app.model.ApiAction;
import app.model.ApiToken;
import org.json.JSONObject;
import app.ui4.GrowthCurve;
import eu.renrinex.android.PigSelection;

import androidx.core.view.ViewCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lyft.kronos.internal.KronosClockImpl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.farm.util.JsonHelpers;
import app.model.Eula;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import eu.renrinex.android.synchronization.SyncNotificationWorker;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import java.util.concurrent.TimeUnit;

/**
 * App-wide helpers: the NTP clock session, the sync-status notification, EULAs and their postponements, weight ranges,
 * search fields, pig identity and sex icons, moving, adopting and weaning pigs, pig groups, transports, drug quantity
 * texts, confirmations, popups and small view effects. Several call sites name one helper differently; those names
 * delegate to the one that does the work.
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
     * Whether the user has a EULA to handle now: one that is stored and not accepted here (its acceptance may still
     * wait in the upload queue) and not postponed to a later time.
     */
    public static boolean isEulaValid(Context context, Model user) {
        if (user == null || user.getId() == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(EULA_PREFERENCES, 0);
        long now = JsonHelpers.clock.millis();
        String[] syncIds = DatabaseTables.EULAS.where("eulas.userId=? AND " + NOT_ACCEPTED, user.getId()).pluckStrings("syncId");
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

    /** Days a pending EULA may be postponed after it was issued (its createdAt); see EntityQuery.eulasExcluding. */
    public static final int EULA_POSTPONE_DAYS = 14;

    /** A stored EULA whose acceptance is not yet queued (EulaClickListener marks the accepted one). */
    private static final String NOT_ACCEPTED = "(eulas.accepted IS NULL OR eulas.accepted=0)";

    /** The user's pending EULAs (stored, and not accepted here while the acceptance waits to be sent), oldest first. */
    public static EntityQuery eulasForUser(long userId) {
        return new EntityQuery(DatabaseTables.EULAS.where("eulas.userId=? AND " + NOT_ACCEPTED, userId)
                .orderBy("eulas", "createdAt", 1, false), 20);
    }

    /** The query of the EULAs the user still has to accept; its first row is shown on the dashboard. */
    public static EntityQuery getEulaAcceptanceQuery(Long userId) {
        return eulasForUser(userId.longValue());
    }

    /** Whole days left in which the EULA may still be postponed (0 once its postponement period is over). */
    public static int getEulaDaysLeft(Eula eula) {
        Date createdAt = (Date) eula.getValue("createdAt");
        if (createdAt == null) {
            return 0;
        }
        Date deadline = JsonHelpers.addToDate(createdAt, Calendar.DAY_OF_MONTH, EULA_POSTPONE_DAYS);
        return Math.max(0, JsonHelpers.daysBetween(JsonHelpers.clock.now(), deadline));
    }

    /** Whether the EULA may still be postponed, i.e. its postponement period has days left. */
    public static boolean isEulaValid(Eula eula) {
        return getEulaDaysLeft(eula) > 0;
    }

    /** Whether the EULA is within its postponement period (the dashboard then shows the days left). */
    public static boolean isEulaLoading(Eula eula) {
        return isEulaValid(eula);
    }

    /**
     * The postponements still possible for the EULA, one a day until its period ends; EulaClickListener postpones
     * by 24 hours while more than two remain, by 6 hours for the last two, and not at all at 0.
     */
    public static int postponementCount(Eula eula) {
        return getEulaDaysLeft(eula);
    }

    /** Back may leave the EULA screen only when every pending EULA of the user may still be postponed. */
    public static boolean isBackAllowed(Context context, Model user) {
        if (user == null || user.getId() == null) {
            return true;
        }
        EntityQuery query = eulasForUser(user.getId().longValue());
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor cursor = query.queryAll(session);
            try {
                while (cursor.moveToNext()) {
                    Eula eula = new Eula();
                    eula.loadFromCursor(cursor);
                    if (!isEulaValid(eula)) {
                        return false;
                    }
                }
            } finally {
                cursor.close();
            }
        } finally {
            session.release(false);
        }
        return true;
    }

    // ---------------------------------------------------------------- before queuing an action

    /*
     * The call sites below run this step right before they queue an API action, as every ApiActions method does with
     * scheduleSyncNotification: the pending action must raise the sync-status notification if it stays unsent.
     */

    public static void initialize(Context context) {
        scheduleSyncNotification(context);
    }

    public static void ensureInitialized(Context context) {
        scheduleSyncNotification(context);
    }

    public static void ensureSession(Context context) {
        scheduleSyncNotification(context);
    }

    public static void requireSession(Context context) {
        scheduleSyncNotification(context);
    }

    public static void prepareSync(Context context) {
        scheduleSyncNotification(context);
    }

    public static void checkApiAvailable(Context context) {
        scheduleSyncNotification(context);
    }

    /** After the server revoked the device's session and the local data was wiped: drops the downloaded images too. */
    public static void closeSession(Context context) {
        clearImageCache(context);
    }

    // ---------------------------------------------------------------- weights

    /** The range for a pig of unknown age: from the low curve's birth weight to the high curve's mature weight. */
    public static final WeightBounds weightRange = new WeightBounds(GrowthCurve.LOW_CURVE.offset,
            GrowthCurve.LOW_CURVE.offset, GrowthCurve.HIGH_CURVE.capacity, GrowthCurve.HIGH_CURVE.capacity);

    /**
     * The weight range (grams) for pigs of the given age: expected between the low and the high growth curve (as the
     * weight picker warns), valid within the curves' overall limits. A null age gives {@link #weightRange}.
     */
    public static WeightBounds weightRangeForDays(Integer ageDays) {
        if (ageDays == null) {
            return weightRange;
        }
        int days = Math.max(0, ageDays.intValue());
        return new WeightBounds(weightRange.minimumValid, GrowthCurve.LOW_CURVE.predict(days),
                GrowthCurve.HIGH_CURVE.predict(days), weightRange.maximumValid);
    }

    /** The weight range for the pig's age; no pig or no birth date gives {@link #weightRange}. */
    public static WeightBounds weightRangeForPig(Pig pig) {
        return weightRangeForDays(pig == null ? null : pig.getAgeInDays());
    }

    // ---------------------------------------------------------------- search

    /**
     * Connects the search field of the fragment's layout (the first text field in it) to the fragment: each change of
     * the text reloads through {@link SearchListener#showMessage}, the keyboard's search action through
     * {@link SearchListener#onSearch}.
     */
    public static void setupSearchView(Fragment fragment) {
        View root = fragment.getView();
        if (!(fragment instanceof SearchListener) || root == null) {
            return;
        }
        EditText field = findEditText(root);
        if (field == null) {
            return;
        }
        SearchListener listener = (SearchListener) fragment;
        field.setOnEditorActionListener(new SearchEditorListener(listener));
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                listener.showMessage(text.toString());
            }
        });
    }

    public static void attach(Fragment fragment) {
        setupSearchView(fragment);
    }

    public static void registerSearchListener(Fragment fragment) {
        setupSearchView(fragment);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- pig identity

    /** The pig's sex icon and label: neutral for a neutered pig (badged once fully neutered), coloured for breeding pigs. */
    public static GenderStyle getPigSexState(Pig pig, boolean colorBreedingPig) {
        boolean neutered = pig.getValue(Pig.ATTR_NEUTERED_AT) != null;
        boolean partiallyNeutered = !neutered && pig.getValue(Pig.ATTR_PARTIALLY_NEUTERED_AT) != null;
        return GenderStyle.create(pig.getSex(), neutered, partiallyNeutered, pig.isBreedingPig(), colorBreedingPig);
    }

    public static GenderStyle statusIcon(Pig pig, boolean colorBreedingPig) {
        return getPigSexState(pig, colorBreedingPig);
    }

    public static GenderStyle getPigIcon(Pig pig, boolean colorBreedingPig) {
        return getPigSexState(pig, colorBreedingPig);
    }

    /**
     * Puts the sex icon of the pig row the cursor stands on into the view (columns sex and, when the query has them,
     * breedingPig, neuteredAt and partiallyNeuteredAt), or the same pig columns prefixed "pigs_" when the query joined
     * pigs to another table (the slaughter tag list).
     */
    public static void setSexIcon(Context context, Cursor cursor, ImageView view) {
        String sex = cursor.getString(cursor.getColumnIndex(Pig.ATTR_SEX) != -1 ? cursor.getColumnIndex(Pig.ATTR_SEX)
                : cursor.getColumnIndexOrThrow("pigs_" + Pig.ATTR_SEX));
        boolean neutered = hasValue(cursor, Pig.ATTR_NEUTERED_AT) || hasValue(cursor, "pigs_" + Pig.ATTR_NEUTERED_AT);
        boolean partiallyNeutered = !neutered && (hasValue(cursor, Pig.ATTR_PARTIALLY_NEUTERED_AT)
                || hasValue(cursor, "pigs_" + Pig.ATTR_PARTIALLY_NEUTERED_AT));
        int breedingIndex = cursor.getColumnIndex(Pig.ATTR_BREEDING_PIG) != -1 ? cursor.getColumnIndex(Pig.ATTR_BREEDING_PIG)
                : cursor.getColumnIndex("pigs_" + Pig.ATTR_BREEDING_PIG);
        boolean breeding = breedingIndex != -1 && cursor.getInt(breedingIndex) != 0;
        GenderStyle style = GenderStyle.create(sex, neutered, partiallyNeutered, breeding, true);
        view.setImageDrawable(style.createDrawable(context, null));
    }

    public static void bindImage(Context context, Cursor cursor, ImageView view) {
        setSexIcon(context, cursor, view);
    }

    private static boolean hasValue(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index != -1 && !cursor.isNull(index);
    }

    /** The plain status of a pig: its age in days; none when its birth date is unknown (the view's hint says so). */
    public static void bindStatusText(Pig pig, TextView view) {
        Integer ageDays = pig.getAgeInDays();
        view.setText(ageDays == null ? null
                : view.getResources().getQuantityString(R.plurals.text_view_bindings3_view, ageDays, ageDays));
    }

    /** Labels a pig without a code by its display name (ear tag or other identifier). */
    public static void showAdoptionCounts(Pig pig, TextView view) {
        view.setText(pig.getDisplayName());
    }

    /** All pigs, dead and removed ones included, except the one excluded (by id) when given. */
    public static QueryBuilder getDeadPigsModel(Long excludedId) {
        return excludedId == null ? DatabaseTables.PIGS.where("1=1")
                : DatabaseTables.PIGS.where("pigs._id<>?", excludedId);
    }

    private static Object pigIdOf(Object pigOrId) {
        return pigOrId instanceof Pig ? ((Pig) pigOrId).getId() : pigOrId;
    }

    private static boolean hasOtherPigWith(String column, String value, Object excluded) {
        if (value == null) {
            return false;
        }
        Object excludedId = pigIdOf(excluded);
        if (excludedId == null) {
            return DatabaseTables.PIGS.where("pigs." + column + "=?", value).exists();
        }
        return DatabaseTables.PIGS.where("pigs." + column + "=? AND pigs._id<>?", value, excludedId).exists();
    }

    /** Whether another pig (not excluded: a pig, its id or null) already carries the code. */
    public static boolean hasPigWithCode(Object excluded, String code) {
        return hasOtherPigWith(Pig.ATTR_CODE, code, excluded);
    }

    /** Whether another pig (not excluded: a pig, its id or null) already carries the ear tag. */
    public static boolean hasPigWithEarTag(Object excluded, String earTag) {
        return hasOtherPigWith(Pig.ATTR_EAR_TAG, earTag, excluded);
    }

    /**
     * Takes the pig's ear tag and/or code off every other pig that still carries it (a tag or code is unique), so the
     * pig can be saved with it.
     */
    public static void clearEarTagAndCode(Pig pig, boolean earTag, boolean code) {
        Long id = pig.getId();
        String tag = pig.getEarTag();
        if (earTag && tag != null) {
            ContentValues values = new ContentValues();
            values.putNull(Pig.ATTR_EAR_TAG);
            values.putNull(Pig.ATTR_EAR_TAG_FORMAT);
            values.putNull(Pig.ATTR_FORMATTED_EAR_TAG);
            otherPigs(Pig.ATTR_EAR_TAG, tag, id).updateRows(values);
        }
        String pigCode = pig.getCode();
        if (code && pigCode != null) {
            ContentValues values = new ContentValues();
            values.putNull(Pig.ATTR_CODE);
            otherPigs(Pig.ATTR_CODE, pigCode, id).updateRows(values);
        }
    }

    private static QueryBuilder otherPigs(String column, String value, Long excludedId) {
        return excludedId == null
                ? DatabaseTables.PIGS.where("pigs." + column + "=?", value)
                : DatabaseTables.PIGS.where("pigs." + column + "=? AND pigs._id<>?", value, excludedId);
    }

    // ---------------------------------------------------------------- surveyable types

    private static final String SURVEYABLE_PIG = "Pig";
    private static final String SURVEYABLE_PEN = "Pen";
    private static final String SURVEYABLE_PIG_GROUP = "pigGroup";

    /** The icon of a survey subject type (Pig, Pen, PigGroup); null for another type. */
    public static FontAwesomeIcon typeIcon(String surveyableType, boolean unused) {
        if (SURVEYABLE_PIG.equals(surveyableType)) {
            return Icons.pigIcon;
        } else if (SURVEYABLE_PEN.equals(surveyableType)) {
            return Icons.penIcon;
        } else if (SURVEYABLE_PIG_GROUP.equals(surveyableType)) {
            return Icons.pigGroupIcon;
        }
        return null;
    }

    /** The colour resource of a survey subject type, as the entity lists colour them; null for another type. */
    public static Integer typeColor(String surveyableType) {
        if (SURVEYABLE_PIG.equals(surveyableType)) {
            return R.color.constraint_form_apply_colored_icon;
        } else if (SURVEYABLE_PEN.equals(surveyableType)) {
            return R.color.efficiency_detail_icon_5;
        } else if (SURVEYABLE_PIG_GROUP.equals(surveyableType)) {
            return R.color.list_item_animal_2;
        }
        return null;
    }

    public static Integer getSurveyableTypeColor(String surveyableType) {
        return typeColor(surveyableType);
    }

    /** The name of a survey subject type (the singular of its count text); null for another type. */
    public static String getSurveyableTypeName(String surveyableType, Context context) {
        int plurals;
        if (SURVEYABLE_PIG.equals(surveyableType)) {
            plurals = R.plurals.pig_selection_count_3;
        } else if (SURVEYABLE_PEN.equals(surveyableType)) {
            plurals = R.plurals.pig_selection_count;
        } else if (SURVEYABLE_PIG_GROUP.equals(surveyableType)) {
            plurals = R.plurals.pig_selection_count_2;
        } else {
            return null;
        }
        return context.getResources().getQuantityString(plurals, 1, 1);
    }

    // ---------------------------------------------------------------- selections

    /**
     * The name of a selection of one pen, one room or one pig group (and nothing else); null for any other
     * selection.
     */
    public static String getSelectionName(PigSelection selection) {
        int pens = selection.getPenIds().size();
        int rooms = selection.getRoomIds().size();
        int groups = selection.getGroupIds().size();
        int pigs = selection.getPigIds().size();
        if (pens + rooms + groups + pigs != 1) {
            return null;
        }
        if (pens == 1) {
            return DatabaseTables.PENS.where("pens._id=?", selection.getPenIds().get(0)).scalarString("pens.name");
        } else if (rooms == 1) {
            return DatabaseTables.ROOMS.where("rooms._id=?", selection.getRoomIds().get(0)).scalarString("rooms.name");
        } else if (groups == 1) {
            return DatabaseTables.PIG_GROUPS.where("PigGroups._id=?", selection.getGroupIds().get(0))
                    .scalarString("PigGroups.name");
        }
        return null;
    }

    public static String describeSelection(PigSelection selection) {
        return getSelectionName(selection);
    }


    // ---------------------------------------------------------------- moving and adopting pigs

    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    private static Object[] boxed(long[] ids) {
        Object[] args = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = ids[i];
        }
        return args;
    }

    /** The pigs with the given ids. */
    private static QueryBuilder pigsWithIds(long[] ids) {
        return DatabaseTables.PIGS.where("pigs._id IN (" + placeholders(ids.length) + ")", boxed(ids));
    }

    /** The pen all the pigs are in, or null when they are in different pens or in none. */
    private static Pen commonPen(long[] pigIds) {
        String[] penIds = pigsWithIds(pigIds).pluckStrings("DISTINCT pigs.penId");
        if (penIds.length != 1 || penIds[0] == null) {
            return null;
        }
        return (Pen) DatabaseTables.PENS.findById(Long.parseLong(penIds[0]));
    }

    /**
     * Moves the pigs into the pen: their pen is set here, and the move is queued for the server; with a sow the
     * piglets go to her as an adoption (the adopt action, whose destination is the sow's pen).
     */
    public static void movePigs(Context context, long[] pigIds, Pen pen, Pig sow) {
        if (pigIds.length == 0) {
            return;
        }
        Pen fromPen = commonPen(pigIds);
        if (sow != null) {
            scheduleSyncNotification(context);
            PigAdoptAction.buildAdoptAction(PenReminderKind.session.getCurrentToken(context), sow, pigIds, fromPen);
        } else {
            ApiActions.movePigs(context, pigIds, fromPen, pen);
        }
        ContentValues values = new ContentValues();
        if (pen == null || pen.getId() == null) {
            values.putNull(Pig.ATTR_PEN_ID);
        } else {
            values.put(Pig.ATTR_PEN_ID, pen.getId());
        }
        pigsWithIds(pigIds).updateRows(values);
    }

    public static void movePigsToPen(Context context, long[] pigIds, Pen pen, Pig sow) {
        movePigs(context, pigIds, pen, sow);
    }

    public static void moveToPen(Context context, long[] pigIds, Pen pen, Pig sow) {
        movePigs(context, pigIds, pen, sow);
    }

    public static void updatePigPens(Context context, long[] pigIds, Pen pen, Pig sow) {
        movePigs(context, pigIds, pen, sow);
    }

    /** Makes the sow the mother of the piglets. */
    public static void assignMother(long[] pigletIds, Pig sow) {
        if (pigletIds.length == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(Pig.ATTR_MOTHER_ID, sow.getId());
        values.put(Pig.ATTR_MOTHER_SYNC_ID, sow.getSyncId());
        pigsWithIds(pigletIds).updateRows(values);
    }

    /**
     * Records that the user loads the pig (by id) or the scanned tag (without a pig) onto the tailboard although its
     * drug withdrawal period has not ended: the transport's pig or tag row gets the time of the override (and is
     * created on the tailboard when the pig or tag is not on the transport yet).
     */
    public static void setWithdrawalPeriodIgnored(Transport transport, Long pigId, String tagNumber, Date at) {
        markWithdrawalPeriodIgnored(transport, pigId, tagNumber, at, true);
    }

    /** Records that a pig was added to the transport although its withdrawal period was violated. */
    public static void recordWithdrawalViolation(Transport transport, Long pigId, Object details, Date at) {
        if (pigId != null) {
            markWithdrawalPeriodIgnored(transport, pigId, null, at, false);
        }
    }

    private static void markWithdrawalPeriodIgnored(Transport transport, Long pigId, String tagNumber, Date at,
                                                    boolean onTailboard) {
        if (pigId == null && tagNumber == null) {
            return;
        }
        if (transport.isNew()) {
            transport.setValue("send", "type");
            transport.saveOrThrow();
        }
        String table = pigId != null ? "transportPigs" : "transportTags";
        String keyColumn = pigId != null ? "pigId" : "tagNumber";
        String key = pigId != null ? String.valueOf(pigId) : tagNumber;
        String transportId = String.valueOf(transport.getId());
        ContentValues values = new ContentValues();
        values.put("withdrawalPeriodIgnoredAt", at.getTime());
        DatabaseSession session = DatabaseManager.openSession();
        try {
            SQLiteDatabase db = session.getDatabase();
            int updated = db.update(table, values, "transportId=? AND " + keyColumn + "=?", new String[]{transportId, key});
            if (updated == 0) {
                values.put("transportId", transport.getId());
                if (pigId != null) {
                    values.put("pigId", pigId);
                } else {
                    values.put("tagNumber", tagNumber);
                }
                values.put("onTailboard", onTailboard);
                db.insertOrThrow(table, null, values);
            }
        } finally {
            session.release(false);
        }
    }

    // ---------------------------------------------------------------- weaning

    /**
     * Weans the pigs now: each is marked weaned and a wean action is queued, moving it from the pen it is in to
     * toPen when one is given (fromPen overrides the pen it is in).
     */
    public static void finishWeaning(Context context, long[] pigIds, Pen fromPen, Pen toPen) {
        Date now = JsonHelpers.clock.now();
        for (long pigId : pigIds) {
            Pig pig = (Pig) DatabaseTables.PIGS.findById(pigId);
            if (pig == null || pig.isWeaned()) {
                continue;
            }
            Pen from = fromPen != null ? fromPen : pig.getPen();
            Pen to = toPen != null ? toPen : from;
            pig.setWeaned(true);
            pig.setValue(now, Pig.ATTR_WEANED_AT);
            if (to != null) {
                pig.setPenId(to.getId());
            }
            pig.saveOrThrow();
            ApiActions.wean(context, pig, null, from, to);
        }
    }


    // ---------------------------------------------------------------- pig groups (bulk)

    /**
     * Adds the pigs of the query that are not in the group yet, reporting progress to the task, and queues one
     * createPigGroupPig action for them. Tells whether any pig was added.
     */
    public static boolean addPigsToGroup(Context context, PigGroup group, PigQuery2 pigs, PigGroupLoadTask task) {
        Long[] pigIds = pigs.pluckLongsOf("pigs", "_id");
        Long groupId = group.getId();
        List<Long> added = new ArrayList<>();
        for (int i = 0; i < pigIds.length; i++) {
            Long pigId = pigIds[i];
            if (pigId != null && !isPigInGroup(groupId, pigId)) {
                addPigToGroup(groupId, pigId);
                added.add(pigId);
            }
            if (task != null) {
                task.publishThrottledProgress(i + 1, pigIds.length);
            }
        }
        if (added.isEmpty()) {
            return false;
        }
        long[] addedIds = new long[added.size()];
        for (int i = 0; i < addedIds.length; i++) {
            addedIds[i] = added.get(i);
        }
        // As PigGroupSyncViewModel.flushPendingChanges: an ad-hoc group uploads nothing, and a group not
        // created on the server yet (no sync id, no queued createPigGroup) sends its pigs with its create.
        if (group.getAdHoc() || !app.api.action.ApiActions.ensureSyncId(group, "leeo/v2/createPigGroup")) {
            return true;
        }
        scheduleSyncNotification(context);
        CreatePigGroupPigAction.enqueue(PenReminderKind.session.getCurrentToken(context), group, addedIds,
                JsonHelpers.clock.now());
        return true;
    }

    /** Removes the pig from the group locally; tells whether it was a member. */
    public static boolean removePigFromGroup(Number groupId, long pigId) {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            return session.getDatabase().delete("PigGroupPigs", "groupId=? AND pigId=?",
                    new String[]{String.valueOf(groupId.longValue()), String.valueOf(pigId)}) > 0;
        } finally {
            session.release(false);
        }
    }

    /** Takes the pigs of the query out of every group (e.g. once they left the farm). */
    public static void removePigsFromGroups(Context context, QueryBuilder pigs, Object unused) {
        Long[] pigIds = pigs.pluckLongsOf("pigs", "_id");
        if (pigIds.length == 0) {
            return;
        }
        String[] args = new String[pigIds.length];
        for (int i = 0; i < pigIds.length; i++) {
            args[i] = String.valueOf(pigIds[i]);
        }
        DatabaseSession session = DatabaseManager.openSession();
        try {
            session.getDatabase().delete("PigGroupPigs", "pigId IN (" + placeholders(args.length) + ")", args);
        } finally {
            session.release(false);
        }
    }

    // ---------------------------------------------------------------- devices

    /** Asks the user to switch Bluetooth on (forced: says so when the device has none). */
    public static void requestBluetoothEnable(Fragment fragment, boolean force) {
        BluetoothHelper.requestEnableBluetooth(fragment, force);
    }

    /** Opens the Wi-Fi settings so the user can switch Wi-Fi on for a Wi-Fi scale. */
    public static void requestEnableWifi(Fragment fragment, boolean force) {
        try {
            fragment.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (ActivityNotFoundException e) {
            if (force) {
                JsonHelpers.reportException(e, false);
            }
        }
    }

    // ---------------------------------------------------------------- texts

    /** Appends a breeding line code to the offspring's code being built. */
    public static void appendLineCode(String lineCode, StringBuilder builder) {
        if (lineCode != null) {
            builder.append(lineCode);
        }
    }

    /**
     * The drug a drug card shows: the picked drug's name, else the scanned package's GTIN, else the scanned barcode
     * (null when nothing was picked or scanned).
     */
    public static CharSequence describeDrug(Context context, app.model.Drug drug, String gtin, String barcode) {
        if (drug != null) {
            return drug.getName();
        }
        return StringUtils.isBlank(gtin) ? barcode : gtin;
    }

    /** The unit of a drug as shown beside its quantity. */
    public static String formatUnit(Context context, String unit) {
        return StringUtils.isBlank(unit) ? null : unit.trim();
    }

    /** A drug quantity with its unit, e.g. "2.5 ml"; null without a quantity. */
    public static SpannableStringBuilder formatQuantity(Context context, Number quantity, String unit) {
        if (quantity == null) {
            return null;
        }
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        SpannableStringBuilder text = new SpannableStringBuilder(format.format(quantity));
        String unitText = formatUnit(context, unit);
        if (unitText != null) {
            text.append(' ').append(unitText);
        }
        return text;
    }

    /** Shows the volume unit of the drugs in the subtitle; none when the drugs have no single unit. */
    public static void setVolumeText(TextView view, String unit) {
        view.setText(formatUnit(view.getContext(), unit));
    }

    private static boolean usesImperialUnits(Context context) {
        return JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(context), "imperial");
    }

    /** Shows a weight in grams in the user's unit system (kilograms from 1 kg, or pounds). */
    public static void setWeightText(Fragment fragment, Integer weight, TextView view) {
        Context context = fragment.requireContext();
        view.setText(WeightRecord.formatWeight(context, weight, usesImperialUnits(context), 1000));
    }

    public static void showValue(Fragment fragment, Integer weight, TextView view) {
        setWeightText(fragment, weight, view);
    }

    // ---------------------------------------------------------------- confirmations

    /**
     * Asks whether to go on although the subject was surveyed recently (the dialog names when); going on runs
     * onConfirm, cancelling runs onCancel when there is one.
     */
    public static void confirmRecentSurvey(Context context, Date lastSurvey, Runnable onConfirm, Runnable onCancel) {
        new AlertDialog.Builder(context)
                .setMessage(DateUtils.formatDateTime(context, lastSurvey.getTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME))
                .setPositiveButton(R.string.continue_anyway, (dialog, which) -> onConfirm.run())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .show();
    }

    public static void showDatePicker(Context context, Date lastSurvey, Runnable onConfirm, Runnable onCancel) {
        confirmRecentSurvey(context, lastSurvey, onConfirm, onCancel);
    }

    // ---------------------------------------------------------------- popups

    /**
     * Shows (a circle growing from the anchor) or hides (the circle shrinking back, then closing the popup) the
     * popup's window. Runs again once the window is laid out.
     */
    public static void revealPopup(TooltipPopup popup, View anchor, boolean show) {
        View root = popup.getContentView().getRootView();
        if (!root.isAttachedToWindow() || root.getWidth() == 0 || anchor == null) {
            if (show && root.isAttachedToWindow() && anchor != null) {
                root.post(() -> revealPopup(popup, anchor, true));
            } else if (!show) {
                popup.setState(2);
            }
            return;
        }
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        int width = root.getWidth();
        int height = root.getHeight();
        int centerX = Math.max(0, Math.min(width, anchorLocation[0] + anchor.getWidth() / 2 - rootLocation[0]));
        int centerY = Math.max(0, Math.min(height, anchorLocation[1] + anchor.getHeight() / 2 - rootLocation[1]));
        float radius = (float) Math.hypot(Math.max(centerX, width - centerX), Math.max(centerY, height - centerY));
        if (popup.animator != null) {
            Animator running = popup.animator;
            popup.animator = null;
            running.cancel();
        }
        Animator animator = show
                ? ViewAnimationUtils.createCircularReveal(root, centerX, centerY, 0f, radius)
                : ViewAnimationUtils.createCircularReveal(root, centerX, centerY, radius, 0f);
        popup.animator = animator;
        if (show) {
            popup.setState(1);
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (popup.animator == animation) {
                        popup.animator = null;
                        popup.setState(2);
                    }
                }
            });
        }
        animator.start();
    }


    // ---------------------------------------------------------------- transports

    /** Queues the transport's pending changes (a create, or an update with its pigs) for the server. */
    public static void syncTransport(Context context, Transport transport) {
        transport.refresh();
        ApiActions.saveTransport(context, transport, true);
    }

    /** Completes the transport: it is sent now, and the send is queued for the server. */
    public static void completeTransport(Context context, Transport transport) {
        if (transport.getSentAt() == null) {
            transport.setValue(JsonHelpers.clock.now(), "sentAt");
        }
        transport.saveOrThrow();
        ApiActions.sendTransport(context, transport);
    }

    public static void queueTransport(Context context, Transport transport) {
        completeTransport(context, transport);
    }

    /** The transport document was the last step: the transport is completed. */
    public static void onTransportDocumentCreated(Context context, Transport transport) {
        completeTransport(context, transport);
    }

    /** Whether the transport has no destination yet (no customer, slaughterhouse or government code). */
    public static boolean isUnassignedTransport(Transport transport) {
        return transport == null || (transport.getToCustomerSyncId() == null
                && transport.getToSlaughterhouseSyncId() == null && StringUtils.isBlank(transport.getToGovernmentCode()));
    }

    /** Pigs going to a slaughterhouse are checked for drug withdrawal periods. */
    public static boolean needsWithdrawalCheck(Transport transport) {
        return transport != null && transport.getToSlaughterhouseSyncId() != null;
    }

    /** A transport to a slaughterhouse that has a transport form (checklist) must fill it in before completing. */
    public static boolean requiresChecklist(Transport transport) {
        return transport.getToSlaughterhouseSyncId() != null && transport.isSlaughterhouseSynced();
    }

    /** The transport's name; without one, or when asked for, the name of its customer location. */
    public static String getTransportDisplayName(Transport transport, boolean useCustomerName) {
        CustomerLocation location = transport.getCustomerLocation();
        if (useCustomerName && location != null) {
            String customerName = (String) location.getValue("customerName");
            if (!StringUtils.isBlank(customerName)) {
                return customerName;
            }
        }
        String name = transport.getName();
        if (!StringUtils.isBlank(name) || location == null) {
            return name;
        }
        return location.getName();
    }

    /**
     * The customer location of the barns the selection's pigs are in, when there is exactly one; null when there
     * are none or several.
     */
    public static Long findSelectionBarnId(PigSelection selection) {
        Long[] pigIds = selection.queryPigIds();
        if (pigIds == null || pigIds.length == 0) {
            return null;
        }
        String[] args = new String[pigIds.length];
        for (int i = 0; i < pigIds.length; i++) {
            args[i] = String.valueOf(pigIds[i]);
        }
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor cursor = session.getDatabase().rawQuery("SELECT DISTINCT barns.customer_location_id FROM pigs"
                    + " JOIN pens ON pens._id=pigs.penId JOIN rooms ON rooms._id=pens.roomId"
                    + " JOIN barns ON barns._id=rooms.barnId WHERE pigs._id IN (" + placeholders(args.length) + ")", args);
            try {
                if (cursor.getCount() == 1 && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0);
                }
                return null;
            } finally {
                cursor.close();
            }
        } finally {
            session.release(false);
        }
    }

    /**
     * Adds the selection's pigs to the transport, off the tailboard; a new transport is saved first, pigs it holds
     * already are skipped. The pigs whose withdrawal period the user chose to ignore (ids, may be null) get the time
     * of that choice. Each pig added moves the task's progress on by one (on the main thread, where the screen
     * watches it), so the screen finishes when the whole selection is on the transport; the progress is marked
     * finished at the end, as the picklist round-up does.
     */
    public static void addPigsToTransport(Transport transport, PigSelection selection, long[] ids, Object task) {
        if (transport.isNew()) {
            transport.setValue("send", "type");
            transport.saveOrThrow();
        }
        RangeViewModel progress = ((PigSelectionTask) task).listener;
        Handler mainThread = new Handler(Looper.getMainLooper());
        Date now = JsonHelpers.clock.now();
        Long[] pigIds = selection.queryPigIds();
        DatabaseSession session = DatabaseManager.openSession();
        try {
            SQLiteDatabase db = session.getDatabase();
            for (Long pigId : pigIds) {
                boolean added = putPigOnTransport(db, transport, pigId);
                if (ids != null && ArraysKt.contains(ids, pigId)) {
                    markWithdrawalPeriodIgnored(transport, pigId, null, now, false);
                }
                if (added) {
                    mainThread.post(progress::advance);
                }
            }
            progress.finished.postValue(Boolean.TRUE);
        } finally {
            session.release(false);
        }
    }

    /** Adds the pig to the transport, off the tailboard, unless it is on it already; true when it was added. */
    private static boolean putPigOnTransport(SQLiteDatabase db, Transport transport, long pigId) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM transportPigs WHERE transportId=? AND pigId=? LIMIT 1",
                new String[]{String.valueOf(transport.getId()), String.valueOf(pigId)});
        boolean present;
        try {
            present = cursor.moveToFirst();
        } finally {
            cursor.close();
        }
        if (present) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("transportId", transport.getId());
        values.put("pigId", pigId);
        values.put("onTailboard", false);
        db.insertOrThrow("transportPigs", null, values);
        return true;
    }

    /**
     * Puts the pig on the transport (off the tailboard) unless it is on it already, and takes the loose tag row of
     * its ear tag off the transport's tags; a new transport is saved first. The result tells what changed.
     */
    public static TransportPigUpdate updateTransportPig(Transport transport, Pig pig) {
        if (transport.isNew()) {
            transport.setValue("send", "type");
            transport.saveOrThrow();
        }
        String transportId = String.valueOf(transport.getId());
        boolean pigAdded = false;
        boolean tagRemoved = false;
        DatabaseSession session = DatabaseManager.openSession();
        try {
            SQLiteDatabase db = session.getDatabase();
            if (pig.getId() != null) {
                pigAdded = putPigOnTransport(db, transport, pig.getId());
            }
            String earTag = pig.getEarTag();
            if (earTag != null) {
                tagRemoved = db.delete("transportTags", "transportId=? AND tagNumber=?", new String[]{transportId, earTag}) > 0;
            }
        } finally {
            session.release(false);
        }
        return new TransportPigUpdate(pigAdded, tagRemoved);
    }

    /**
     * Takes a scanned tag off the transport: first off its tailboard (its pig rows and loose tag
     * rows there); when it was not on the tailboard and includeLoaded is set, off the transport's
     * loaded pigs and tags. The result tells which happened.
     */
    public static helper.TransportState getTransportStateForTag(Transport transport, tag.TagQuery tag, boolean includeLoaded) {
        if (transport == null || transport.isNew()) {
            return new helper.TransportState(false, false);
        }
        if (tag.deleteFrom(transport.getTransportPigs(), transport.getTags()) > 0) {
            return new helper.TransportState(true, false);
        }
        boolean removed = includeLoaded && tag.deleteFrom(transport.queryPigs(false), transport.queryTags(false)) > 0;
        return new helper.TransportState(false, removed);
    }

    /** A transport card's data: the location it shows (e.g. the transport's source) and whether it is being selected. */
    public static app.pigs.SelectionViewModel3 createTransportInfo(CustomerLocation location, boolean selecting) {
        app.pigs.SelectionViewModel3 info = new app.pigs.SelectionViewModel3();
        info.selectionResult.setValue(location);
        info.setSelecting(selecting);
        return info;
    }

    /** The card data of the transport's recipient: the customer location its toLocationSyncId names. */
    public static app.pigs.SelectionViewModel3 getTransportInfo(Context context, Transport transport) {
        String recipientSyncId = transport == null ? null : transport.getToLocationSyncId();
        CustomerLocation recipient = recipientSyncId == null ? null
                : (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findBy(recipientSyncId, "syncId");
        return createTransportInfo(recipient, false);
    }

    /**
     * Goes on with the transport flow at its withdrawal period step: a transport to a slaughterhouse has its pigs'
     * withdrawal periods looked up there; the step then goes on to choosing pigs while the transport has none, else to
     * its scan screen (TransportWithdrawalPeriodFragment.goToNextStep).
     */
    public static void navigateTransportFlow(Fragment host, Transport transport) {
        int destinationId = eu.renrinex.android.R.id.transportWithdrawalPeriodFragment;
        NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true).build();
        androidx.navigation.fragment.FragmentKt.findNavController(host).navigate(destinationId, new Bundle(), options);
    }

    /**
     * Drops the tailboard grouping of the transport's pigs and tags, which no longer holds once the pigs on the
     * transport's list change.
     */
    public static void clearTailboardGroups(Transport transport) {
        if (transport == null || transport.getId() == null) {
            return;
        }
        String[] args = {String.valueOf(transport.getId())};
        ContentValues values = new ContentValues();
        values.putNull("tailboardGroup");
        DatabaseSession session = DatabaseManager.openSession();
        try {
            SQLiteDatabase db = session.getDatabase();
            db.update("transportPigs", values, "transportId=?", args);
            db.update("transportTags", values, "transportId=?", args);
        } finally {
            session.release(false);
        }
    }

    /** Takes the pig off every transport not sent yet, and queues those transports' changes. */
    public static void removePigFromTransport(Context context, Pig pig) {
        if (pig == null || pig.getId() == null) {
            return;
        }
        String pigId = String.valueOf(pig.getId());
        List<Long> transportIds = new ArrayList<>();
        DatabaseSession session = DatabaseManager.openSession();
        try {
            SQLiteDatabase db = session.getDatabase();
            Cursor cursor = db.rawQuery("SELECT DISTINCT transportPigs.transportId FROM transportPigs"
                    + " JOIN transports ON transports._id=transportPigs.transportId"
                    + " WHERE transportPigs.pigId=? AND transports.sentAt IS NULL", new String[]{pigId});
            try {
                while (cursor.moveToNext()) {
                    transportIds.add(cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
            for (Long transportId : transportIds) {
                db.delete("transportPigs", "transportId=? AND pigId=?", new String[]{String.valueOf(transportId), pigId});
            }
        } finally {
            session.release(false);
        }
        for (Long transportId : transportIds) {
            Transport transport = (Transport) DatabaseTables.TRANSPORTS.findById(transportId);
            if (transport != null) {
                ApiActions.saveTransport(context, transport, true);
            }
        }
    }

    public static void removePig(Context context, Pig pig) {
        removePigFromTransport(context, pig);
    }

    /**
     * Resolves a pig conflict by removing the chosen pig (known by its sync id, locally maybe not at all) on the
     * server: a queued removePig action, which the server answers by keeping the conflicting pig. Its stored conflict
     * rows go at once, so the conflict screen moves on to the next one.
     */
    public static void resolveConflict(Context context, Pig pig) {
        scheduleSyncNotification(context);
        ApiToken apiToken = PenReminderKind.session.currentToken(context);
        ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/removePig", apiToken);
        action.setValue(new JSONObject().toString(), "data");
        action.saveOrThrow();
        action.addPig(pig, null);
        DatabaseSession session = DatabaseManager.openSession();
        try {
            session.getDatabase().delete("pigConflicts", "pig1SyncId=? OR pig2SyncId=?", new String[]{pig.getSyncId(), pig.getSyncId()});
        } finally {
            session.release(false);
        }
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
        parser.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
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

    // ---- Step-by-step registration flows (birth, weaning, weighing) ----

    /** The steps of the flow the view model belongs to, bound to it. */
    private static FlowStep flowOf(Context context, BaseContextViewModel model) {
        if (model instanceof BirthRegistrationViewModel) {
            // One piglet: a dead piglet's death type and then its cause (the dashboard's dead piglet
            // card leaves saved false; its live piglet card and the litter deaths screen (loaded) go
            // on to the piglets born alive), sex (and tag), teats of a female piglet, skin colour and
            // breed registry code where switched on, a tag scan when the piglet has no tag or code
            // yet, the way of weighing while weighing is on and none is chosen yet, then its birth
            // weight when weighing is on and an entry type is chosen.
            return FlowStep.chain(model,
                    new FlowStep(m -> isBornAlive((BirthRegistrationViewModel) m), BirthDeathTypeFragment.class),
                    new FlowStep(m -> isBornAlive((BirthRegistrationViewModel) m) || hasDeathCause(((BirthRegistrationViewModel) m).piglet.getValue()),
                            BirthDeathObservationFragment.class),
                    new FlowStep(null, SelectSexFragment.class),
                    new FlowStep(m -> !isFemale(((BirthRegistrationViewModel) m).piglet.getValue()),
                            TeatQuantityFragment.class, TeatQuantityFullFragment.class),
                    new FlowStep(m -> !((BirthRegistrationViewModel) m).insemSow, SkinColorFragment.class),
                    new FlowStep(m -> !((BirthRegistrationViewModel) m).canSave, BreedRegistryCodeFragment.class),
                    new FlowStep(m -> hasTagOrCode(((BirthRegistrationViewModel) m).piglet.getValue()), ScanPigletFragment.class),
                    new FlowStep(m -> !((BirthRegistrationViewModel) m).hasEntryType || ((BirthRegistrationViewModel) m).entryType.getValue() != null,
                            PrepareScaleCardFragment.class),
                    new FlowStep(m -> !((BirthRegistrationViewModel) m).hasEntryTypeValue(), GetPigletBirthWeightFragment.class));
        }
        if (model instanceof WeaningViewModel) {
            // One pig: scan it, then weigh it unless weighing is off or the entry type is "none".
            final boolean weighing = AppSettings.isWeighingEnabled(context);
            return FlowStep.chain(model,
                    new FlowStep(null, WeaningScanPigFragment.class),
                    new FlowStep(m -> !weighing || "none".equals(((WeaningViewModel) m).syncStatus.getValue()),
                            WeaningIndividualWeighingFragment.class));
        }
        if (model instanceof WeightViewModel) {
            return FlowStep.chain(model, new FlowStep(null, PerformPigWeighingFragment.class));
        }
        throw new IllegalArgumentException("No registration flow for " + model);
    }

    private static boolean isFemale(Object piglet) {
        return piglet instanceof Pig && ((Pig) piglet).isFemale();
    }

    private static boolean isBornAlive(BirthRegistrationViewModel model) {
        return model.saved || model.loaded;
    }

    /** Whether the dead piglet's cause is given: an observation or an explanation. */
    private static boolean hasDeathCause(Object piglet) {
        return piglet instanceof Pig && (((Pig) piglet).getDeathObservationId() != null || ((Pig) piglet).getValue(Pig.ATTR_DEATH_REMARK) != null);
    }

    private static boolean hasTagOrCode(Object piglet) {
        return piglet instanceof Pig && (!StringUtils.isBlank(((Pig) piglet).getEarTag()) || !StringUtils.isBlank(((Pig) piglet).getCode()));
    }

    /**
     * The flow step the nav controller shows now (available), or the flow's first step (not
     * available) when the current destination is no step of the flow.
     */
    public static FlowStep getFlowEntry(Context context, BaseContextViewModel model, NavController navController) {
        FlowStep first = flowOf(context, model);
        NavDestination current = navController.getCurrentDestination();
        for (FlowStep step = first; step != null; step = step.next) {
            if (current != null && step.matches(current)) {
                step.available = true;
                return step;
            }
        }
        return first;
    }

    /**
     * Goes on from the current step to the next step that asks for input. After the last step the
     * record is complete: it is saved and the flow starts over for the next one.
     */
    public static void runFlowStep(Context context, BaseContextViewModel model, NavController navController) {
        FlowStep entry = getFlowEntry(context, model, navController);
        FlowStep step = entry.available ? entry.nextOpen() : (entry.isOpen() ? entry : entry.nextOpen());
        if (navigateToStep(navController, step, false)) {
            return;
        }
        completeRecord(context, model);
        startFlow(context, model, navController);
    }

    private static void completeRecord(Context context, BaseContextViewModel model) {
        if (model instanceof BirthRegistrationViewModel) {
            ((BirthRegistrationViewModel) model).savePiglet(context);
        } else if (model instanceof WeightViewModel) {
            ((WeightViewModel) model).saveWeight(context);
        } else {
            model.bind(context);
        }
    }

    /** Opens the first step of the flow that asks for input, replacing an earlier round of the flow on the back stack. */
    private static void startFlow(Context context, BaseContextViewModel model, NavController navController) {
        FlowStep first = flowOf(context, model);
        navigateToStep(navController, first.isOpen() ? first : first.nextOpen(), true);
    }

    /** Navigates to the first of the given and following open steps the graph shows; false when there is none. */
    private static boolean navigateToStep(NavController navController, FlowStep step, boolean restart) {
        NavGraph graph = navController.getGraph();
        for (; step != null; step = step.nextOpen()) {
            int destinationId = step.destinationIn(graph);
            if (destinationId != 0) {
                NavOptions options = restart ? new NavOptions.Builder().setPopUpTo(destinationId, true).build() : null;
                navController.navigate(destinationId, null, options);
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the piglet steps of a birth registration (from the dashboard, the litter weight or the
     * litter deaths), or goes on from the step shown (after the way of weighing is chosen).
     */
    public static void navigatePigletFlow(Context context, BirthRegistrationViewModel model, NavController navController) {
        runFlowStep(context, model, navController);
    }

    /** Starts the weaning steps once the entry type is chosen. */
    public static void navigateFromSummary(Context context, WeaningViewModel model, NavController navController) {
        startFlow(context, model, navController);
    }

    /** Starts the weighing steps once the location and entry type are chosen. */
    public static void navigateFromLocation(Context context, WeightViewModel model, NavController navController) {
        startFlow(context, model, navController);
    }

    // ---- Dynamic forms (surveys, transport documents) ----
    // Each field gets a row tagged with the field's id: its name, then the input for its value type
    // ("string" and "integer" an edit text, "boolean" a check box, "weight" a text opening the weighing
    // dialog, "choice" a text opening the choice dialog). Weights and chosen options are kept as tags
    // on that text (dynamic_form_item_has_value_info, with the entry type beside the weight).

    private static final String FORM_STATE_PREFIX = "dynamic_form_field_";

    /** The models a finder's query selects, in the order of their position where they have one. */
    private static List<Model> loadModels(ModelFinder finder, boolean byPosition) {
        String table = finder.newModel().getTableName();
        QueryBuilder query = new QueryBuilder(finder, 1);
        if (StringUtils.isEmpty(query.getKey())) {
            query.setTable(table);
        }
        if (JsonHelpers.isEmptyArray(query.getRequirements())) {
            query.appendTableColumns(table, false, "*");
        }
        if (byPosition) {
            query.addOrder(query.getKey(), "position", 1, false);
        }
        ArrayList<Model> models = new ArrayList<>();
        DatabaseSession session = DatabaseManager.openSession();
        Cursor cursor = query.queryAll(session);
        try {
            while (cursor.moveToNext()) {
                Model model = finder.newModel();
                model.loadFromCursor(cursor);
                models.add(model);
            }
        } finally {
            cursor.close();
            session.release(false);
        }
        return models;
    }

    /** The stored answers of a form by the id of the field they answer. */
    private static HashMap<Long, DynamicFormFieldValue> valuesByField(PigQuery valuesQuery) {
        HashMap<Long, DynamicFormFieldValue> values = new HashMap<>();
        if (valuesQuery != null) {
            for (Model model : loadModels(valuesQuery, false)) {
                DynamicFormFieldValue value = (DynamicFormFieldValue) model;
                Object fieldId = value.getValue(value.getParentFieldKey());
                if (fieldId instanceof Number) {
                    values.put(((Number) fieldId).longValue(), value);
                }
            }
        }
        return values;
    }

    /**
     * Fills the container with one row per field of the form, showing the answer from savedState
     * (restored after recreation) or else the stored answer.
     */
    public static void buildFormFields(SyncAwareFragment host, ViewGroup container, PigQuery fieldsQuery, PigQuery valuesQuery,
            Bundle savedState, SyncedEntity subject) {
        Context context = host.requireContext();
        container.removeAllViews();
        HashMap<Long, DynamicFormFieldValue> stored = valuesByField(valuesQuery);
        for (Model model : loadModels(fieldsQuery, true)) {
            TransportFormField field = (TransportFormField) model;
            Long fieldId = field.getId();
            String key = FORM_STATE_PREFIX + fieldId;
            DynamicFormFieldValue value = stored.get(fieldId);
            boolean restored = savedState != null && savedState.containsKey(key);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setTag(fieldId);
            TextView label = new TextView(context);
            label.setText(field.getFieldName());
            row.addView(label);

            String valueType = field.getValueType();
            if ("boolean".equals(valueType)) {
                CheckBox box = new CheckBox(context);
                Boolean checked = restored ? Boolean.valueOf(savedState.getBoolean(key)) : value == null ? null : value.getBooleanValue();
                box.setChecked(Boolean.TRUE.equals(checked));
                row.addView(box);
            } else if ("weight".equals(valueType)) {
                TextView weightView = new TextView(context);
                weightView.setId(R.id.field_weight_value);
                Integer weight = null;
                String entryType = null;
                if (restored) {
                    weight = (Integer) savedState.getSerializable(key);
                    entryType = savedState.getString(key + "_entryType");
                } else if (value != null && value.getLongValue() != null) {
                    weight = value.getLongValue().intValue();
                    entryType = value.getStringValue();
                }
                showFormWeight(host, weightView, weight, entryType);
                weightView.setOnClickListener(new ActionClickListener2(subject, field, weightView, host));
                row.addView(weightView);
            } else if ("choice".equals(valueType)) {
                TextView choiceView = new TextView(context);
                long[] chosen = null;
                if (restored) {
                    chosen = savedState.getLongArray(key);
                } else if (value != null && value.isPersisted()) {
                    FormFieldChoiceQuery choices = value.getChoices();
                    Long[] ids = choices.pluckLongsOf(choices.getKey(), "_id");
                    chosen = new long[ids.length];
                    for (int i = 0; i < ids.length; i++) {
                        chosen[i] = ids[i];
                    }
                }
                showChoices(choiceView, field, chosen);
                choiceView.setOnClickListener(view -> {
                    FormChoiceDialog dialog = new FormChoiceDialog();
                    dialog.formField = field;
                    dialog.setCheckedIds((long[]) view.getTag(R.id.dynamic_form_item_has_value_info));
                    dialog.show(host.getChildFragmentManager(), "choices");
                });
                row.addView(choiceView);
            } else {
                EditText edit = new EditText(context);
                edit.setHint(field.getFieldName());
                if ("integer".equals(valueType)) {
                    edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                } else {
                    edit.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                if (restored) {
                    edit.setText(savedState.getString(key));
                } else if (value != null) {
                    Object answer = "integer".equals(valueType) ? value.getLongValue() : value.getStringValue();
                    edit.setText(answer == null ? null : String.valueOf(answer));
                }
                row.addView(edit);
            }
            container.addView(row);
        }
    }

    private static void showFormWeight(Fragment host, TextView view, Integer weight, String entryType) {
        view.setTag(R.id.dynamic_form_item_has_value_info, weight);
        view.setTag(R.id.pig_weight_source_tag, entryType);
        if (weight == null) {
            view.setText(null);
        } else {
            setWeightText(host, weight, view);
        }
    }

    /** Shows the names of the chosen options and keeps their ids on the view. */
    private static void showChoices(TextView view, TransportFormField field, long[] chosen) {
        view.setTag(R.id.dynamic_form_item_has_value_info, chosen);
        if (chosen == null || chosen.length == 0) {
            view.setText(null);
            return;
        }
        FormFieldChoiceQuery choices = field.queryChoices().withNameTranslation();
        SqlFilter idFilter = new SqlFilter(choices.getKey(), "_id");
        idFilter.inValues(chosen);
        QueryBuilder query = choices.where(new SqlFilter[]{idFilter});
        view.setText(String.join(", ", query.pluckStrings(choices.getNameColumn())));
    }

    /** The choice dialog's result: the field's row shows and keeps the chosen options. */
    public static void onFormChoicesChanged(Fragment host, TransportFormField field, long[] checkedIds) {
        View root = host.getView();
        View row = root == null ? null : root.findViewWithTag(field.getId());
        if (row == null) {
            Log.e("DynamicFormFields", "onFormChoicesChanged: Cannot find view by field id");
            return;
        }
        showChoices((TextView) ((ViewGroup) row).getChildAt(1), field, checkedIds);
    }

    /**
     * Reads the answers from the form's rows. With outState they are put there (to be restored by
     * buildFormFields) and null is returned; otherwise each field is mapped to its stored answer
     * (or a new one) holding the entered value.
     */
    public static HashMap collectFormValues(ViewGroup container, PigQuery fieldsQuery, PigQuery valuesQuery, Bundle outState) {
        HashMap<Long, DynamicFormFieldValue> stored = outState == null ? valuesByField(valuesQuery) : null;
        HashMap<TransportFormField, DynamicFormFieldValue> values = new HashMap<>();
        for (Model model : loadModels(fieldsQuery, true)) {
            TransportFormField field = (TransportFormField) model;
            View row = container.findViewWithTag(field.getId());
            if (row == null) {
                continue;
            }
            View input = ((ViewGroup) row).getChildAt(1);
            String key = FORM_STATE_PREFIX + field.getId();
            String valueType = field.getValueType();
            if (outState != null) {
                if (input instanceof CheckBox) {
                    outState.putBoolean(key, ((CheckBox) input).isChecked());
                } else if ("weight".equals(valueType)) {
                    Object weight = input.getTag(R.id.dynamic_form_item_has_value_info);
                    outState.putSerializable(key, weight instanceof Integer ? (Integer) weight : null);
                    outState.putString(key + "_entryType", (String) input.getTag(R.id.pig_weight_source_tag));
                } else if ("choice".equals(valueType)) {
                    outState.putLongArray(key, (long[]) input.getTag(R.id.dynamic_form_item_has_value_info));
                } else {
                    outState.putString(key, ((TextView) input).getText().toString());
                }
                continue;
            }
            DynamicFormFieldValue value = stored.get(field.getId());
            if (value == null) {
                value = (DynamicFormFieldValue) valuesQuery.newModel();
                value.setValue(field.getId(), value.getParentFieldKey());
            }
            if (input instanceof CheckBox) {
                value.setValue(((CheckBox) input).isChecked(), "booleanValue");
            } else if ("weight".equals(valueType)) {
                Object weight = input.getTag(R.id.dynamic_form_item_has_value_info);
                value.setValue(weight instanceof Integer ? Long.valueOf((Integer) weight) : null, "longValue");
                value.setValue(weight instanceof Integer ? input.getTag(R.id.pig_weight_source_tag) : null, "stringValue");
            } else if ("choice".equals(valueType)) {
                long[] chosen = (long[]) input.getTag(R.id.dynamic_form_item_has_value_info);
                value.pendingChoiceIds = chosen == null ? new long[0] : chosen;
            } else {
                String text = StringUtils.trimToNull(((TextView) input).getText().toString());
                if ("integer".equals(valueType)) {
                    value.setValue(text == null ? null : parseLongOrNull(text), "longValue");
                } else {
                    value.setValue(text, "stringValue");
                }
            }
            values.put(field, value);
        }
        return outState != null ? null : values;
    }

    private static Long parseLongOrNull(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** After a piglet is saved to its adoptive sow, the piglet steps start over for the next piglet. */
    public static void finishAdoption(Context context, BirthRegistrationViewModel model, NavController navController) {
        startFlow(context, model, navController);
    }

    /**
     * One row per field of the form (in position order) carrying the field's columns and those of
     * its answer in the given values query, or nulls where the field has no answer.
     * The answer's columns are named after its table (table_column), so each loads its own part.
     */
    public static QueryBuilder buildFormValueQuery(PigQuery fieldsQuery, PigQuery valuesQuery) {
        String fieldsTable = fieldsQuery.newModel().getTableName();
        String valuesTable = valuesQuery.newModel().getTableName();
        String fieldKey = ((DynamicFormFieldValue) valuesQuery.newModel()).getParentFieldKey();
        QueryBuilder query = new QueryBuilder(fieldsQuery, 1);
        if (StringUtils.isEmpty(query.getKey())) {
            query.setTable(fieldsTable);
        }
        query.addLeftJoinSubqueryEq(valuesQuery, valuesTable, fieldKey, fieldsTable, "_id");
        query.appendTableColumns(fieldsTable, false, "*");
        query.appendTableColumns(valuesTable, true, "_id", "stringValue", "longValue", "booleanValue");
        query.addOrder(fieldsTable, "position", 1, false);
        return query;
    }

    /**
     * Ends a pig action's own steps that have no further step: in the perform-action hub the action
     * goes on to its confirmation (the hub graph's proceed); elsewhere the activity returns the whole
     * selection as its result and closes.
     */
    public static void onTransportAction(androidx.fragment.app.FragmentActivity activity, PigSelection selection) {
        if (activity instanceof eu.renrinex.android.PerformActionActivity) {
            androidx.navigation.Navigation.findNavController(activity, eu.renrinex.android.R.id.nav_host_container).navigate(eu.renrinex.android.R.id.proceed);
            return;
        }
        Intent result = new Intent();
        result.putExtra("nl.leeo.extra.PIG_SELECTION", selection);
        activity.setResult(android.app.Activity.RESULT_OK, result);
        activity.finish();
    }
}
