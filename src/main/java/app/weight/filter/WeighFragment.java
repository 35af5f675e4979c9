/*
 * Runs a weighing screen on top of WeightRangeFilterFragment: readings arrive through
 * onWeightChanged, and a reading that passes the checks there becomes the fixed weight in key,
 * which then overrides getWeight and isWeightStable. Fixing a weight starts a ResendCountdownTimer
 * unless an RFID reader is in use and no pig is known yet, in which case setPig starts it once a
 * pig arrives. RFID tags come in through onMessage and are kept in setEnabled, and submitTagNumber
 * and dispatchResult send the weight on, with the timer cancelled first. saveState and
 * restoreState carry the fixed weight, bounds, flags, pig and last tag across recreation, while
 * updateView, updateUi and hasCustomText repaint the screen from those fields.
 */
package app.weight.filter;

import app.renvotro.ReaderRegistry;
import app.renvotro.RfidTag;

import app.cache.holder.AnalyticsLogger;

import app.callback.ActionListener;

import app.databinding.text.AppSettings;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.icons2.IconDrawable;
import app.icons2.Icons;

import app.model.Pig;

import app.pig2.DatabaseTables;

import app.ui.EditWeanedPigletDialogFragment2;

import app.ui2.ActionClickListener4;
import app.ui2.EmptyStateFragment;
import app.ui2.ManualFeedReleaseFragment;

import app.ui4.ClientUtils;
import app.ui4.GrowthCurve;

import androidx.core.app.ActivityCompat;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import eu.renrinex.android.R;

import io.sentry.android.core.SentryLogcatAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

public final class WeighFragment extends WeightRangeFilterFragment {
    /**
     * Returns null when both pig and str are null, even if a tag is given. The pig id is added
     * only for a persisted pig, so an unsaved pig with no str yields an empty bundle that still
     * counts as non-null.
     */
    public static Bundle buildArguments(Pig pig, RfidTag tag, String str) {
        if (pig != null || str != null) {
            Bundle bundle = new Bundle();
            if (tag != null) {
                bundle.putString("nl.leeo.extra.TAG_NUMBER", tag.getValue());
            }
            if (pig != null && pig.isPersisted()) {
                bundle.putLong("nl.leeo.extra.PIG_ID", pig.getId());
            }
            if (str != null) {
                bundle.putString("nl.leeo.extra.ConfirmationTagNumber", str);
            }
            return bundle;
        }
        return null;
    }
    /**
     * At most one timer is kept: startCountdown cancels the old one before replacing it, and
     * dispatchResult and the two bound setters cancel and clear it.
     */
    public ResendCountdownTimer countdownTimer;
    /**
     * Upper weight bound, saved as "MaxValidWeight"; null means no upper bound.
     */
    public Integer displayContent;
    /**
     * Saved and restored as "Cancelable"; when set and no weight is fixed, updateView shows the
     * confirm button wired to SimpleClickListener.
     */
    public boolean handler;
    /**
     * Saved as "UseRFIDReader"; when non-null it replaces the device's own RFID support in
     * isRfidAvailable.
     */
    public Boolean isZoomExcluded;
    /**
     * Tag number saved as "LastWeighedTagNumber"; a tag equal to it raises no onTagChanged and
     * makes updateView show a warning instead of the usual buttons.
     */
    public String issendDisabled;
    /**
     * The fixed weight; null means none is fixed and the live reading is used.
     */
    public Integer key;
    public Pig pig;
    /**
     * Saved and restored as "Skippable"; it enables the extra button updateView offers when the
     * weight is not valid.
     */
    public boolean screenContent;
    /**
     * Lower weight bound, saved as "MinValidWeight"; null means no lower bound.
     */
    public Integer sendTo;
    /**
     * The RFID tag last read; cleared by resetTagAndStopReader when the reading falls to zero or
     * below.
     */
    public RfidTag setEnabled;

    public WeighFragment(Fragment fragment, WeighingCallbacks weighingCallbacks) {
        super(fragment, weighingCallbacks);
    }

    /** stopReading under the name the weight picker and instruction screens call. */
    public final void pauseReading() {
        stopReading();
    }

    public final boolean hasFixedWeight() {
        return this.key != null;
    }

    /**
     * Returns early when the bound is unchanged, null included, so no repaint happens. A new
     * maximum below the fixed weight drops that weight and its timer: with key 30 and a new
     * maximum of 25, key becomes null.
     */
    public final void setMaxValidWeight(Integer num) {
        if (JsonHelpers.equalsNullSafe(this.displayContent, num)) {
            return;
        }
        this.displayContent = num;
        if (hasFixedWeight() && this.key.intValue() > num.intValue()) {
            ResendCountdownTimer resendCountdownTimer = this.countdownTimer;
            if (resendCountdownTimer != null) {
                resendCountdownTimer.cancel();
                this.countdownTimer = null;
            }
            this.key = null;
        }
        updateUi();
    }

    /**
     * Mirrors setMaxValidWeight for the lower bound: with key 18 and a new minimum of 20, the
     * fixed weight and its timer are dropped before the repaint.
     */
    public final void setMinValidWeight(Integer num) {
        if (JsonHelpers.equalsNullSafe(this.sendTo, num)) {
            return;
        }
        this.sendTo = num;
        if (hasFixedWeight() && this.key.intValue() < num.intValue()) {
            ResendCountdownTimer resendCountdownTimer = this.countdownTimer;
            if (resendCountdownTimer != null) {
                resendCountdownTimer.cancel();
                this.countdownTimer = null;
            }
            this.key = null;
        }
        updateUi();
    }

    /**
     * Bounds come from the growth curves at the pig's age; when the age is unknown, the low
     * curve's offset and the high curve's capacity are used instead. A null pig leaves the bounds
     * as they were.
     */
    public final void setPig(Pig pig) {
        this.pig = pig;
        if (pig != null) {
            Integer ageInDays = pig.getAgeInDays();
            int offset;
            int capacity;
            if (ageInDays != null) {
                offset = GrowthCurve.LOW_CURVE.predict(ageInDays);
                capacity = GrowthCurve.HIGH_CURVE.predict(ageInDays);
            } else {
                GrowthCurve growthCurve = GrowthCurve.LOW_CURVE;
                GrowthCurve growthCurve2 = GrowthCurve.HIGH_CURVE;
                offset = growthCurve.offset;
                capacity = growthCurve2.capacity;
            }
            setMinValidWeight(offset);
            setMaxValidWeight(capacity);
        }
        updateUi();
        // Restarting the countdown hands the new pig to the timer, which covers the case where
        // onWeightChanged fixed a weight but held the countdown back while no pig was known.
        if (pig != null && hasFixedWeight()) {
            startCountdown(this.key, this.pig, this.setEnabled);
        }
    }

    /**
     * Reading stops first so further readings cannot move the weight during the countdown. The
     * delay comes from AppSettings, and the countdown is shown on the owner's view before the
     * timer starts.
     */
    public final void startCountdown(int i, Pig pig, RfidTag rfidTag) {
        stopReading();
        ResendCountdownTimer resendCountdownTimer = this.countdownTimer;
        if (resendCountdownTimer != null) {
            resendCountdownTimer.cancel();
        }
        Fragment fragment = this.owner;
        this.countdownTimer = new ResendCountdownTimer(this, AppSettings.getWeighConfirmationDelay(fragment.getActivity()), i, pig, rfidTag);
        this.countdownTimer.showCountdown(fragment.getView());
        this.countdownTimer.start();
    }

    /**
     * Returns false when there is no active reader or the reader is not experimental. Otherwise a
     * stored "UseRFIDReader" value wins over the device's supportsRfid.
     */
    public final boolean isRfidAvailable() {
        ScaleReader activeReader = ScaleManager.getActiveReader(this.owner.getActivity());
        if (activeReader != null && activeReader.isExperimental()) {
            Boolean bool = this.isZoomExcluded;
            return bool != null ? bool.booleanValue() : activeReader.getDevice().supportsRfid();
        }
        return false;
    }

    @Override
    public final Integer getWeight() {
        // A fixed weight replaces the live reading until it is cleared.
        return hasFixedWeight() ? this.key : super.getWeight();
    }

    @Override
    public final boolean isWeightStable() {
        // A fixed weight always counts as stable, which lets submitTagNumber send it even while
        // the scale is still settling.
        return hasFixedWeight() ? true : this.weightStable;
    }

    @Override
    public final void restoreState(Bundle bundle) {
        // With a saved bundle, fields are set directly, without the setters, so no bounds are
        // enforced and no repaint happens. Without one, the fragment arguments go through the
        // setters instead.
        super.restoreState(bundle);
        if (bundle != null) {
            if (bundle.containsKey("FixedWeight")) {
                this.key = Integer.valueOf(bundle.getInt("FixedWeight"));
            } else {
                // Clearing here keeps a fixed weight from surviving when the saved state had none.
                this.key = null;
            }
            this.screenContent = bundle.getBoolean("Skippable");
            this.handler = bundle.getBoolean("Cancelable");
            // A missing key leaves the current bound in place rather than clearing it.
            if (bundle.containsKey("MinValidWeight")) {
                this.sendTo = Integer.valueOf(bundle.getInt("MinValidWeight"));
            }
            if (bundle.containsKey("MaxValidWeight")) {
                this.displayContent = Integer.valueOf(bundle.getInt("MaxValidWeight"));
            }
            if (bundle.containsKey("UseRFIDReader")) {
                this.isZoomExcluded = Boolean.valueOf(bundle.getBoolean("UseRFIDReader"));
            }
            if (bundle.containsKey("PigId")) {
                // Persisted pigs are looked up in DatabaseTables.PIGS by id, and unsaved pigs are
                // rebuilt from JSON, matching how saveState writes them.
                this.pig = (Pig) DatabaseTables.PIGS.findById(bundle.getLong("PigId"));
            } else if (bundle.containsKey("PigJson")) {
                this.pig = new Pig();
                try {
                    this.pig.loadFromJson(new JSONObject(bundle.getString("PigJson")));
                } catch (JSONException e) {
                    // A pig that cannot be parsed is logged and dropped, so restoring carries on
                    // without a pig.
                    SentryLogcatAdapter.e("GetWeightModule", "Could not read pig JSON", e);
                    this.pig = null;
                }
            }
            this.issendDisabled = bundle.getString("LastWeighedTagNumber");
            return;
        }
        Bundle bundle2 = this.owner.getArguments();
        if (bundle2 != null) {
            if (bundle2.containsKey("MinValidWeight")) {
                setMinValidWeight(Integer.valueOf(bundle2.getInt("MinValidWeight")));
            }
            if (bundle2.containsKey("MaxValidWeight")) {
                setMaxValidWeight(Integer.valueOf(bundle2.getInt("MaxValidWeight")));
            }
            if (bundle2.containsKey("UseRFIDReader")) {
                this.isZoomExcluded = Boolean.valueOf(bundle2.getBoolean("UseRFIDReader"));
            }
            // The flag is compared before it is set, so the UI is only repainted when the value
            // really changes.
            boolean z = bundle2.getBoolean("Skippable");
            if (this.screenContent != z) {
                this.screenContent = z;
                updateUi();
            }
            boolean z2 = bundle2.getBoolean("Cancelable");
            if (this.handler != z2) {
                this.handler = z2;
                updateUi();
            }
            this.issendDisabled = bundle2.getString("LastWeighedTagNumber");
        }
    }

    /**
     * Nullable fields are written only when set, which lets restoreState use containsKey to tell a
     * stored value from null.
     */
    @Override
    public final void saveState(Bundle bundle) {
        super.saveState(bundle);
        Integer num = this.key;
        if (num != null) {
            bundle.putInt("FixedWeight", num.intValue());
        }
        bundle.putBoolean("Skippable", this.screenContent);
        bundle.putBoolean("Cancelable", this.handler);
        Integer num2 = this.sendTo;
        if (num2 != null) {
            bundle.putInt("MinValidWeight", num2.intValue());
        }
        Integer num3 = this.displayContent;
        if (num3 != null) {
            bundle.putInt("MaxValidWeight", num3.intValue());
        }
        Boolean bool = this.isZoomExcluded;
        if (bool != null) {
            bundle.putBoolean("UseRFIDReader", bool.booleanValue());
        }
        Pig pig = this.pig;
        if (pig != null) {
            if (pig.isPersisted()) {
                bundle.putLong("PigId", this.pig.getId());
            } else {
                bundle.putString("PigJson", this.pig.toJson().toString());
            }
        }
        String str = this.issendDisabled;
        if (str != null) {
            bundle.putString("LastWeighedTagNumber", str);
        }
    }

    @Override
    public final void onMessage(String str) {
        // Messages are ignored when RFID is unavailable or the text is empty, and a repeat of the
        // current tag's value changes nothing.
        if (isRfidAvailable() && !StringUtils.isEmpty(str)) {
            RfidTag rfidTag = this.setEnabled;
            if (rfidTag == null || !rfidTag.getValue().equals(str)) {
                this.setEnabled = ReaderRegistry.createTagFromString(str);
                // The owner's activity is cast to ActionListener, so it must implement it; the
                // last weighed tag is stored but not reported again.
                if (!str.equals(this.issendDisabled)) {
                    ((ActionListener) this.owner.getActivity()).onTagChanged(this, str);
                }
            }
        }
    }

    /**
     * The tag and pig line is hidden when the owner is an EmptyStateFragment, when there is no
     * reader, or when RFID is unavailable; otherwise it is only styled here.
     */
    @Override
    public final void setupView(View view, Bundle bundle) {
        super.setupView(view, bundle);
        TextView textView = (TextView) view.findViewById(R.id.weight_display);
        if (textView != null) {
            Fragment fragment = this.owner;
            if (fragment instanceof EmptyStateFragment) {
                textView.setVisibility(View.GONE);
            }
            if (ScaleManager.getActiveReader(fragment.getActivity()) == null || !isRfidAvailable()) {
                textView.setVisibility(View.GONE);
            } else {
                // Smaller icon and text on short screens
                float iconSize;
                int textSize;
                // For example, a screen 400dp high gets a 24dp icon and 20sp text, while one 450dp
                // or taller gets 32dp and 28sp.
                if (fragment.requireContext().getResources().getConfiguration().screenHeightDp < 450) {
                    iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, fragment.requireContext().getResources().getDisplayMetrics());
                    textSize = 20;
                } else {
                    iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0F, fragment.requireContext().getResources().getDisplayMetrics());
                    textSize = 28;
                }
                Context context = textView.getContext();
                IconDrawable icon = new IconDrawable(context, Icons.WEIGHT);
                icon.setSize((int) iconSize);
                icon.setColor(ActivityCompat.getColor(context, R.color.icon));
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
    }

    @Override
    public final void onWeightChanged(int i, int i2, boolean z, boolean z2) {
        super.onWeightChanged(i, i2, z, z2);
        // A reading of zero or less means the scale is empty, so the previous tag is cleared and
        // the reader is told.
        if (i2 <= 0 && this.setEnabled != null) {
            resetTagAndStopReader();
        }
        // Drop the fixed weight once the reading drifts more than 16% away from it
        Integer num = this.key;
        // With a fixed weight of 50, a reading of 41 differs by 9, which is more than 8.0, so the
        // weight is cleared; a reading of 43 differs by 7 and keeps it.
        if (num != null && Math.abs(num.intValue() - i2) > this.key.intValue() * 0.16d) {
            this.key = null;
        }
        // The last flag fixes the reading unconditionally. Otherwise the third flag must be set,
        // no weight may be fixed, and the reading must lie within the bounds: with a minimum of 20
        // and a maximum of 40, a reading of 30 is fixed and 45 is not.
        if (z2 || (z && this.key == null && (this.sendTo == null || this.sendTo.intValue() <= i2) && (this.displayContent == null || this.displayContent.intValue() >= i2))) {
            AnalyticsLogger.track(4);
            this.key = Integer.valueOf(i2);
            // With RFID in use and no pig yet, the countdown waits for setPig.
            if (!isRfidAvailable() || this.pig != null) {
                startCountdown(i2, this.pig, this.setEnabled);
            }
            // The callbacks fragment is told only when it implements ResultListener.
            Fragment fragment = this.callbacks;
            if (fragment instanceof ResultListener) {
                ((ResultListener) fragment).onResultReady();
            }
        }
    }

    @Override
    public final void updateView(View view) {
        super.updateView(view);
        this.owner.getActivity();
        TextView textView = (TextView) view.findViewById(R.id.camera_selector);
        TextView textView2 = (TextView) view.findViewById(R.id.confirm_qrcode);
        TextView textView3 = (TextView) view.findViewById(R.id.volume).findViewById(R.id.remote_text);
        View buttonBar = view.findViewById(R.id.flash_level);
        Button button2 = buttonBar == null ? null : (Button) buttonBar.findViewById(R.id.confirm_button);
        Button button3;
        if (buttonBar == null) {
            button3 = null;
        } else {
            button3 = (Button) buttonBar.findViewById(R.id.zoom_amount_label);
        }
        Integer num = this.weight;
        // Status text order: no reading, reading below the limit, then the text for
        // referenceMethod 1 or for any other method.
        if (this.scanning && textView != null) {
            if (num == null) {
                textView.setText(R.string.sourceImageHeight);
            } else if (isWeightBelowLimit(num)) {
                textView.setText(R.string.id_pack);
            } else if (this.referenceMethod == 1) {
                textView.setText(R.string.envFiles);
            } else {
                textView.setText(R.string.envExternalDir);
            }
        }
        // A fixed weight takes the confirm button and wires it to ActionClickListener 0. The
        // running countdown is shown again because this view may be new.
        if (hasFixedWeight()) {
            textView2.setTextColor(ActivityCompat.getColor(textView2.getContext(), R.color.error));
            textView3.setText(R.string.focus_infinity);
            if (button2 != null) {
                button2.setVisibility(View.VISIBLE);
                button2.setText(R.string.sendingAttachmentsTitle);
                Context context = button2.getContext();
                IconDrawable icon = new IconDrawable(context, Icons.CONNECT);
                ClientUtils.applyIconStyle(context, R.dimen.medium_icon_size, icon, context, R.color.icon);
                button2.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                button2.setEnabled(true);
                button2.setOnClickListener(new ActionClickListener(this, 0));
            }
            ResendCountdownTimer resendCountdownTimer = this.countdownTimer;
            if (resendCountdownTimer != null) {
                resendCountdownTimer.showCountdown(view);
            }
        } else if (this.handler) {
            if (button2 != null) {
                button2.setVisibility(View.VISIBLE);
                button2.setText(R.string.mute);
                button2.setEnabled(true);
                button2.setOnClickListener(new SimpleClickListener(this, 0));
            }
        } else if (button2 != null) {
            button2.setVisibility(View.GONE);
        }
        if (this.scanning) {
            Integer weight = getWeight();
            // The below-limit test uses the raw reading, not getWeight, so a fixed weight does not
            // hide it. A reference weight at or above the accepted minimum is offered through
            // ActionClickListener4 with action 7.
            if (isWeightBelowLimit(num)) {
                if (!hasFixedWeight() && button3 != null) {
                    final Integer num2 = this.referenceWeight;
                    if (num2 != null && (this.minAcceptedWeight == null || num2.intValue() >= this.minAcceptedWeight.intValue())) {
                        button3.setVisibility(View.VISIBLE);
                        button3.setText(R.string.rearview_cancelled);
                        Context context2 = button3.getContext();
                        IconDrawable icon2 = new IconDrawable(context2, Icons.ARROW);
                        ClientUtils.applyIconStyle(context2, R.dimen.medium_icon_size, icon2, context2, R.color.warning);
                        button3.setCompoundDrawablesWithIntrinsicBounds(null, null, icon2, null);
                        button3.setOnClickListener(new ActionClickListener4(this, 7, num2));
                    }
                }
            } else if (weight != null && (this.minAcceptedWeight == null || weight.intValue() >= this.minAcceptedWeight.intValue())
                    && (this.maxAcceptedWeight == null || weight.intValue() <= this.maxAcceptedWeight.intValue())) {
                if (isRfidAvailable()) {
                    RfidTag rfidTag = this.setEnabled;
                    if (rfidTag != null && this.issendDisabled != null && JsonHelpers.equalsNullSafe(rfidTag.getValue(), this.issendDisabled)) {
                        textView3.setText(R.string.errorFeatureNotAvailable);
                        if (button3 != null) {
                            button3.setVisibility(View.VISIBLE);
                            button3.setText(R.string.pick_up_alt);
                            button3.setOnClickListener(new ActionClickListener(this, 2));
                        }
                        return;
                    }
                }
                // The checks run in order: below the minimum gives action 3, above the maximum
                // gives action 4, and then RFID with a fixed weight but no pig gives
                // SimpleClickListener 1.
                if (this.sendTo != null && weight.intValue() < this.sendTo.intValue()) {
                    if (button3 != null) {
                        button3.setVisibility(View.VISIBLE);
                        button3.setText(R.string.label_tl);
                        Context context3 = button3.getContext();
                        IconDrawable icon3 = new IconDrawable(context3, Icons.ARROW);
                        icon3.setColor(ActivityCompat.getColor(context3, R.color.warning));
                        button3.setCompoundDrawablesWithIntrinsicBounds(null, null, icon3, null);
                        button3.setOnClickListener(new ActionClickListener(this, 3));
                    }
                } else if (this.displayContent != null && weight.intValue() > this.displayContent.intValue()) {
                    if (button3 != null) {
                        button3.setVisibility(View.VISIBLE);
                        button3.setText(R.string.label_tl);
                        Context context4 = button3.getContext();
                        IconDrawable icon4 = new IconDrawable(context4, Icons.ARROW);
                        ClientUtils.applyIconStyle(context4, R.dimen.medium_icon_size, icon4, context4, R.color.warning);
                        button3.setCompoundDrawablesWithIntrinsicBounds(null, null, icon4, null);
                        button3.setOnClickListener(new ActionClickListener(this, 4));
                    }
                } else if (isRfidAvailable() && hasFixedWeight() && this.pig == null) {
                    textView3.setText(R.string.focus);
                    if (button3 != null) {
                        button3.setVisibility(View.VISIBLE);
                        button3.setText(R.string.timeout);
                        button3.setOnClickListener(new SimpleClickListener(this, 1));
                    }
                }
            } else if (!isValidWeight(weight) && this.screenContent && button3 != null) {
                button3.setVisibility(View.VISIBLE);
                button3.setText(R.string.reviewReport);
                button3.setEnabled(true);
                Context context5 = button3.getContext();
                IconDrawable icon5 = new IconDrawable(context5, Icons.WARNING);
                ClientUtils.applyIconStyle(context5, R.dimen.medium_icon_size, icon5, context5, R.color.green);
                button3.setCompoundDrawablesWithIntrinsicBounds(null, null, icon5, null);
                button3.setOnClickListener(new ActionClickListener(this, 1));
            }
        }
    }

    @Override
    public final boolean hasCustomText(TextView textView) {
        if (hasFixedWeight()) {
            textView.setText(R.string.focus_infinity);
            return true;
        }
        Integer num = this.weight;
        Integer weight = getWeight();
        if (isWeightBelowLimit(num)) {
            textView.setText(R.string.unplug);
            return true;
        }
        // The valid-bound texts apply only when isOutsideTolerance holds and the weight is still
        // within the accepted range; below 20 with a minimum of 20 shows wasMoved.
        if (WeightModule.isOutsideTolerance(weight) && (this.minAcceptedWeight == null || weight.intValue() >= this.minAcceptedWeight.intValue())
                && (this.maxAcceptedWeight == null || weight.intValue() <= this.maxAcceptedWeight.intValue())) {
            if (this.sendTo != null && weight.intValue() < this.sendTo.intValue()) {
                textView.setText(R.string.wasMoved);
                return true;
            }
            if (this.displayContent != null && weight.intValue() > this.displayContent.intValue()) {
                textView.setText(R.string.software_license_gng_done);
                return true;
            }
        }
        if (super.hasCustomText(textView)) {
            return true;
        }
        if (num == null) {
            textView.setText(R.string.auto_id_shortcut);
            return true;
        }
        if (this.referenceMethod != 1) {
            textView.setText(R.string.filet_ok);
            return true;
        }
        textView.setText(R.string.filet_not_ok1);
        return true;
    }

    /**
     * The weight the user picked in place of a reading below the limit becomes the fixed weight,
     * as a stable reading within the bounds does in onWeightChanged.
     */
    public final void selectOption(Integer weight) {
        // Unlike onWeightChanged, no bound check is made here, and the countdown is held back the
        // same way when RFID is in use without a pig.
        this.key = weight;
        if (!isRfidAvailable() || this.pig != null) {
            startCountdown(weight.intValue(), this.pig, this.setEnabled);
        }
        Fragment fragment = this.callbacks;
        if (fragment instanceof ResultListener) {
            ((ResultListener) fragment).onResultReady();
        }
        updateUi();
    }

    @Override
    public final void startConnection() {
        // Clearing the fixed weight after the superclass restarts lets the next qualifying reading
        // in onWeightChanged fix a new weight; ResetClickListener reaches this through its host.
        super.startConnection();
        this.key = null;
    }

    @Override
    public final void updateUi() {
        // The weight_display line is hidden when there is no reader, RFID is unavailable, or the
        // owner is a ManualFeedReleaseFragment. Otherwise the tag's short id is the hint and the
        // pig's name is the text.
        super.updateUi();
        Fragment fragment = this.owner;
        View view = fragment.getView();
        if (view != null) {
            ScaleReader activeReader = ScaleManager.getActiveReader(fragment.getActivity());
            TextView textView = (TextView) view.findViewById(R.id.weight_display);
            if (textView != null) {
                textView.setTextColor(ActivityCompat.getColor(textView.getContext(), R.color.icon));
                if (activeReader == null || !isRfidAvailable() || (fragment instanceof ManualFeedReleaseFragment)) {
                    textView.setVisibility(View.GONE);
                    return;
                }
                textView.setVisibility(View.VISIBLE);
                RfidTag rfidTag = this.setEnabled;
                if (rfidTag != null) {
                    textView.setHint(rfidTag.getShortId());
                } else {
                    textView.setHint(R.string.errorCantChangeFeature);
                }
                Pig pig = this.pig;
                if (pig != null) {
                    textView.setText(pig.getDisplayName());
                } else {
                    textView.setText((CharSequence) null);
                }
            }
        }
    }

    /**
     * Cancelling the timer before the result leaves means it cannot fire once the result has been
     * sent.
     */
    @Override
    public final void dispatchResult(int i, Bundle bundle) {
        ResendCountdownTimer resendCountdownTimer = this.countdownTimer;
        if (resendCountdownTimer != null) {
            resendCountdownTimer.cancel();
            this.countdownTimer = null;
        }
        super.dispatchResult(i, bundle);
    }

    /**
     * A dialog owner is dismissed first. Completion goes to the parent fragment when it implements
     * ActionListener, and otherwise to the activity, which is then cast and must implement it.
     */
    public final void returnToHost() {
        Fragment fragment = this.owner;
        if (fragment instanceof EditWeanedPigletDialogFragment2) {
            ((EditWeanedPigletDialogFragment2) fragment).dismiss();
        }
        Fragment fragment2 = fragment.getParentFragment();
        if (fragment2 instanceof ActionListener) {
            ((ActionListener) fragment2).onWeighingDone(this);
        } else if (fragment.getActivity() != null) {
            ((ActionListener) fragment.getActivity()).onWeighingDone(this);
        }
    }

    /**
     * The tag is cleared before the reader is touched; supportsAutoConnect is called only on an
     * experimental reader.
     */
    public final void resetTagAndStopReader() {
        this.setEnabled = null;
        ScaleReader activeReader = ScaleManager.getActiveReader(this.owner.getActivity());
        if (activeReader != null && activeReader.isExperimental()) {
            activeReader.supportsAutoConnect();
        }
    }

    /**
     * Sends only while scanning with a weight that counts as stable, so a fixed weight always
     * qualifies. str becomes the confirmation tag number in the arguments, and false means nothing
     * was sent.
     */
    public final boolean submitTagNumber(String str) {
        Integer weight;
        if (this.scanning && (weight = getWeight()) != null && isWeightStable()) {
            dispatchResult(weight.intValue(), buildArguments(this.pig, this.setEnabled, str));
            return true;
        }
        return false;
    }

    /**
     * Applies only under referenceMethod 1. Without an accepted minimum, zero or less counts as
     * below; with a minimum of 5, a reading of 3 is below and 5 is not. A null reading is never
     * below.
     */
    public final boolean isWeightBelowLimit(Integer num) {
        if (num != null && this.referenceMethod == 1) {
            Integer num2 = this.minAcceptedWeight;
            if (num2 == null) {
                return num.intValue() <= 0;
            } else if (num.intValue() < num2.intValue()) {
                return true;
            }
        }
        return false;
    }
}
