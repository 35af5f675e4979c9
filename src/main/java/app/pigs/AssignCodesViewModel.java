/*
 * Assigns sequential codes to pigs, either as breed registry codes or as the pig's current code.
 * Each code is a prefix, a running middle part (nextCode) and a suffix. The flags, parts and end
 * code are restored from the "AssignCodesViewModel" shared preferences when the model is built,
 * but only nextCode is written back, by saveNextCode. assignPig saves the code on the pig, moves
 * nextCode on through findNextCode (which stops at the end code) and republishes fullCode.
 * recordState opens a new AllocatedSequence whenever nextCode no longer follows the last assigned
 * code.
 */
package app.pigs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.activity.ActivityModel;
import app.api.action.ApiActions;
import app.databinding.adapters.ViewUtils;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pig;
import app.runnables.MultiCaseRunnable;
import app.sync.action.PigBreedRegistryAction;
import app.text.TextChecks;
import app.ui4.PenReminderKind;

import org.json.JSONObject;

public final class AssignCodesViewModel extends AndroidViewModel {
    /**
     * Sequence in progress, null until recordState first runs; assignPig bumps its position and
     * records the code it gave out.
     */
    public AllocatedSequence currentState;
    public final MutableLiveData isLoading;
    /** isLoading, under the name the pen header binding reads. */
    public final MutableLiveData loading;
    public final MutableLiveData hasPendingSave;
    public final MutableLiveData isDone;
    public final MutableLiveData isBreedRegistryCode;
    public final MutableLiveData isCurrentCode;
    public final MutableLiveData fullCode;
    public final MutableLiveData prefix;
    public final MutableLiveData suffix;
    public final MutableLiveData nextCode;
    public final MutableLiveData endCode;
    public final MutableLiveData showEndError;
    public final MutableLiveData balanceAlert;
    public final MutableLiveData pigSaved;
    public final MutableLiveData lastCode;
    public final ActivityModel recentCodes;
    /**
     * Finished sequences; recordState appends one only if it had at least one assignment.
     */
    public final ArrayList previousStates;
    /** The shown full code (the same LiveData as fullCode), rebuilt by refresh. */
    public final MutableLiveData viewState;

    public AssignCodesViewModel(Application application) {
        super(application);

        Boolean falseValue = Boolean.FALSE;

        isLoading = new MutableLiveData(falseValue);
        loading = isLoading;
        hasPendingSave = new MutableLiveData(falseValue);
        isDone = new MutableLiveData(falseValue);
        isBreedRegistryCode = new MutableLiveData(falseValue);
        isCurrentCode = new MutableLiveData(falseValue);
        fullCode = new MutableLiveData("");
        prefix = new MutableLiveData();
        suffix = new MutableLiveData();
        nextCode = new MutableLiveData("");
        endCode = new MutableLiveData();
        showEndError = new MutableLiveData(falseValue);
        balanceAlert = new MutableLiveData();
        pigSaved = new MutableLiveData();
        lastCode = new MutableLiveData();
        recentCodes = new ActivityModel();
        previousStates = new ArrayList();

        // Restore state from SharedPreferences
        final SharedPreferences prefs = application.getSharedPreferences("AssignCodesViewModel", 0);
        // The preference keys must match the one saveNextCode writes. EndCode defaults to null,
        // which findNextCode treats as no limit.
        isBreedRegistryCode.setValue(prefs.getBoolean("IsBreedRegistryCode", false));
        isCurrentCode.setValue(prefs.getBoolean("IsCurrentCode", false));
        this.prefix.setValue(prefs.getString("Prefix", ""));
        this.suffix.setValue(prefs.getString("Suffix", ""));
        this.nextCode.setValue(prefs.getString("NextCode", ""));
        this.endCode.setValue(prefs.getString("EndCode", (String)null));
        // fullCode is derived from the parts restored above, so it has to be set after them.
        this.fullCode.setValue(this.currentCode());
        // viewState is the same LiveData as fullCode, so refresh and assignPig update a single
        // value.
        viewState = fullCode;
    }

    /** The full code built from the current prefix, next code and suffix (see currentCode). */
    public final String buildViewState() {
        return currentCode();
    }

    /**
     * Rebuilds the shown full code from its parts, after a background step (such as skipping taken
     * codes) moved the next code on.
     */
    public final void refresh() {
        viewState.setValue(buildViewState());
    }

    /**
     * Compares the codes as numbers without leading zeros: a longer code counts as larger, and
     * codes of equal length compare by character. For example "100" against "99" is true by
     * length, and "12" against "15" is false. A null or blank code on either side gives false.
     */
    public static boolean isLongerCode(String code, String endCode) {
        if (code != null && !TextChecks.isBlank(code) && endCode != null && !TextChecks.isBlank(endCode)) {
            return code.length() > endCode.length() || code.length() == endCode.length() && code.compareTo(endCode) > 0;
        } else {
            return false;
        }
    }

    public final void submitAssignment(Button submitButton, View progressView, Runnable onSaveComplete) {
        submitButton.setEnabled(false);
        // 0 is View.VISIBLE; the button and progress view are handed to the runnable, which does
        // the saving.
        progressView.setVisibility(0);
        PenReminderKind.execute(new MultiCaseRunnable(this, submitButton, progressView, onSaveComplete, 5));
    }

    public final void assignPig(Context context, Pig pig) {
        // The breed registry flag wins when both flags are set. When neither is set, the method
        // throws before any counter, LiveData or preference changes.
        boolean isBreedingCode = Boolean.TRUE.equals(this.isBreedRegistryCode.getValue());
        boolean isCurrentCode = Boolean.TRUE.equals(this.isCurrentCode.getValue());
        final String code = this.currentCode();
        if (isBreedingCode) {
            pig.setValue(code, "breedRegistryCode");
            pig.saveIfChanged();
            AppHelper.scheduleSyncNotification(context);
            // The code is stored locally first, then an API action is saved and queued with the
            // body {"pig": {"breed_registry_code": ..., "changed_at": now}}; saveOrThrow runs
            // before enqueue.
            ApiToken token = PenReminderKind.session.getApiToken(context);
            JSONObject attributes = new JSONObject();
            JsonHelpers.putValue(attributes, "breed_registry_code", pig.getBreedRegistryCode());
            JsonHelpers.putDate(attributes, "changed_at", JsonHelpers.clock.now());
            JSONObject data = new JSONObject();
            JsonHelpers.putValue(data, "pig", attributes);
            ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/setBreedRegistryCode", token);
            action.setValue(data.toString(), "data");
            action.saveOrThrow();
            action.enqueue(pig, null);
        } else if (isCurrentCode) {
            pig.setValue(code, "code");
            pig.saveIfChanged();
            ApiActions.changePigCode(context, pig);
        } else {
            throw new IllegalStateException("Assignment type not implemented");
        }

        ActivityModel.increment(this.recentCodes, 0, 3);
        if (this.currentState != null) {
            this.currentState.position++;
            this.currentState.currentCode = code;
        }

        this.pigSaved.setValue(pig);
        this.lastCode.setValue(code);
        // With a null nextCode nothing advances and the preferences are not rewritten.
        final String nextCode = (String)this.nextCode.getValue();
        if (nextCode == null) {
            return;
        }
        final String newCode = this.findNextCode(nextCode);
        // Once the end code is reached, nextCode keeps its value and showEndError is raised.
        // saveNextCode still runs and stores the unchanged value.
        if (newCode == null) {
            this.showEndError.setValue(Boolean.TRUE);
        } else {
            this.nextCode.setValue(newCode);
            this.fullCode.setValue(this.currentCode());
        }

        this.saveNextCode(context);
    }

    /**
     * A null prefix or suffix counts as empty, and ViewUtils.join receives the parts in prefix,
     * middle, suffix order.
     */
    public final String buildCode(String middle) {
        String prefix = (String)this.prefix.getValue();
        if (prefix == null) {
            prefix = "";
        }

        String suffix = (String)this.suffix.getValue();
        if (suffix == null) {
            suffix = "";
        }

        final String fullCode = ViewUtils.join(prefix, middle, suffix);
        return fullCode;
    }

    /**
     * A null nextCode becomes empty, so the result then holds only the prefix and suffix.
     */
    public final String currentCode() {
        String nextCode = (String)this.nextCode.getValue();
        if (nextCode == null) {
            nextCode = "";
        }

        return this.buildCode(nextCode);
    }

    // Returns null once the end code has been reached or passed.
    public final String findNextCode(String prevCode) {
        final String endCode = (String)this.endCode.getValue();
        // Advances while no end code is set or prevCode is still below it. The check runs on
        // prevCode before the increment, so the end code itself is handed out once. With end
        // "0100", prevCode "0099" yields its successor, while "0100", or anything longer or
        // greater, yields null.
        if (endCode == null || endCode.length() == 0 || !Objects.equals(prevCode, endCode) && !isLongerCode(prevCode, endCode)) {
            return StringUtils.increment(1, prevCode);
        } else {
            return null;
        }
    }

    /**
     * Gives false for a blank code or when neither flag is set. For breed registry codes it checks
     * the model from AppHelper.getDeadPigsModel, filtered on breedRegistryCode.
     */
    public final boolean isCodeTaken(String code) {
        if (!TextChecks.isBlank(code)) {
            if (Boolean.TRUE.equals(this.isBreedRegistryCode.getValue())) {
                return AppHelper.getDeadPigsModel(null).having(new SqlFilter[]{androidx.lifecycle.e0_2.h("breedRegistryCode", code)}).exists();
            }

            if (Boolean.TRUE.equals(this.isCurrentCode.getValue())) {
                return AppHelper.hasPigWithCode(null, code);
            }
        }

        return false;
    }

    // Splits the full code into prefix, number and suffix at the given positions.
    public final void splitCode(int divider1, int divider2) {
        // Clamps both dividers to the code length. For "NL0042A" with 2 and 6 this gives prefix
        // "NL", nextCode "0042" and suffix "A". substring needs 0 ≤ divider1 ≤ divider2 after
        // clamping. fullCode itself is not rewritten here.
        String code = (String)this.fullCode.getValue();
        if (code == null) {
            code = "";
        }

        LiveData target = this.prefix;
        int boundary;
        if (divider1 <= code.length()) {
            boundary = divider1;
        } else {
            boundary = code.length();
        }

        String part = code.substring(0, boundary);
        ((MutableLiveData) target).setValue(part);
        target = this.nextCode;
        if (divider1 > code.length()) {
            boundary = code.length();
        } else {
            boundary = divider1;
        }

        // divider1 is reused here as the end index of the middle part.
        if (divider2 > code.length()) {
            divider1 = code.length();
        } else {
            divider1 = divider2;
        }

        part = code.substring(boundary, divider1);
        ((MutableLiveData) target).setValue(part);
        target = this.suffix;
        if (divider2 > code.length()) {
            divider1 = code.length();
        } else {
            divider1 = divider2;
        }

        part = code.substring(divider1);
        ((MutableLiveData) target).setValue(part);
    }

    public final void saveNextCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AssignCodesViewModel", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Only NextCode is persisted; apply writes asynchronously.
        editor.putString("NextCode", (String)this.nextCode.getValue());
        editor.apply();
    }

    /**
     * If nextCode is still the successor of the last assigned code, the run is simply continuing
     * and nothing changes (last "0042", next "0043"). Any other nextCode starts a new sequence
     * from currentCode with the current flags.
     */
    public final void recordState() {
        final String lastCode = (String)this.lastCode.getValue();
        if (lastCode != null) {
            String prevCode = StringUtils.increment(1, lastCode);
            final String nextCode = (String)this.nextCode.getValue();
            if (prevCode.equals(nextCode)) {
                return;
            }
        }

        if (this.currentState != null && this.currentState.position > 0) {
            this.previousStates.add(this.currentState);
        }

        final boolean isBreedingCode = Boolean.TRUE.equals(this.isBreedRegistryCode.getValue());
        final boolean isCurrentCode = Boolean.TRUE.equals(this.isCurrentCode.getValue());
        final String code = this.currentCode();
        this.currentState = new AllocatedSequence(code, isBreedingCode, isCurrentCode);
    }
}
