/*
 * Holds many small single-method implementations and picks each one's behaviour from the kind
 * value fixed at construction: kinds 7, 8, 13 and 19 select special branches, and every other
 * value takes a default. Static helpers sit alongside. Two of them register and show the manual
 * pig search dialog through the host fragment manager under the key "ManualPigSearchDialog". One
 * binary-searches a newline-separated byte list of rules for a dotted label sequence. The rest
 * reach View alpha, matrices, frame and flags through compat calls or reflection. Those view
 * helpers share the static flags below, so a failed lookup or a missing method is detected once
 * and later calls take the fallback.
 */
package app.dispatch;

import app.records.FeedDeliveryRecord;

import app.records.InseminationRecord;

import app.cards.CardInstructionBinding;

import app.ui.ManualPigSearchDialog;

import app.ui.PigSelectionListener2;

import app.ui2.SyncAwareFragment;

import app.components.ComponentLookup;
import app.components.ParentContext;

import app.cache.holder.LoaderManagers;

import app.binder.BinderBase;
import app.binder.BinderSource;

import app.checks.Intrinsics;

import app.actions.ActionDefinition;
import app.actions.PigActionProvider;
import app.actions.PigActionType;

import app.host.ResultLifecycleObserver;
import app.host.QuantityFormatter;
import app.host.FragmentManager;
import app.host.Fragment;

import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.View;

import androidx.lifecycle.r_2;
import androidx.lifecycle.y;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.transport.Priority;

import io.sentry.N1_2;
import io.sentry.l_2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.prefs.SummaryProvider;

import app.time.DateField;
import app.time.Device;
import app.time.ServiceSetup;

import app.date.DateTimeValue;

import app.inject.Provider;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.scheduling.PriorityConfig;
import app.scheduling.SchedulerConfig;
import app.scheduling.SchedulingFlag;

import app.tasks.OnFailureListener;

import app.core.Survey;

import app.api.ItemRecord;
import app.api.VaccinationResource;

import app.decoding.JsonDecoder;

import app.farm.util.Clock;
import app.farm.util.JsonHelpers;

import app.bytes.ByteCountChecks;

import app.logging.LogSink;

import app.farm.CullPigsObservation;
import app.farm.JsonRecord;
import app.farm.PregnancyRecord;

import app.outputs.OutputSpec;

import app.attributes.AttributeCursorMapper;
import app.attributes.AttributeEntry;

import app.settings.SettingsStore;

import app.access.SettingsAccess;

import app.viewcompat.AlphaCompat;
import app.viewcompat.MatrixCompat;

public class MultiPurposeHelper implements Clock, BinderBase, ParentContext, PigActionProvider, OnFailureListener, Device, io.sentry.clientreport.f_2, SummaryProvider, Provider, JsonDecoder, Survey
{

    public static MultiPurposeHelper sInstance;
    /**
     * Set true after the first lookup attempt, even a failed one, so the reflective lookup of
     * setFrame runs at most once per process.
     */
    public static boolean sSetFrameFetched;
    /**
     * Cleared the first time AlphaCompat throws NoSuchMethodError. From then on getTransitionAlpha
     * and setViewAlpha go straight to the plain View alpha calls.
     */
    public static boolean sAlphaSupported = true;
    public static Method sSetFrameMethod;
    public static boolean sViewFlagsFetched;
    /**
     * Cleared on the first NoSuchMethodError from MatrixCompat.apply; after that
     * setAnimationMatrix does nothing.
     */
    public static boolean sTransformSupported = true;
    /**
     * Cleared on the first NoSuchMethodError from MatrixCompat.applyInverse; after that
     * setInverseMatrix does nothing.
     */
    public static boolean sInverseTransformSupported = true;
    /**
     * Null until fetched, and still null if the field lookup failed; setViewVisibilityFlags does
     * nothing while it is null.
     */
    public static Field sViewFlagsField;
    /**
     * Chooses the branch in getType, decode, createDefinition, query, create and createEntity; it
     * is final, so each instance keeps one behaviour.
     */
    public final int kind;

    public MultiPurposeHelper(int kind)
    {
        this.kind = kind;
    }

    public static void registerResultListener(SyncAwareFragment paramPigSelectionListener2)
    {
        // The cast requires the fragment to also implement PigSelectionListener2, otherwise a
        // ClassCastException is thrown before anything is registered.
        PigSelectionListener2 p = (PigSelectionListener2) paramPigSelectionListener2;

        FragmentManager s = paramPigSelectionListener2.getHostFragmentManager();
        Intrinsics.checkNotNull(s, "fragmentManager");
        // The fragment is wrapped as the result listener, and the same object goes into both the
        // observer and the stored entry.
        InseminationRecord v = new InseminationRecord(5, p);

        y ll = paramPigSelectionListener2.lifecycleRegistry;

        // Nothing is stored or observed once ll.c equals DESTROYED, so a result listener is never
        // attached to a finished lifecycle.
        if (ll.c == r_2.DESTROYED) {
            return;
        }
        else {
            ResultLifecycleObserver observer = new ResultLifecycleObserver(s, "ManualPigSearchDialog", v, ll, 0);

            QuantityFormatter entry = new QuantityFormatter(ll, v, observer);
            // put returns the entry it replaces, so registering twice under this key keeps only
            // the newest listener.
            QuantityFormatter previous = (QuantityFormatter)s.resultListeners.put("ManualPigSearchDialog", entry);

            // Detach the observer of a listener that was registered before under the same key
            if (previous != null) {
                ResultLifecycleObserver previousObserver = previous.observer;
                previous.lifecycle.f(previousObserver);
            }

            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "Setting FragmentResultListener with key " + "ManualPigSearchDialog" + " lifecycleOwner " + ll + " and listener " + v);
            }

            // The observer is added only after the map entry is in place and any older observer is
            // detached.
            ll.a(observer);
        }
    }

    public static void showManualPigSearchDialog(Fragment paramFragment, Bundle paramBundle, int paramInt) {
        // Bit 0x2 of paramInt discards the bundle: paramInt 2 or 3 ignores paramBundle, while 0 or
        // 1 keeps it.
        if ((paramInt & 0x2) != 0) {
            paramBundle = null;
        }

        FragmentManager fragmentManager = paramFragment.getHostFragmentManager();
        Intrinsics.checkNotNull(paramFragment, "fragment");
        Intrinsics.checkNotNull(fragmentManager, "fragmentManager");

        // The request key defaults to "ManualPigSearchDialog" and is replaced by the bundle's
        // "RequestKey" string only when that string is non-null.
        CharSequence string = "ManualPigSearchDialog";
        if (paramBundle != null) {
            string = paramBundle.getString("RequestKey");
            if (string == null) {
                string = "ManualPigSearchDialog";
            }
        }

        CharSequence str = string;

        // clearResult gets the request key, which may differ from the fixed tag the dialog is
        // shown under below.
        fragmentManager.clearResult(str.toString());
        ManualPigSearchDialog dialog = new ManualPigSearchDialog();
        // Arguments are set only when a bundle survived the flag check; otherwise the dialog has
        // no arguments.
        if (paramBundle != null) {
            dialog.setArguments(paramBundle);
        }

        dialog.show(fragmentManager, "ManualPigSearchDialog");
    }

    // Binary search over newline-separated rules; the labels are compared joined by dots
    public static final String findSuffixRule(byte[] paramArrayOfbyte, byte[][] paramArrayOfbyte2, int paramInt) {
        byte[] suffixData = PublicSuffixDatabase.e;

        // j and k bound the byte range still to be searched, with k exclusive. Each pass lands on
        // one whole rule line and halves the range.
        int j = 0;
        int k = paramArrayOfbyte.length;
        while (j < k) {
            int idx = (j + k) / 2;
            // The midpoint is moved back to the newline (byte 10) before it, so m below is the
            // start of a line; idx of -1 means the first line.
            while (idx > -1 && paramArrayOfbyte[idx] != 10) {
                idx--;
            }

            int m = idx + 1;
            int n = 1;
            int lineEnd;

            // The scan runs until the next newline, so every rule, the last included, must end
            // with one; n ends up as the rule length without the newline.
            while (true) {
                lineEnd = m + n;
                if (paramArrayOfbyte[lineEnd] == 10) {
                    break;
                }
                n++;
            }
            n = lineEnd - m;
            // Comparison starts at label paramInt, so earlier labels are ignored.
            int labelIndex = paramInt;
            int dotPending = 0;
            int byteIndex = 0;
            int matched = 0;
            int status;

            // Labels are compared byte by byte as unsigned values against the rule, with a '.'
            // (46) emitted between consecutive labels. The loop stops on the first difference,
            // when the whole rule is consumed, or when the last label runs out.
            while (true) {
                int i2;
                if (dotPending != 0) {
                    i2 = 46;
                    dotPending = 0;
                } else {
                    final int labelByte = paramArrayOfbyte2[labelIndex][byteIndex];
                    final byte[] arrayOfByte = ByteCountChecks.values;
                    i2 = labelByte & 0xFF;
                }

                final int ruleByte = paramArrayOfbyte[m + matched];
                final byte[] sS = ByteCountChecks.values;
                final int i4 = ruleByte & 0xFF;

                // A negative status means the labels sort before this rule and a positive one
                // means after.
                status = i2 - i4;

                if (status != 0) {
                    break;
                }

                matched++;
                byteIndex++;

                if (matched == n) {
                    break;
                }
                if (paramArrayOfbyte2[labelIndex].length != byteIndex) {
                    continue;
                }

                if (labelIndex == paramArrayOfbyte2.length - 1) {
                    break;
                }

                labelIndex++;
                dotPending = 1;
                // byteIndex is set to -1 because the pass that emits the dot still increments it,
                // so the next label is read from index 0.
                byteIndex = -1;
            }

            // A positive status moves the search past this line. A negative one falls through to k
            // = idx and searches the lines before it.
            if (status >= 0) {
                if (status > 0) {
                    j = lineEnd + 1;
                    continue;
                }
                // On an equal prefix the leftover lengths decide. Leftover label bytes (rest of
                // the current label plus whole later labels, dots not counted) are compared with
                // leftover rule bytes. Equal returns the rule line as UTF-8, more label bytes
                // searches after the line, and fewer searches before it.
                int ruleBytesLeft = n - matched;
                int labelBytesLeft = paramArrayOfbyte2[labelIndex].length - byteIndex;
                int labelCount = paramArrayOfbyte2.length;
                for (int next = labelIndex + 1; next < labelCount; next++) {
                    labelBytesLeft += paramArrayOfbyte2[next].length;
                }

                if (labelBytesLeft >= ruleBytesLeft) {
                    if (labelBytesLeft <= ruleBytesLeft) {
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullValue(charset, "UTF_8");
                        // Example: labels {"a","b"} from index 0 against the rule "a.b": 'a'
                        // matches, the first label ends, '.' matches, 'b' matches and matched
                        // reaches n = 3. Both leftovers are 0, so "a.b" is returned.
                        return new String(paramArrayOfbyte, m, n, charset);
                    }
                    j = lineEnd + 1;
                    continue;
                }
            }
            k = idx;
        }
        // Reached when the range is empty, meaning no line matched.
        return null;
    }

    public void setAnimationMatrix(final View view, final Matrix matrix) {
        // Once a NoSuchMethodError has been seen, calls return without touching the view.
        if (!MultiPurposeHelper.sTransformSupported) {
            return;
        }
        try {
            MatrixCompat.apply(view, matrix);
        }
        catch (final NoSuchMethodError e) {
            MultiPurposeHelper.sTransformSupported = false;
        }
    }

    public void setInverseMatrix(final View view, final Matrix matrix) {
        if (!MultiPurposeHelper.sInverseTransformSupported) {
            return;
        }
        try {
            MatrixCompat.applyInverse(view, matrix);
        }
        catch (final NoSuchMethodError e) {
            MultiPurposeHelper.sInverseTransformSupported = false;
        }
    }

    @Override
    public void bindInstruction(CardInstructionBinding instructionBinding) {
    }


    @Override
    public ArrayList listFor(FeedDeliveryRecord feedDeliveryRecord) {
        // A new empty list is returned on each call, whatever the record.
        return new ArrayList();
    }

    @Override
    public Date now() {
        return new Date();
    }

    @Override
    public Object get() {
        // Builds a scheduler configuration with one PriorityConfig each for DEFAULT, HIGHEST and
        // VERY_LOW.
        LogSink logSink = new LogSink(20);
        HashMap priorityConfigs = new HashMap();

        Priority defaultPriority = Priority.DEFAULT;
        Set emptySet = Collections.EMPTY_SET;
        if (emptySet == null)
            throw new NullPointerException("Null flags");

        // DEFAULT gets 30000 and HIGHEST 1000 as the first value; all three entries pass 86400000
        // as the second.
        PriorityConfig config = new PriorityConfig((long)30000, 86400000L, emptySet);
        priorityConfigs.put(defaultPriority, config);

        Priority priority = Priority.HIGHEST;
        if (emptySet == null)
            throw new NullPointerException("Null flags");
        config = new PriorityConfig((long)1000, 86400000L, emptySet);
        priorityConfigs.put(priority, config);

        Priority priority3 = Priority.VERY_LOW;
        if (emptySet == null)
            throw new NullPointerException("Null flags");
        SchedulingFlag unmetered = SchedulingFlag.NETWORK_UNMETERED;
        SchedulingFlag deviceIdle = SchedulingFlag.DEVICE_IDLE;

        SchedulingFlag[] arr = new SchedulingFlag[2];
        arr[0] = unmetered;
        arr[1] = deviceIdle;

        // Only VERY_LOW carries flags: an unmodifiable set of NETWORK_UNMETERED and DEVICE_IDLE.
        // The other two get the empty set.
        Set storage = new HashSet(Arrays.asList(arr));
        emptySet = Collections.unmodifiableSet(storage);
        if (emptySet == null)
            throw new NullPointerException("Null flags");
        config = new PriorityConfig((long)86400000, 86400000L, emptySet);
        priorityConfigs.put(priority3, config);

        int priorityLength = Priority.values().length;
        int stateSize = priorityConfigs.keySet().size();

        // Every Priority constant needs an entry. With the three entries above, an enum with more
        // than three values makes this throw IllegalStateException.
        if (stateSize < priorityLength) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        else {
            new HashMap();
            return new SchedulerConfig(logSink, priorityConfigs);
        }

    }


    @Override
    public void setEnabled(final boolean b) {
    }

    @Override
    public void setActive(final boolean b) {
    }

    @Override
    public String getType() {
        // kind 8 gives "cull" and any other kind gives "pregnancyCheck", matching the branches of
        // createDefinition and createEntity.
        String type = switch (this.kind) {
            case 8 -> "cull";
            default -> "pregnancyCheck";
        };
        return type;
    }

    @Override
    public long millis() {
        return System.currentTimeMillis();
    }


    @Override
    public Object decode(JSONObject jsonObject) throws JSONException {
        switch (this.kind) {
            // kind 19 decodes a VaccinationResource and every other kind an ItemRecord.
            case 19: {
                VaccinationResource renderedRecord = new VaccinationResource();
                renderedRecord.id = JsonHelpers.getString("id", jsonObject);

                JSONObject object1 = JsonHelpers.getJsonObject("pig", jsonObject);
                if (object1 != null) {
                    // The pig id comes from the nested "pig" object's "id" and is left unset when
                    // that object is absent.
                    renderedRecord.pigId = JsonHelpers.getString("id", object1);
                }

                // remark and in_heat are read only when the key exists, so missing keys leave the
                // fields at their defaults.
                if (jsonObject.has("remark")) {
                    renderedRecord.remark = JsonHelpers.getString("remark", jsonObject);
                }

                if (jsonObject.has("in_heat")) {
                    renderedRecord.inHeat = JsonHelpers.getBoolean("in_heat", jsonObject);
                }
                renderedRecord.createdAt = JsonHelpers.getDate("created_at", jsonObject);
                renderedRecord.updatedAt = JsonHelpers.getDate("updated_at", jsonObject);
                return renderedRecord;
            }
            default: {
                ItemRecord renderedRecord = new ItemRecord();
                renderedRecord.id = JsonHelpers.getString("id", jsonObject);

                JSONObject object1 = JsonHelpers.getJsonObject("pig", jsonObject);
                if (object1 != null) {
                    renderedRecord.pigId = JsonHelpers.getString("id", object1);
                }

                // reason, remark, worklist_type and delay_until are read whether or not the keys
                // exist; updated_at is guarded by has.
                renderedRecord.reason = JsonHelpers.getString("reason", jsonObject);
                renderedRecord.remark = JsonHelpers.getString("remark", jsonObject);
                renderedRecord.worklistType = JsonHelpers.getString("worklist_type", jsonObject);
                renderedRecord.delayUntil = JsonHelpers.getDate("delay_until", jsonObject);
                JsonHelpers.getDate("created_at", jsonObject);
                if (jsonObject.has("updated_at")) {
                    renderedRecord.updatedAt = JsonHelpers.getDate("updated_at", jsonObject);
                }
                return renderedRecord;
            }
        }
    }

    public float getTransitionAlpha(final View view) {
        // Once AlphaCompat has failed, the plain View alpha is returned without retrying it.
        if (!MultiPurposeHelper.sAlphaSupported) {
            return view.getAlpha();
        }
        try {
            return AlphaCompat.getAlpha(view);
        }
        catch (final NoSuchMethodError noSuchMethodError) {
            // The flag is cleared here as well, so the fallback also covers later calls to
            // setViewAlpha.
            MultiPurposeHelper.sAlphaSupported = false;
            return view.getAlpha();
        }
    }

    @Override
    public LoaderManagers f(LoaderManagers loaderManagers) {
        // Returns its argument unchanged.
        return loaderManagers;
    }


    @Override
    public void j(io.sentry.clientreport.d_2 reason, l_2 detail, long count) {
    }

    @Override
    public OutputSpec configFor(BinderSource binderSource, FeedDeliveryRecord feedDeliveryRecord) {
        return null;
    }

    @Override
    public void n(io.sentry.clientreport.d_2 reason, N1_2 item) {
    }

    @Override
    public void o(io.sentry.clientreport.d_2 reason, LoaderManagers loaderManagers) {
    }

    @Override
    public void onFailure(Exception exception) {
        io.sentry.android.core.H_2.d("OptionalModuleUtils", "Failed to check feature availability", exception);
    }

    @Override
    public void g(io.sentry.clientreport.d_2 reason, l_2 detail) {
    }

    @Override
    public ActionDefinition createDefinition() {
        ActionDefinition ddefinition = switch (this.kind) {
            // kind 8 builds PigActionType(2) and any other kind PigActionType(9).
            case 8 -> new PigActionType(2);
            default -> new PigActionType(9);
        };
        return ddefinition;
    }

    @Override
    public Object query(ServiceSetup eventFrequency) {
        Object ovalue = switch (this.kind) {
            // kind 13 hands the whole value to DateTimeValue.from. Other kinds convert only
            // through EPOCH_DAY and yield null when that field is unsupported.
            case 13 -> DateTimeValue.from(eventFrequency);
            default -> {
                DateField epochDay = DateField.EPOCH_DAY;

                Object object = null;
                if (eventFrequency.isSupported(epochDay))
                    object = DateTimeValue.ofEpochDay(eventFrequency.getLong(epochDay));

                yield object;
            }
        };
        return ovalue;
    }

    @Override
    public OutputSpec configForSize(Size paramSize, FeedDeliveryRecord feedDeliveryRecord) {
        return null;
    }

    @Override
    public Object create(ComponentLookup lookup) {
        Object parsedData = switch (this.kind) {
            // kind 7 wraps every registered AttributeEntry in an AttributeCursorMapper; other
            // kinds build SettingsAccess from the single SettingsStore.
            case 7 -> {
                Set set = lookup.getAll(AttributeEntry.class);
                yield new AttributeCursorMapper(set);
            }

            default -> {
                SettingsStore store = (SettingsStore) lookup.get(SettingsStore.class);
                yield new SettingsAccess(store);
            }
        };
        return parsedData;
    }

    @Override
    public JsonRecord createEntity() {
        JsonRecord entity = switch (this.kind) {
            // kind 8 yields a CullPigsObservation and any other kind a PregnancyRecord.
            case 8 -> new CullPigsObservation();
            default -> new PregnancyRecord();
        };
        return entity;
    }

    public void setViewAlpha(final View view, final float alpha) {
        if (!MultiPurposeHelper.sAlphaSupported) {
            view.setAlpha(alpha);
            return;
        }
        try {
            // The first NoSuchMethodError switches this and later calls to View.setAlpha.
            AlphaCompat.setAlpha(view, alpha);
        }
        catch (final NoSuchMethodError noSuchMethodError) {
            MultiPurposeHelper.sAlphaSupported = false;
            view.setAlpha(alpha);
        }
    }

    public void setViewFrame(final View view, final int n, final int n2, final int n3, final int n4) {
        // Looks up View's declared setFrame(int, int, int, int) once and makes it accessible. A
        // failed lookup is logged, and later calls skip it.
        if (!MultiPurposeHelper.sSetFrameFetched) {
            try {
                (MultiPurposeHelper.sSetFrameMethod = View.class.getDeclaredMethod("setFrame", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)).setAccessible(true);
            }
            catch (final NoSuchMethodException ex) {
                Log.i("ViewUtilsApi19", "Failed to retrieve setFrame method", (Throwable)ex);
            }
            MultiPurposeHelper.sSetFrameFetched = true;
        }
        if (MultiPurposeHelper.sSetFrameMethod != null) {
            try {
                // The four ints are passed in order as left, top, right and bottom, since setFrame
                // takes them in that order.
                MultiPurposeHelper.sSetFrameMethod.invoke(view, n, n2, n3, n4);
            }
            catch (final IllegalAccessException ex2) {}
            catch (final InvocationTargetException ex3) {
                // An IllegalAccessException is ignored. An exception thrown inside setFrame is
                // rethrown unchecked with the original cause.
                throw new RuntimeException((Throwable)ex3.getCause());
            }
        }
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        CharSequence summary = switch (this.kind) {
            default -> {
                // The preference must be a ListPreference or the cast throws.
                ListPreference listPref = (ListPreference) preference;
                String value = listPref.L0;
                int index = listPref.C(value);
                CharSequence[] summaries;
                CharSequence rawSummary = null;
                // The entry is taken from J0 only when C gives a non-negative index and J0 is
                // non-null.
                if (index >= 0 && (summaries = listPref.J0) != null) {
                    rawSummary = summaries[index];
                }

                // An empty or missing entry falls back to a string resource read through Q.
                // Otherwise the same index lookup is repeated and its entry is returned.
                if (TextUtils.isEmpty((CharSequence)rawSummary)) {
                    rawSummary = listPref.Q.getString(2131887472);
                } else {
                    rawSummary = null;
                    String mValue = listPref.L0;
                    int valueIndex = listPref.C(mValue);
                    CharSequence[] currentEntries;
                    if (valueIndex >= 0) {
                        currentEntries = listPref.J0;
                        if (currentEntries != null) {
                            rawSummary = currentEntries[valueIndex];
                        }
                    }
                }

                yield rawSummary;
            }
        };
        return summary;
    }

    public void setViewVisibilityFlags(final View view, final int n) {
        // Looks up View's declared mViewFlags field once and makes it accessible. A failed lookup
        // is logged and leaves the field null, so later calls do nothing.
        if (!MultiPurposeHelper.sViewFlagsFetched) {
            try {
                (MultiPurposeHelper.sViewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            }
            catch (final NoSuchFieldException ex) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            MultiPurposeHelper.sViewFlagsFetched = true;
        }
        if (MultiPurposeHelper.sViewFlagsField != null) {
            try {
                final int int1 = MultiPurposeHelper.sViewFlagsField.getInt(view);
                // The mask 0xFFFFFFF3 clears bits 4 and 8 before n is OR-ed in. For example, flags
                // 13 with n 4 give (13 & ~12) | 4 = 5. Bits of n outside 4 and 8 are also set.
                MultiPurposeHelper.sViewFlagsField.setInt(view, (int1 & 0xFFFFFFF3) | n);
            }
            catch (final IllegalAccessException ex2) {}
        }
    }

}
