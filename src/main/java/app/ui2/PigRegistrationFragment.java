/*
 * Form for registering one pig: sex, breed, pen, groups, birth date, codes and breeding details
 * are entered, and registerPig validates them in a fixed order, shows an error dialog and stops at
 * the first failure, then builds a Pig, checks the pen stage and saves it through savePig before
 * linking it to each selected group. The pen, group and breed ids are fields kept across
 * recreation by onSaveInstanceState and read back in onCreate. onResume opens the database session
 * that loadBreeds needs and onPause releases it. When the arguments carry a tag number, reads only
 * select pens, and the reader runs only while an active pen exists.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import eu.renrinex.android.widget.DateView;

import java.util.ArrayList;
import java.util.Date;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.PigEntryFormBinding;
import app.ui.binding.SampleFormBinding;
import app.ui.ChoiceDialogListener;
import app.ui.ChoiceDialogFragment;
import app.ui.InputWatcher;
import app.ui.ClickDispatcher;
import app.ui.CalendarConstraintsSetter;
import app.ui.DialogClickHandler;
import app.ui4.PenReminderKind;
import app.ui4.DialogPrompt;
import app.model.Pen;
import app.model.Pig;
import app.auth.SupportMessage;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.ErrorMessage;
import app.helpers.AppHelper;
import app.databinding.text.AppSettings;
import app.databinding.text.WeightSensorUtils;
import app.databinding.text.TextAppearanceHelper;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.farm.util.StringUtils;
import app.farm.util.JsonHelpers;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.renvotro.ReaderRegistry;
import app.renvotro.RfidTag;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings2;
import app.icons2.Icons;
import app.screen.ScanBarcodeContract;
import app.databinding.adapters.ViewRunnable;
import app.widget.ScrollIndicator;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

/**
 * Implements the choice callback so the dialog opened by onCodeScanned can report which field a
 * scanned code belongs to.
 */
public class PigRegistrationFragment extends ReadNotifier implements ChoiceDialogListener {

    /**
     * Registered only when the ML Kit setting is on, so it stays null otherwise.
     */
    public ActivityResultLauncher scanLauncher;
    public ActivityResultLauncher resultLauncher;
    /**
     * Null means no pen is chosen; registerPig then refuses unless the PenRequired argument is
     * false.
     */
    public Long penId;
    /**
     * Groups the new pig joins after saving; null or empty hides the groups row.
     */
    public long[] pigGroupIds;
    /**
     * The save button stays disabled while this is null.
     */
    public Long breedId;
    /**
     * Non-null only between onResume and onPause; loadBreeds skips querying when it is null or
     * closed.
     */
    public DatabaseSession session;
    public SimpleCursorAdapter breedAdapter;
    public static final String[] CURSOR_COLUMNS = {"name"};
    public static final int[] CURSOR_VIEWS = {16908308};

    /**
     * Shows both views (visibility 0) only when both flags are true and hides them (8) otherwise;
     * a null view is ignored, so the method is safe to call before a view exists.
     */
    public static void updateParityVisibility(View view, boolean firstChecked, boolean secondChecked) {
        if (view == null) {
            return;
        }
        view.findViewById(2131297788).setVisibility((!firstChecked || !secondChecked) ? 8 : 0);
        view.findViewById(2131296853).setVisibility((!firstChecked || !secondChecked) ? 8 : 0);
    }

    @Override
    public final boolean autoStartsReader() {
        return false;
    }

    @Override
    public final void startReader() {
        // With a tag number argument a read can only pick a pen, so with no active pen there is
        // nothing for the reader to do.
        if (getTagNumber() != null && !DatabaseTables.PENS.active().exists()) {
            return;
        }
        super.startReader();
    }

    /**
     * Replaces the spinner's cursor with the breeds for the given sex; with no open session
     * nothing changes, so it only has effect after onResume.
     */
    public final void loadBreeds(boolean female) {
        DatabaseSession session = this.session;
        if (session != null && !session.closed) {
            EntityQuery breedQuery = DatabaseTables.BREEDS.bySex();
            QueryBuilder query = female ? breedQuery.forFemales() : breedQuery.forMales();
            // changeCursor closes the previous cursor, so repeated reloads do not leak cursors.
            this.breedAdapter.changeCursor(query.queryAll(this.session));
        }
    }

    /**
     * Stores the pen, and the location taken from a Pen holding just that id, on the pig, saves
     * it, clears the tag and code fields, then notifies the host activity.
     */
    public final void savePig(Pig pig) {
        Pen pen;
        if (this.penId != null) {
            pen = new Pen();
            pen.setValue(this.penId, "_id");
            pig.setLocationId(pen.getCustomerLocationId());
        }
        pig.setPenId(this.penId);
        AnalyticsLogger.track(1);
        // A failed save throws here, so neither the clearing nor the host callback runs and
        // registerPig adds no groups.
        pig.saveOrThrow();
        AppHelper.clearEarTagAndCode(pig, true, true);
        // Assumes the host implements LifecycleHook; any other host makes this cast throw.
        if (getActivity() != null) {
            ((app.ui.LifecycleHook) getActivity()).onPigSaved(this, pig);
        }
    }

    /**
     * Stores the id, then refreshes the pen title label and the save button; null or 0 clears the
     * label instead of looking up a pen, while the id itself is still stored.
     */
    public final void setPenId(Long id) {
        this.penId = id;
        View view = this.getView();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(2131297798);
            if (id == null || id.longValue() == 0) {
                textView.setText(null);
            } else {
                textView.setText(((Pen) DatabaseTables.PENS.find(id.longValue())).getTitle(getActivity()));
            }
            View view2 = this.getView();
            if (view2 != null) {
                updateSaveButton(view2);
            }
        }
    }

    /**
     * Shows the selected groups' names joined by commas and hides the row when there are none;
     * with two or more groups, a count badge replaces the plain group icon.
     */
    public final void updatePigGroups() {
        View view = this.getView();
        if (view == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(2131297930);
        View groupsRow = view.findViewById(2131296661);
        long[] groupIds = this.pigGroupIds;
        if (groupIds == null || groupIds.length <= 0) {
            textView.setText(null);
            groupsRow.setVisibility(8);
        } else {
            // Builds an IN filter on _id over the selected ids; for example ids {3, 7} list the
            // names of those two groups as "A, B".
            QueryBuilder groups = DatabaseTables.PIG_GROUPS;
            SqlFilter filter = new SqlFilter("_id");
            filter.inArray(groupIds);
            textView.setText(TextUtils.join(", ", groups.having(new SqlFilter[]{filter}).pluckStrings("name")));
            groupsRow.setVisibility(0);
        }
        long[] groupIds2 = this.pigGroupIds;
        // Zero or one group keeps the plain icon; for example three groups show a badge reading
        // "3".
        if (groupIds2 == null || groupIds2.length <= 1) {
            CompoundDrawableHelper.applyStartIcon(textView, Icons.pigGroup, getResources().getDimension(R.dimen.icon_size_default), null);
            return;
        }
        // Show the number of selected groups as a badge
        String valueOf = String.valueOf(groupIds2.length);
        ColorStateList colors = androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.summary_card);
        Intrinsics.checkNotNullParameter(textView, "view");
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Colour fallback order: the summary_card colour list, then colours resolved from the text
        // appearance, then the view's current text colours.
        if (colors == null) {
            colors = TextAppearanceHelper.resolveTextColors(textView);
            if (colors == null) {
                colors = textView.getTextColors();
            }
        }
        TextViewBindings2.setCompoundDrawable(textView, 4, TextViewBindings2.createBadge(context, valueOf, colors));
    }

    /**
     * Enables save only when a breed is chosen, a pen is chosen or the PenRequired argument is
     * false, and at least one identifier exists: the tag number argument, the code field or the
     * registry code field.
     */
    public final void updateSaveButton(View view) {
        View saveButton = (Button) view.findViewById(2131296366);
        TextView codeView = (TextView) view.findViewById(2131296677);
        TextView registryCodeView = (TextView) view.findViewById(2131296549);
        boolean enabled;
        if (this.breedId != null) {
            Long id = this.penId;
            enabled = true;
            if (id == null) {
                Bundle bundle = getArguments();
                // Missing arguments or a missing flag count as the pen being required.
                if (bundle == null || bundle.getBoolean("PenRequired", true)) {
                    enabled = false;
                    saveButton.setEnabled(enabled);
                    return;
                }
            }
            // Example: breed and pen set but no tag argument and both code fields empty leaves
            // save disabled; typing any code enables it.
            if (StringUtils.isEmpty(getTagNumber()) && StringUtils.isEmpty(codeView.getText().toString())
                    && StringUtils.isEmpty(registryCodeView.getText().toString())) {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        saveButton.setEnabled(enabled);
    }

    /**
     * A read matching a pen's RFID tag selects that pen; otherwise the read starts registration of
     * a pig with that tag when no tag number was passed in, and is only acknowledged when one was.
     */
    @Override
    public final void onTagRead(String str) {
        QueryBuilder pens = DatabaseTables.PENS.having(new SqlFilter[]{androidx.lifecycle.e0_2.h("rfidTag", str)});
        // A blank read never selects a pen; exists() runs only for non-blank reads.
        if (!StringUtils.isBlank(str) && pens.exists()) {
            setPenId(pens.scalarLong("_id"));
            setReaderStatus(WeightSensorUtils.doneState(getActivity()));
            return;
        }
        if (getTagNumber() == null) {
            registerPig(str, false);
            return;
        }
        setReaderStatus(WeightSensorUtils.doneState(getActivity()));
    }

    /**
     * Puts the scanned code, held in the dialog's TITLE_TEXT argument, into the field the user
     * chose, refreshes the save button and scrolls to that field; i is the chosen label id,
     * matching one of the two ids offered in onCodeScanned.
     */
    @Override
    public final void onChoiceSelected(ChoiceDialogFragment choiceDialogFragment, int i, CharSequence charSequence) {
        View view = this.getView();
        if (view != null) {
            if (i == 2131887806) {
                View findViewById = view.findViewById(2131296685);
                ((EditText) findViewById.findViewById(R.id.codeView)).setText(choiceDialogFragment.getArguments().getString("TITLE_TEXT"));
                View view2 = this.getView();
                if (view2 != null) {
                    updateSaveButton(view2);
                }
                View view3 = this.getView();
                if (view3 != null) {
                    ScrollView scrollView = (ScrollView) view3.findViewById(2131298304);
                    // Posted so the scroll runs on the view's message queue after this callback
                    // returns.
                    scrollView.post(new ViewRunnable(scrollView, 11, findViewById));
                }
            } else if (i == 2131887802) {
                View findViewById2 = view.findViewById(2131296552);
                ((EditText) findViewById2.findViewById(R.id.registryCodeView)).setText(choiceDialogFragment.getArguments().getString("TITLE_TEXT"));
                View view4 = this.getView();
                if (view4 != null) {
                    updateSaveButton(view4);
                }
                View view5 = this.getView();
                if (view5 != null) {
                    ScrollView scrollView2 = (ScrollView) view5.findViewById(2131298304);
                    scrollView2.post(new ViewRunnable(scrollView2, 11, findViewById2));
                }
            }
        }
    }

    /**
     * The recent-birth question was answered no: nothing is registered and, as after the form's error messages, the
     * tag reader reads again.
     */
    public final void confirmRegistration() {
        resumeReading();
    }

    /**
     * Null when there are no arguments or no such key; a non-null value switches the reader to pen
     * selection.
     */
    public final String getTagNumber() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }
        return bundle.getString("nl.leeo.extra.TAG_NUMBER");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1001 returns a pen id; only resultCode -1 (RESULT_OK) applies it, and a missing
        // extra arrives as 0.
        if (requestCode == 1001) {
            if (resultCode == -1) {
                setPenId(Long.valueOf(intent.getLongExtra("nl.leeo.extra.PEN_ID", 0)));
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Checks run in this order, each showing an error and returning on failure: tag length, pen
     * presence, duplicate ear tag, at least one identifier, duplicate code, duplicate registry
     * code, future birth date, recent-birth question, parity against cycle, then the pen stage.
     * Failures are tracked with 0 and a save with 1. dateConfirmed true skips the recent-birth
     * question.
     */
    public final void registerPig(String tag, boolean dateConfirmed) {
        String sex = null;
        RfidTag rfidTag;
        if (tag == null) {
            rfidTag = null;
        } else {
            rfidTag = ReaderRegistry.createTagFromString(tag);
        }
        // Tags over 24 characters are refused before any database lookup; for example a
        // 25-character read shows the error at once.
        if (tag != null && tag.length() > 24) {
            DialogUtils.showError(getActivity(), R.string.tag_scan_toast_2, 3500, new ButtonPanelBase(this, 4));
            return;
        }
        if (this.penId == null) {
            Bundle arguments = getArguments();
            if (arguments == null || arguments.getBoolean("PenRequired", true)) {
                AnalyticsLogger.track(0);
                DialogUtils.showError(getActivity(), R.string.pig_registration_3, 3500, new ButtonPanelBase(this, 8));
                return;
            }
        }
        if (tag != null && AppHelper.hasPigWithEarTag((Pig) null, tag)) {
            AnalyticsLogger.track(0);
            DialogUtils.showError(getActivity(), R.string.pig_registration_8, 3500, new ButtonPanelBase(this, 9));
            return;
        }
        // Without a view the method ends here and shows no error.
        View view = this.getView();
        if (view != null) {
            RadioGroup radioGroup = (RadioGroup) view.findViewById(2131298465);
            TextView textView = (TextView) view.findViewById(2131296677);
            CheckBox checkBox = (CheckBox) view.findViewById(2131296554);
            TextView textView2 = (TextView) view.findViewById(2131298592);
            TextView textView3 = (TextView) view.findViewById(2131298568);
            DateView dateView = (DateView) view.findViewById(2131296516);
            String code = StringUtils.nullIfEmpty(textView.getText().toString().trim());
            String registryCode;
            // The registry code counts only while the setting is on; text left in a hidden field
            // is ignored.
            if (AppSettings.isBreedRegistryCodeEnabled(getContext())) {
                registryCode = StringUtils.nullIfEmpty(((TextView) view.findViewById(2131296549)).getText().toString().trim());
            } else {
                registryCode = null;
            }
            // At least one of tag, code or registry code is required, the same rule
            // updateSaveButton uses to enable saving.
            if (tag == null && code == null && registryCode == null) {
                AnalyticsLogger.track(0);
                DialogUtils.showError(getActivity(), R.string.pig_registration_register_pig, 3500, new ButtonPanelBase(this, 10));
                return;
            }
            // Example: with the CODE argument "12345" left unchanged and a tag whose raw id ends
            // in "12345", code becomes null and the duplicate-code check is skipped; an edited
            // code is checked against existing pigs instead.
            if (code != null) {
                Bundle arguments = getArguments();
                // A code that only repeats the end of the scanned tag is not stored separately
                if (JsonHelpers.equalsNullSafe(code, arguments == null ? null : arguments.getString("nl.leeo.extra.CODE"))
                        && rfidTag != null && rfidTag.getRawId().endsWith(code)) {
                    code = null;
                } else if (AppHelper.hasPigWithCode((Pig) null, code)) {
                    AnalyticsLogger.track(0);
                    DialogUtils.showError(getActivity(), R.string.pig_registration_7, 3500, new ButtonPanelBase(this, 0));
                    return;
                }
            }
            // Registry codes must be unique among all pigs, checked with a direct query.
            if (registryCode != null && DatabaseTables.PIGS.where("breedRegistryCode=?", new Object[]{registryCode}).exists()) {
                AnalyticsLogger.track(0);
                DialogUtils.showError(getActivity(), R.string.pig_registration_5, 3500, new ButtonPanelBase(this, 1));
                return;
            }
            Date date = dateView.getDate();
            if (date != null) {
                if (date.after(JsonHelpers.now())) {
                    AnalyticsLogger.track(0);
                    DialogUtils.showError(getActivity(), R.string.pig_registration_2, 3500, new ButtonPanelBase(this, 2));
                    return;
                }
                // Dates after JsonHelpers.pastDate(6, 3) count as recent and need a yes first; yes
                // goes to ActionDialogListener mode 20 with the tag, no to DialogClickHandler, and
                // this call saves nothing either way.
                if (!dateConfirmed && date.after(JsonHelpers.pastDate(6, 3))) {
                    com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(getActivity(), R.color.progress_detail_text_icon);
                    dialog.v(2131887453);
                    dialog.s(-1, android.R.string.yes, R.color.view_pager_spinner, null, new ActionDialogListener(this, 20, tag));
                    dialog.y(android.R.string.no, null, new DialogClickHandler(6, this));
                    dialog.G();
                    return;
                }
            }
            Integer currentCycle = null;
            Integer sowParity;
            // Parity and cycle are read only for breeding pigs; an empty or unparseable field
            // counts as null.
            if (checkBox.isChecked()) {
                if (textView2.length() <= 0) {
                    sowParity = null;
                } else {
                    try {
                        sowParity = Integer.valueOf(Integer.parseInt(textView2.getText().toString()));
                    } catch (NumberFormatException e) {
                        sowParity = null;
                    }
                }
                if (textView3.length() > 0) {
                    try {
                        currentCycle = Integer.valueOf(Integer.parseInt(textView3.getText().toString()));
                    } catch (NumberFormatException e) {
                    }
                }
                // Outcomes: parity 3 with no cycle copies 3 into the cycle; parity 4 with cycle 2
                // fails; no parity with cycle 2 asks for parity; no parity with cycle 0 clears the
                // cycle.
                if (sowParity == null || currentCycle != null) {
                    if (currentCycle == null || sowParity != null) {
                        // Reaching here with a non-null parity means the cycle is non-null as
                        // well, so the unboxing cannot fail.
                        if (sowParity != null && sowParity.intValue() > currentCycle.intValue()) {
                            AnalyticsLogger.track(0);
                            DialogUtils.showError(getActivity(), R.string.pig_registration, 3500, new ButtonPanelBase(this, 5));
                            return;
                        }
                    } else if (currentCycle.intValue() > 0) {
                        AnalyticsLogger.track(0);
                        DialogUtils.showErrorText(getActivity(), new ErrorMessage(new SupportMessage("Pig", 3), "sowParity", "presence").resolveMessage(requireContext()), 3500, new ButtonPanelBase(this, 3));
                        return;
                    } else {
                        currentCycle = null;
                    }
                } else {
                    currentCycle = sowParity;
                }
            } else {
                sowParity = null;
            }
            // No radio button checked leaves sex null; the same female button decides which breeds
            // onResume loads.
            if (radioGroup.getCheckedRadioButtonId() == 2131297126) {
                sex = "female";
            } else if (radioGroup.getCheckedRadioButtonId() == 2131297468) {
                sex = "male";
            }
            Pig pig = new Pig();
            pig.setEarTag(rfidTag);
            pig.setValue(code, "code");
            pig.setValue(registryCode, "breedRegistryCode");
            pig.setValue(sex, "sex");
            pig.setValue(this.breedId, "breedId");
            pig.setValue(date, "bornOn");
            // Every pig registered here is marked weaned; the breeding flag follows the checkbox.
            pig.setWeaned(true);
            pig.setBreedingPig(checkBox.isChecked());
            pig.setValue(sowParity, "sowParity");
            pig.setValue(currentCycle, "currentCycle");
            // A prompt that cannot be cancelled blocks registration; one that is shown but
            // cancellable asks the user and passes the pig to ActionDialogListener mode 21;
            // otherwise the pig is saved at once.
            DialogPrompt resolvePenStage = PenReminderKind.resolvePenStage((Pen) DatabaseTables.PENS.find(this.penId), pig);
            if (!resolvePenStage.isCancelable()) {
                AnalyticsLogger.track(0);
                resolvePenStage.showWithDismiss(getActivity(), new ButtonPanelBase(this, 6));
                return;
            }
            if (resolvePenStage.isShown()) {
                AnalyticsLogger.track(0);
                resolvePenStage.showWithListeners(getActivity(), new ActionDialogListener(this, 21, pig), new ButtonPanelBase(this, 7));
                return;
            }
            // Groups are linked after savePig because the links use the saved pig's id; a save
            // that throws links none.
            savePig(pig);
            long[] groupIds = this.pigGroupIds;
            if (groupIds != null) {
                for (long groupId : groupIds) {
                    AppHelper.addPigToGroup(groupId, pig.getId());
                }
            }
        }
    }

    /**
     * Restores the pen, group and breed ids from saved state, creates the breed adapter once so it
     * outlives view recreation, and registers the result launchers here, because the Activity
     * Result API requires registration before the fragment starts.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.breedAdapter = new SimpleCursorAdapter(getActivity(), 17367043, null, CURSOR_COLUMNS, CURSOR_VIEWS, 0);
        if (bundle != null) {
            if (bundle.containsKey("PenId")) {
                this.penId = Long.valueOf(bundle.getLong("PenId", 0));
            }
            if (bundle.containsKey("PigGroupIds")) {
                this.pigGroupIds = bundle.getLongArray("PigGroupIds");
            }
            if (bundle.containsKey("BreedId")) {
                this.breedId = Long.valueOf(bundle.getLong("BreedId", 0));
            }
        }
        this.resultLauncher = registerForActivityResult(new app.host.PickerContract(5), new ValueCallbackAdapter(this, 0));
        if (AppSettings.isMLKitEnabled(requireContext())) {
            this.scanLauncher = registerForActivityResult(new ScanBarcodeContract(), new ValueCallbackAdapter(this, 1));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PigEntryFormBinding pigEntryFormBinding = (PigEntryFormBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_new_pig_create, viewGroup, false);
        pigEntryFormBinding.setLifecycleOwner(getViewLifecycleOwner());
        app.pigs.DeviceSyncViewModel readerViewModel = getReaderViewModel();
        SampleFormBinding bindingImpl = (SampleFormBinding) pigEntryFormBinding;
        // Binds the reader view model and marks it dirty for the next rebind
        bindingImpl.setReaderViewModel(readerViewModel);
        pigEntryFormBinding.radioGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(this, 1, pigEntryFormBinding));
        pigEntryFormBinding.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, pigEntryFormBinding, 0));
        pigEntryFormBinding.amountInput.addTextChangedListener(new InputWatcher(2, pigEntryFormBinding));
        // On screens narrower than 600dp the label is capped at a fifth of the width in dp,
        // converted to pixels; for example 360dp caps it at 72dp.
        if (getResources().getConfiguration().screenWidthDp < 600) {
            pigEntryFormBinding.labelText.setMaxWidth((int) TypedValue.applyDimension(1, ((float) getResources().getConfiguration().screenWidthDp) / 5.0f, getResources().getDisplayMetrics()));
        }
        pigEntryFormBinding.nextButton.setOnClickListener(new ClickDispatcher(this, 12, pigEntryFormBinding));
        Bundle bundle2 = getArguments();
        // When a pen is not required the next button gets a different hint.
        if (bundle2 != null && !bundle2.getBoolean("PenRequired", true)) {
            pigEntryFormBinding.nextButton.setHint(2131887130);
        }
        pigEntryFormBinding.cancelButton.setOnClickListener(new ClickActionListener(this, 0));
        pigEntryFormBinding.imageButton.setOnClickListener(new ClickActionListener(this, 1));
        pigEntryFormBinding.spinner.setAdapter(this.breedAdapter);
        pigEntryFormBinding.spinner.setOnItemSelectedListener(new SelectionListener2(2, this));
        pigEntryFormBinding.saveButton.setOnClickListener(new ClickActionListener(this, 2));
        DateView dateView = (DateView) pigEntryFormBinding.getRoot().findViewById(R.id.dateView);
        dateView.setShowPickerListener(new CalendarConstraintsSetter(getChildFragmentManager(), 6));
        // One watcher is shared by the code input and, only when registry codes are enabled, the
        // registry code input.
        InputWatcher inputWatcher = new InputWatcher(3, this);
        pigEntryFormBinding.secondInput.addTextChangedListener(inputWatcher);
        PenReminderKind.setupCodeInput(getActivity(), pigEntryFormBinding.secondInput, pigEntryFormBinding.toolbar.confirmButton, "PigCode");
        if (!AppSettings.isBreedRegistryCodeEnabled(getContext())) {
            pigEntryFormBinding.tableRow.setVisibility(8);
        } else {
            pigEntryFormBinding.inputField.addTextChangedListener(inputWatcher);
        }
        pigEntryFormBinding.confirmButton.setOnClickListener(new ClickActionListener(this, 3));
        // A non-null bundle means the fragment is being recreated, so the CODE argument is not
        // applied again over restored text.
        if (bundle == null) {
            TextView textView = pigEntryFormBinding.secondInput;
            Bundle bundle3 = getArguments();
            textView.setText(bundle3 == null ? null : bundle3.getString("nl.leeo.extra.CODE"));
        }
        View view = pigEntryFormBinding.getRoot();
        updateParityVisibility(view, pigEntryFormBinding.firstRadio.isChecked(), pigEntryFormBinding.checkBox.isChecked());
        view.findViewById(2131297487).setVisibility(8);
        // With a tag number argument the reader row and hint appear only when an active pen
        // exists; without one the row is always shown.
        if (!StringUtils.isBlank(getTagNumber())) {
            if (DatabaseTables.PENS.active().exists()) {
                setReaderHint(getText(R.string.rfid_pen_selection_results_visible));
                view.findViewById(2131298278).setVisibility(0);
            } else {
                view.findViewById(2131298278).setVisibility(8);
            }
        } else {
            view.findViewById(2131298278).setVisibility(0);
        }
        // Sets the initial save state from any pen and breed ids already restored in onCreate.
        updateSaveButton(view);
        new ScrollIndicator(pigEntryFormBinding.scrollView, pigEntryFormBinding.frameLayout).attach();
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Releasing and nulling the session makes loadBreeds a no-op until onResume opens a new
        // one.
        this.session.release(false);
        this.session = null;
    }

    @Override
    public final void onDestroy() {
        // Drops the breed cursor along with the fragment; the adapter itself is kept.
        this.breedAdapter.changeCursor(null);
        super.onDestroy();
    }

    /**
     * Opens the session, reloads breeds for the current sex, reselects the saved breed, then marks
     * the reader ready unless a tag number is set and no active pen exists, the same rule as
     * startReader.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.session = DatabaseManager.openSession();
        View view = this.getView();
        if (view != null) {
            loadBreeds(((RadioButton) view.findViewById(2131297126)).isChecked());
            if (this.breedId != null) {
                JsonHelpers.selectItemById((Spinner) view.findViewById(2131296545), this.breedId);
            }
        }
        if (getTagNumber() != null && !DatabaseTables.PENS.active().exists()) {
            return;
        }
        setReaderStatus(WeightSensorUtils.readyState(getActivity()));
    }

    /**
     * Only non-null ids and non-empty group arrays are written, so onCreate's containsKey checks
     * leave the others null.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Long pen = this.penId;
        if (pen != null) {
            bundle.putLong("PenId", pen.longValue());
        }
        long[] groupIds = this.pigGroupIds;
        if (groupIds != null && groupIds.length > 0) {
            bundle.putLongArray("PigGroupIds", groupIds);
        }
        Long breed = this.breedId;
        if (breed != null) {
            bundle.putLong("BreedId", breed.longValue());
        }
    }

    /**
     * Pen priority: a lone pen is selected automatically and the pen views are hidden; otherwise
     * the saved state, then the PEN_ID argument. This runs here because setPenId needs getView(),
     * which is available once onCreateView has returned.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Long initialPenId;
        QueryBuilder pens = DatabaseTables.PENS;
        // With a single pen there is nothing to choose
        if (pens.count(null) == 1) {
            // Set directly, so the pen label is not filled; both pen views are hidden instead.
            this.penId = pens.scalarLong("_id");
            view.findViewById(2131297817).setVisibility(8);
            view.findViewById(2131297798).setVisibility(8);
        } else if (bundle != null) {
            if (bundle.containsKey("PenId")) {
                setPenId(Long.valueOf(bundle.getLong("PenId", 0)));
            }
        } else {
            Bundle bundle2 = getArguments();
            if (bundle2 == null || !bundle2.containsKey("nl.leeo.extra.PEN_ID")) {
                initialPenId = null;
            } else {
                initialPenId = Long.valueOf(bundle2.getLong("nl.leeo.extra.PEN_ID"));
            }
            setPenId(initialPenId);
        }
        updatePigGroups();
    }

    /**
     * Without registry codes the scanned code goes straight into the code field; otherwise a
     * dialog offers both field labels, and onChoiceSelected matches the chosen id.
     */
    @Override
    public final void onCodeScanned(String code) {
        if (!AppSettings.isBreedRegistryCodeEnabled(getContext())) {
            View view2 = this.getView();
            if (view2 != null) {
                ((TextView) view2.findViewById(2131296677)).setText(code);
            }
            return;
        }
        // Let the user choose which field the scanned code belongs to
        ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
        Bundle bundle = new Bundle();
        // The code travels in the dialog's arguments and is read back in onChoiceSelected.
        bundle.putString("TITLE_TEXT", code);
        bundle.putParcelable("TITLE_ICON", Icons.tag);
        bundle.putInt("DESCRIPTION", 2131886362);
        ArrayList<Integer> arrayList = new ArrayList<>(2);
        arrayList.add(2131887806);
        arrayList.add(2131887802);
        bundle.putIntegerArrayList("CHOICE_RES_IDS", arrayList);
        choiceDialogFragment.setArguments(bundle);
        choiceDialogFragment.show(getChildFragmentManager(), (String) null);
    }
}
