/*
 * Shows one pending work item of a single action type for one pig, fills a detail row and an
 * action button for it, and launches the activity that performs it. The pig id and the ActionType
 * come from the fragment arguments. getPigQuery narrows the action type's base query from a lazily
 * created WorkItem down to that pig. getTreatment and getSurveyForm then read the row at
 * actionIndex, which bindActionView and performAction use. Launched activities report back through
 * onActivityResult, which rebinds the view or calls goBack on the hosting WorkListActivity once
 * the pig has no rows left. actionIndex survives recreation through the saved instance state.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.MovePigActivity;
import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.PerformSurveyActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.WeaningActivity;
import eu.renrinex.android.WorkListActivity;
import eu.renrinex.android.activity.PrepareBirthActivity;

import app.ui.binding.ButtonBarBinding2;
import app.model.Observation;
import app.model.Treatment;
import app.model.SurveyForm;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;
import app.ui4.DialogPrompt;
import app.ui4.ClientUtils;
import app.pig.SafetyPlusLauncher;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.databinding.text.DateFormatter;
import app.databinding.text.PigTreatmentSync;
import app.bindings.CompoundDrawableHelper;
import app.bindings.WorkItemFactory;
import app.cache.holder.DialogUtils;
import app.common.ValueHolder;
import app.livestock.WorkItem;
import app.livestock.ActionType;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.icons2.RegularIcons;
import app.icons2.FontAwesomeIcon;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment for a single pig and a single action type, both taken from its arguments. Its view
 * holds a pig row, a pen row, an optional counter with previous and next controls, a details row
 * and an action button.
 */
public class WorkListFragment extends SyncAwareFragment
{
    /**
     * Request code for every launched action activity. onActivityResult answers it by refreshing
     * the view or leaving, whatever the result code.
     */
    private static final int ACTION_ID = 667;
    /**
     * Separate request code for the pen move, so a successful move can continue straight into
     * performAction.
     */
    private static final int MOVE_PIG_ID = 668;

    /**
     * WorkItem for the current action type. It stays null until getPigQuery (or getSurveyForm)
     * creates it from getActionType, and is reused after that.
     */
    public WorkItem queryHelper;
    /**
     * Zero-based position of the shown item among this pig's rows. It is used as the cursor
     * position in getTreatment, getSurveyForm and performAction, and is shown 1-based in the
     * counter.
     */
    public int actionIndex;

    /**
     * Tries to send the pig to a farrowing pen, guarded by the prompt that
     * PenReminderKind.stageForFarrowing builds for it. A non-cancelable prompt is shown on its own
     * and the move does not start. When isShown is true, the prompt gets a positive button bound
     * to a ConfirmActionListener with code 3. Otherwise the move activity starts at once.
     */
    public final void startPigMove()
    {
        Pig pig = getPig();
        // A missing pig record ends here with a message, so nothing below has to handle null.
        if (pig == null) {
            DialogUtils.showMessage(getActivity(), R.string.na_noPig);
            return;
        }
        DialogPrompt prompt = PenReminderKind.stageForFarrowing(pig);
        if (!prompt.isCancelable()) {
            prompt.show(requireContext());
            return;
        }
        if (prompt.isShown()) {
            prompt.showWithPositive(requireContext(), new ConfirmActionListener(this, 3, pig));
            return;
        }
        startMovePigActivity(pig);
    }

    /**
     * Refresh the view showing the pig action when the user has another actions, otherwise go back to the pig selection activity.
     */
    public final void refreshOrReturn()
    {
        WorkListActivity activity = (WorkListActivity) getActivity();
        // A detached fragment (null activity) skips goBack and rebinds getView(). bindActionView
        // returns early if that view is null.
        if (activity != null && !getPigQuery().exists()) {
            activity.goBack();
        } else {
            bindActionView(getView());
        }
    }

    /**
     * Rebinds every dynamic part of the view for the current pig, action type and actionIndex.
     * onCreateView, refreshOrReturn and the move-result path call it. It returns without doing
     * anything when the pig record or the view is missing.
     */
    public final void bindActionView(View view)
    {
        Pig pig = getPig();
        if (pig == null || view == null)
            return;

        // The pen row gets a fresh listener with code 4 and the current pig on each bind,
        // replacing the previous one.
        view.findViewById(R.id.penItem).setOnClickListener(new ActionClickListener4(this, 4, pig));

        final MaterialButton actionButton = view.findViewById(R.id.actionButton);
        final View details = view.findViewById(R.id.details);

        PenReminderKind.bindPigRow(requireContext(), view.findViewById(R.id.pigItem), pig);

        // Details start hidden on every bind; only the switch branches that fill them make them
        // visible again, so content from an earlier action does not linger on screen.
        details.setVisibility(View.GONE);

        // Runs a count query on each bind; the counter block appears only for two or more items.
        // Example: with 3 items and actionIndex 2, previous is visible, next is invisible, and the
        // text is built from "3" and "3".
        int actionCount = getPigQuery().count(null);
        if (actionCount > 1) {
            final TextView actionIndexText = view.findViewById(R.id.actionIndex);
            final View nextButton = view.findViewById(R.id.next);
            final View previousButton = view.findViewById(R.id.previous);

            if (actionIndex > 0) {
                previousButton.setVisibility(View.VISIBLE);
                previousButton.setEnabled(true);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the counter does not
                // shift when an end is reached.
                previousButton.setVisibility(View.INVISIBLE);
                previousButton.setEnabled(false);
            }

            if (actionIndex < actionCount - 1) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);
            } else {
                nextButton.setVisibility(View.INVISIBLE);
                nextButton.setEnabled(false);
            }

            // Numbers are formatted for the default locale, and the index is shown 1-based.
            NumberFormat nf = NumberFormat.getInstance();
            actionIndexText.setText(getString(R.string.na_xOfMany, nf.format(actionIndex + 1), nf.format(actionCount)));

            view.findViewById(R.id.actionCount).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.actionCount).setVisibility(View.GONE);
        }

        // Defaults for the action button: the start-action icon, the generic na_startAction text
        // (used while label stays null) and a ListItemClickListener with code 1 (used while
        // onClickListener stays null).
        FontAwesomeIcon icon = Icons.startAction;
        CharSequence label = null;
        ListItemClickListener onClickListener = null;

        // Bind the appropriate list content
        switch (getActionType().ordinal()) {
            case 0: // active treatments
            case 1: { // precautionary treatments
                // Null when the pig has no more than actionIndex treatment rows; in that case the
                // details stay hidden and the button keeps its defaults.
                ValueHolder treatmentRow = getTreatment();
                if (treatmentRow != null) {
                    Context context = requireContext();
                    // The holder's slots are the treatment id, the observation id and the planned
                    // date. For precautionary treatments only one column is selected, so second
                    // and third are null.
                    final Long treatmentId = (Long) treatmentRow.first;
                    final Long observationId = (Long) treatmentRow.second;
                    final Date finishedAt = (Date) treatmentRow.third;
                    details.setVisibility(View.VISIBLE);

                    // Overdue only when a planned date exists and lies before the cutoff that
                    // JsonHelpers.pastDate(1, 10) returns.
                    final boolean overdue = finishedAt != null && finishedAt.before(JsonHelpers.pastDate(1, 10));

                    final ImageView imageView = details.findViewById(android.R.id.icon);

                    if (overdue) {
                        IconDrawable drawable = new IconDrawable(context, RegularIcons.treatmentOverdue);
                        ClientUtils.setIconSizeAndColor(context, R.dimen.iconWidthSmall, drawable, context, R.color.colorError);
                        imageView.setImageDrawable(drawable);
                    } else {
                        IconDrawable drawable = new IconDrawable(context, RegularIcons.treatment);
                        drawable.setSize(context.getResources().getDimensionPixelSize(R.dimen.iconWidthSmall));
                        TypedValue value = new TypedValue();
                        // Resolves the theme's primary text color so the normal icon matches the
                        // text. A theme without that attribute throws NotFoundException instead of
                        // drawing an uncolored icon.
                        if (!context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
                            throw new Resources.NotFoundException("Resource attr ID #0x"
                                    + Integer.toHexString(android.R.attr.textColorPrimary));
                        }
                        drawable.setColor(ContextCompat.getColor(context, value.resourceId));
                        imageView.setImageDrawable(drawable);
                    }

                    // Title and subtitle views inside the details row, looked up by raw resource
                    // ids.
                    TextView titleText = details.findViewById(2131296336);
                    TextView subtitleText = details.findViewById(2131296326);
                    SpannableStringBuilder labelBuilder = new SpannableStringBuilder();

                    String observationName;
                    // The observation is loaded by its "_id" column only when the row carries an
                    // observation id; otherwise there is no name to show.
                    if (observationId == null) {
                        observationName = null;
                    } else {
                        Observation observation = new Observation();
                        observation.load(observationId, "_id");
                        observationName = observation.getName();
                    }

                    if (treatmentId != null) {
                        // The treatment record is looked up by id and used directly below, so the
                        // row's id is expected to match an existing treatment.
                        Treatment treatment = (Treatment) DatabaseTables.TREATMENTS.findById(treatmentId);
                        String nameLabel = treatment.getNameLabel();
                        String[] drugNames = treatment.getDrugNames();
                        String descriptionLabel = treatment.getDescriptionLabel();

                        // Title precedence: the name label, then the drug names joined with ", ",
                        // and otherwise the title keeps whatever text it already had.
                        if (!StringUtils.isNullOrEmpty(nameLabel)) {
                            titleText.setText(nameLabel);
                        } else if (drugNames != null) {
                            titleText.setText(TextUtils.join(", ", drugNames));
                        }

                        // The drug list is repeated in the subtitle only when a name label exists
                        // and mentions none of the drug names, ignoring case. Example: label
                        // "Course A" with drugs ["Drug A", "Drug B"] matches "drug a" against
                        // "course a", finds nothing, and the subtitle starts with "Drug A, Drug
                        // B".
                        if (!StringUtils.isNullOrEmpty(nameLabel) && drugNames != null) {
                            String nameLabelLc = nameLabel.toLowerCase(Locale.getDefault());
                            boolean matched = false;
                            for (String drugName : drugNames) {
                                if (nameLabelLc.contains(drugName.toLowerCase(Locale.getDefault()))) {
                                    matched = true;
                                    break;
                                }
                            }
                            if (!matched) {
                                labelBuilder.append(TextUtils.join(", ", drugNames));
                            }
                        }

                        if (!StringUtils.isNullOrEmpty(observationName)) {
                            if (labelBuilder.length() > 0) {
                                // An en dash separates the drug list from the observation name,
                                // and only when both are present.
                                labelBuilder.append(" \u2013 ");
                            }
                            labelBuilder.append(observationName);
                        }

                        // Bolds only the text built so far (drug list and observation name),
                        // before the date and description are appended. On an empty builder the
                        // span covers nothing.
                        labelBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, labelBuilder.length(), 0 /* flags */);

                        if (finishedAt != null) {
                            if (labelBuilder.length() > 0) {
                                labelBuilder.append("\n");
                            }
                            // Remembers where the planned-at line begins, so the overdue styling
                            // colors that line alone.
                            int start = labelBuilder.length();
                            labelBuilder.append(context.getString(R.string.core_plannedAt_x, DateFormatter.formatRelativeDate(context, finishedAt)));

                            if (overdue) {
                                labelBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, labelBuilder.length(), 0 /* flags */);
                                labelBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorError)), start, labelBuilder.length(), 0 /* flags */);
                            }
                        }

                        if (descriptionLabel != null) {
                            if (labelBuilder.length() > 0) {
                                labelBuilder.append("\n");
                            }
                            labelBuilder.append(descriptionLabel);
                        }

                    } else if (!StringUtils.isNullOrEmpty(observationName)) {
                        titleText.setText(R.string.core_afflictionObservation);
                        labelBuilder.append(observationName);
                    }

                    // An empty subtitle is hidden instead of leaving a blank line under the title.
                    if (labelBuilder.length() > 0) {
                        subtitleText.setText(labelBuilder);
                        subtitleText.setVisibility(View.VISIBLE);
                    } else {
                        subtitleText.setVisibility(View.GONE);
                    }

                    // The button says start treatment when a treatment id exists, and mark
                    // affliction when the row holds only an observation.
                    if (treatmentRow.first != null) {
                        label = getText(R.string.core_startTreatment);
                    } else {
                        label = getText(R.string.core_markAffliction);
                    }
                }
                break;
            }

            // Only the icon changes here; the label falls back to the generic start-action text.
            case 2:
                icon = Icons.insemination;
                break;

            case 3:
                // Shows the pig's last insemination as an event in the details row.
                PenReminderKind.bindEventRow(requireContext(), details, pig.getLastInsemination());

                icon = Icons.insemination;
                break;

            // These two ordinals show the last insemination but keep the default start-action
            // icon.
            case 4:
            case 5:
                PenReminderKind.bindEventRow(requireContext(), details, pig.getLastInsemination());
                break;

            case 6: // farrowing
                // Suggest moving the pig to a farrowing pen first
                if (DatabaseTables.PENS.count(null) > 1 && !JsonHelpers.equalsNullSafe(getPig().getPen().getType(), "farrowing")) {
                    final Context context = requireContext();

                    details.setVisibility(View.VISIBLE);

                    final ImageView imageView = details.findViewById(android.R.id.icon);
                    IconDrawable drawable = new IconDrawable(context, Icons.farrowingPen);
                    drawable.setSize(context.getResources().getDimensionPixelSize(R.dimen.iconWidthSmall));
                    TypedValue value = new TypedValue();
                    if (!context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
                        throw new Resources.NotFoundException("Resource attr ID #0x"
                                + Integer.toHexString(android.R.attr.textColorPrimary));
                    }
                    drawable.setColor(ContextCompat.getColor(context, value.resourceId));
                    imageView.setImageDrawable(drawable);

                    TextView titleText = (TextView) details.findViewById(2131296336);
                    titleText.setText(R.string.core_movePig);

                    TextView text = (TextView) details.findViewById(2131296326);
                    text.setText(R.string.core_pigIsCoveredAndWeared);
                    text.setVisibility(View.VISIBLE);

                    icon = Icons.move;
                    label = getText(R.string.core_move);
                    // Only this branch swaps the default button listener, using code 0, so the
                    // button follows the move path instead of the default one.
                    onClickListener = new ListItemClickListener(this, 0);
                } else {
                    // With only one pen, or the pig already in a farrowing pen, the last
                    // insemination is shown instead.
                    PenReminderKind.bindEventRow(requireContext(), details, pig.getLastInsemination());
                }
                break;

            case 8: // heat
                icon = Icons.heat;
                label = getText(R.string.na_heatRegistration);
                break;

            case 9: { // survey forms
                // Null when the pig has no survey row at actionIndex. The details then stay hidden
                // and the button keeps its defaults.
                ValueHolder surveyFormdata = getSurveyForm();
                if (surveyFormdata != null) {
                    Context context = requireContext();
                    final Long surveyFormId = (Long) surveyFormdata.first;
                    final Date date = (Date) surveyFormdata.second;
                    details.setVisibility(View.VISIBLE);

                    // Overdue means planned for an earlier day; a date later today is not overdue,
                    // unlike the treatment cutoff above.
                    final boolean overdue = date != null && date.before(JsonHelpers.startOfToday());

                    final ImageView imageView = details.findViewById(android.R.id.icon);

                    if (overdue) {
                        IconDrawable drawable = new IconDrawable(context, Icons.surveyOverdue);
                        ClientUtils.setIconSizeAndColor(context, R.dimen.iconWidthSmall, drawable, context, R.color.colorError);
                        imageView.setImageDrawable(drawable);
                    } else {
                        IconDrawable drawable = new IconDrawable(context, Icons.survey);
                        drawable.setSize(context.getResources().getDimensionPixelSize(R.dimen.iconWidthSmall));
                        TypedValue value = new TypedValue();
                        if (!context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
                            throw new Resources.NotFoundException("Resource attr ID #0x"
                                    + Integer.toHexString(android.R.attr.textColorPrimary));
                        }
                        drawable.setColor(ContextCompat.getColor(context, value.resourceId));
                        imageView.setImageDrawable(drawable);
                    }

                    TextView titleText = details.findViewById(2131296336);
                    TextView subtitleText = details.findViewById(2131296326);
                    SpannableStringBuilder labelBuilder = new SpannableStringBuilder();

                    if (surveyFormId != null) {
                        // The survey form record is looked up by id. An empty translated name
                        // leaves the title text unchanged.
                        String surveyFormName = ((SurveyForm) DatabaseTables.SURVEY_FORMS.findById(surveyFormId)).getTranslatedName();
                        if (!StringUtils.isNullOrEmpty(surveyFormName)) {
                            titleText.setText(surveyFormName);
                        }

                        labelBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, labelBuilder.length(), 0 /* flags */);

                        if (date != null) {
                            if (labelBuilder.length() > 0) {
                                labelBuilder.append("\n");
                            }
                            // Offset of the planned-at line, so the overdue bold and error color
                            // cover only that line.
                            int start = labelBuilder.length();
                            labelBuilder.append(context.getString(R.string.core_plannedAt_x, DateFormatter.formatRelativeDate(context, date)));

                            if (overdue) {
                                labelBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, labelBuilder.length(), 0 /* flags */);
                                labelBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorError)), start, labelBuilder.length(), 0 /* flags */);
                            }
                        }
                    }

                    if (labelBuilder.length() > 0) {
                        subtitleText.setText(labelBuilder);
                        subtitleText.setVisibility(View.VISIBLE);
                    } else {
                        subtitleText.setVisibility(View.GONE);
                    }

                    // The survey label is set even when the form id is null, as long as a row
                    // exists.
                    label = getText(R.string.core_survey);
                }
                break;
            }

            default:
                break;
        }

        // The icon is set on every bind, so an icon from an earlier action type does not carry
        // over.
        CompoundDrawableHelper.setButtonIcon(actionButton, icon, null);
        if (label != null) {
            actionButton.setText(label);
        } else {
            actionButton.setText(R.string.na_startAction);
        }

        // Every bind installs a listener, so a move listener from an earlier farrowing bind is
        // replaced once the suggestion no longer applies.
        if (onClickListener == null) {
            actionButton.setOnClickListener(new ListItemClickListener(this, 1));
        } else {
            actionButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Start the correct action depending of the type of action queried.
     */
    public final void performAction()
    {
        // With no host activity, or no rows left for this pig, nothing is launched. An attached
        // fragment goes back; a detached one only disables the button in its remaining view.
        FragmentActivity activity = getActivity();
        if (activity == null || !getPigQuery().exists()) {
            if (activity != null) {
                ((WorkListActivity) activity).goBack();
            } else {
                View rootView = getView();
                if (rootView != null) {
                    rootView.findViewById(R.id.actionButton).setEnabled(false);
                }
            }
            return;
        }

        // Cases follow the same ActionType ordinals as bindActionView, so the button acts on the
        // item that was shown.
        switch (getActionType().ordinal()) {
            case 0: { // active treatments
                // createIfEligibleLookup returns either a launcher for this pig or null. A
                // launcher takes over the action, and the in-app treatment screen opens only on
                // null.
                SafetyPlusLauncher safetyPlusWebsiteLauncher = PigTreatmentSync.createIfEligibleLookup(requireActivity(), getPig());
                if (safetyPlusWebsiteLauncher == null) {
                    // The session is released, and the cursor closed, on every path through this
                    // block that finds no launcher.
                    DatabaseSession session = DatabaseManager.openSession();
                    // Must stay in step with the active-treatment ordering in getTreatment, or
                    // actionIndex would point at a different row than the one displayed. The order
                    // is rows whose start and interval sum are both present (direction flag 2),
                    // then by start plus the interval sum times 1000, then by observation id, with
                    // one step per treatment.
                    QueryBuilder queryBuilder = getPigQuery()
                            .orderBy(null, "treatment_startedAt IS NOT NULL AND treatmentStep_interval_sum IS NOT NULL", 2, false)
                            .orderBy(null, "treatment_startedAt+treatmentStep_interval_sum*1000", 1, false)
                            .orderBy("pigObservations", "observationId", 1, false)
                            .withLimit("treatmentSteps", "treatmentId", 1, false);
                    // Result columns: 0 pig treatment id, 1 its finishedAt, 2 observation id, 3
                    // the observation's finishedAt. The null checks below rely on this positional
                    // layout.
                    queryBuilder.replaceTableColumns("pigTreatments", true, "_id", "finishedAt");
                    queryBuilder.appendTableColumns("pigObservations", true, "observationId", "finishedAt");
                    Cursor cursor = queryBuilder.query(session);
                    // If the rows shrank below actionIndex since binding, nothing is launched and
                    // the cursor is simply closed.
                    if (actionIndex < cursor.getCount()) {
                        cursor.moveToPosition(actionIndex);
                        // Only start when neither the treatment nor the observation has been finished
                        if (cursor.isNull(1) && cursor.isNull(3)) {
                            Intent intent = new Intent(requireActivity(), PerformActionActivity.class);
                            intent.putExtra("nl.leeo.extra.PIG_SELECTION",
                                    PigSelection.ofPigs(getRequiredLongArgument("nl.leeo.extra.PIG_ID")));
                            // A pig treatment id wins over an observation id; exactly one of them
                            // goes into the intent as the target.
                            if (!cursor.isNull(0)) {
                                intent.putExtra("nl.leeo.extra.PIG_TREATMENT_ID", cursor.getLong(0));
                            } else if (!cursor.isNull(2)) {
                                intent.putExtra("nl.leeo.extra.OBSERVATION_ID", cursor.getLong(2));
                            }
                            intent.putExtra("nl.leeo.extra.ACTION", "afflictions");
                            startActivityForResult(intent, ACTION_ID);
                        } else {
                            refreshOrReturn();
                        }
                    }
                    cursor.close();
                    session.release(false);
                    return;
                }
                safetyPlusWebsiteLauncher.launchSafetyPlus(getActivity());
                return;
            }

            case 1: { // precautionary treatments
                // Precautionary treatments send the treatments._id from getTreatment, not a pig
                // treatment id. With no row at actionIndex, the switch breaks and nothing happens.
                ValueHolder treatment = getTreatment();
                if (treatment != null) {
                    SafetyPlusLauncher safetyPlusWebsiteLauncher = PigTreatmentSync.createIfEligibleLookup(requireActivity(), getPig());
                    if (safetyPlusWebsiteLauncher == null) {
                        Intent intent = new Intent(requireActivity(), PerformActionActivity.class);
                        intent.putExtra("nl.leeo.extra.PIG_SELECTION",
                                PigSelection.ofPigs(getRequiredLongArgument("nl.leeo.extra.PIG_ID")));
                        intent.putExtra("nl.leeo.extra.TREATMENT_ID", (Long) treatment.first);
                        intent.putExtra("nl.leeo.extra.ACTION", "precautionaryTreatment");
                        startActivityForResult(intent, ACTION_ID);
                        return;
                    }
                    safetyPlusWebsiteLauncher.launchSafetyPlus(getActivity());
                    return;
                }
                break;
            }

            case 2:
            case 3:
                startPerformAction("insemination");
                return;

            case 4:
                startPerformAction("pregnancyCheck");
                return;

            // This ordinal goes through the farrowing-pen move and its prompt instead of straight
            // to an action screen.
            case 5:
                startPigMove();
                return;

            case 6:
                // Farrowing opens PrepareBirthActivity with only the pig id.
                startActivityForResult(new Intent(requireContext(), PrepareBirthActivity.class)
                        .putExtra("nl.leeo.extra.PIG_ID", getRequiredLongArgument("nl.leeo.extra.PIG_ID")), ACTION_ID);
                return;

            case 7: {
                // Weaning selects the pig's whole pen rather than the pig, so the pig and its pen
                // id must exist.
                Pig pig = (Pig) DatabaseTables.PIGS.findById(getRequiredLongArgument("nl.leeo.extra.PIG_ID"));
                startActivityForResult(new Intent(requireContext(), WeaningActivity.class)
                        .putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPens(pig.getPenId().longValue())), ACTION_ID);
                return;
            }

            case 8:
                startPerformAction("heatRegistration");
                return;

            case 9: {
                ValueHolder surveyForm = getSurveyForm();
                if (surveyForm != null) {
                    Intent intent = new Intent(requireContext(), PerformSurveyActivity.class);
                    intent.putExtra("nl.leeo.extra.PIG_ID", getRequiredLongArgument("nl.leeo.extra.PIG_ID"));
                    intent.putExtra("nl.leeo.extra.SURVEY_FORM_ID", (Long) surveyForm.first);
                    startActivityForResult(intent, ACTION_ID);
                    return;
                }
                break;
            }

            default:
                // An ordinal with no case is reported through reportException rather than crashing
                // the screen.
                JsonHelpers.reportException(new RuntimeException("Missing implementation for " + getActionType().name()), true);
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // On first creation actionIndex keeps its default of 0; after recreation the saved
        // position is restored, before onCreateView binds.
        if (savedInstanceState != null) {
            actionIndex = savedInstanceState.getInt("ActionIndex");
        }
    }

    /**
     * Opens the move screen preset to farrowing pens. MOVE_PIG_ID makes a successful move go on
     * into performAction.
     */
    public final void startMovePigActivity(Pig pig)
    {
        Intent intent = new Intent(requireContext(), MovePigActivity.class);
        intent.putExtra("nl.leeo.extra.PIG_ID", pig.getId());
        intent.putExtra("nl.leeo.extra.PEN_TYPE", "farrowing");
        startActivityForResult(intent, MOVE_PIG_ID);
    }

    /**
     * Shared launcher for action types that need only the pig selection and an action name. The
     * result comes back under ACTION_ID.
     */
    public final void startPerformAction(String actionType)
    {
        Intent intent = new Intent(requireActivity(), PerformActionActivity.class);
        intent.putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPigs(getRequiredLongArgument("nl.leeo.extra.PIG_ID")));
        intent.putExtra("nl.leeo.extra.ACTION", actionType);
        startActivityForResult(intent, ACTION_ID);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates the button-bar layout by its raw resource id and raises the root's elevation to
        // 5.
        ButtonBarBinding2 binding = DataBindingUtil.inflate(inflater, 2131493237, container, false);
        ViewCompat.setElevation(binding.getRoot(), 5.0F);

        Context context = requireContext();
        ViewDataBinding itemBinding = binding.toolbar;
        PenReminderKind.applyWidthLayout(context, itemBinding.getRoot());
        // The toolbar item is sized by PenReminderKind.applyWidthLayout, and its click listener
        // uses code 2.
        itemBinding.getRoot().setOnClickListener(new ListItemClickListener(this, 2));

        // Below 570dp of screen width the second and third buttons lose their text so the bar
        // fits.
        if (getResources().getConfiguration().screenWidthDp < 570) {
            binding.secondButton.setText(null);
            binding.thirdButton.setText(null);
        }
        binding.secondButton.setOnClickListener(new ListItemClickListener(this, 3));
        binding.thirdButton.setOnClickListener(new ListItemClickListener(this, 4));
        binding.firstButton.setOnClickListener(new ListItemClickListener(this, 5));

        View rootView = binding.getRoot();
        // getView() is still null during onCreateView, so the new root is passed directly;
        // otherwise bindActionView would return early.
        bindActionView(rootView);

        return rootView;
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Rechecks on every resume. If this pig has no rows left, for example because the item was
        // completed elsewhere, the fragment leaves at once.
        if (!getPigQuery().exists()) {
            WorkListActivity activity = (WorkListActivity) getActivity();
            if (activity != null)
                activity.goBack();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Stored under the same key that onCreate reads.
        outState.putInt("ActionIndex", actionIndex);
    }

    /**
     * Fails fast with IllegalStateException when the arguments lack the action type, instead of
     * returning null. Every query and switch here depends on it.
     */
    public final ActionType getActionType()
    {
        Bundle arguments = getArguments();
        if (arguments == null || !arguments.containsKey("nl.leeo.extra.ACTION_TYPE")) {
            throw new IllegalStateException("nl.leeo.extra.ACTION_TYPE is not configured in arguments");
        }
        return (ActionType) arguments.getSerializable("nl.leeo.extra.ACTION_TYPE");
    }

    /**
     * Returns the pig passed as argument to this fragment.
     *
     * @return the {@link Pig} matching the one passed as argument to this fragment. returns null if not found
     */
    @Nullable
    public final Pig getPig()
    {
        return (Pig) DatabaseTables.PIGS.findById(getRequiredLongArgument("nl.leeo.extra.PIG_ID"));
    }

    /**
     * Creates queryHelper on first use. The action type's base query is then restricted with a
     * HAVING filter on pigs._id equal to the pig id argument, so all counts and reads cover this
     * pig only.
     */
    public final QueryBuilder getPigQuery()
    {
        if (queryHelper == null) {
            queryHelper = WorkItemFactory.create(requireActivity(), getActionType());
        }

        QueryBuilder queryBuilder = queryHelper.baseQuery();
        SqlFilter pigFilter = new SqlFilter("pigs", "_id");
        pigFilter.equalToValue(getRequiredLongArgument("nl.leeo.extra.PIG_ID"));
        return queryBuilder.having(new SqlFilter[]{pigFilter});
    }

    public final ValueHolder getSurveyForm()
    {
        // getPigQuery runs before the type check, so queryHelper already exists when it is used
        // below. Any other action type then throws.
        QueryBuilder pigQuery = getPigQuery();
        if (getActionType() != ActionType.SurveyForms) {
            throw new IllegalStateException("SurveyFormId is only available for surveyForms");
        }
        // Rows are ordered by survey form id, so actionIndex maps to a stable position. Only the
        // form id is selected, followed by the WorkItem's planned-event expression.
        QueryBuilder queryBuilder = pigQuery.orderBy("SurveyForms", "_id", 1, false);
        queryBuilder.replaceTableColumns("SurveyForms", false, "_id");

        if (queryHelper == null) {
            queryHelper = WorkItemFactory.create(requireActivity(), getActionType());
        }

        String[] plannedColumns = {queryHelper.plannedEventSql()};
        QueryBuilder plannedQuery = queryBuilder.addTableColumns(null, false, plannedColumns);

        ValueHolder surveyForm = null;
        DatabaseSession session = DatabaseManager.openSession();
        // Fetches only the first actionIndex + 1 rows. Example: actionIndex 2 reads at most 3 rows
        // and returns the third; with only 2 rows the result is null.
        Cursor cursor = plannedQuery.queryFirstN(actionIndex + 1, session);
        if (cursor.getCount() > actionIndex) {
            cursor.moveToPosition(actionIndex);

            surveyForm = new ValueHolder('\0', 8);
            surveyForm.first = JsonHelpers.getLongFromCursor(cursor, 0);
            // The planned date is read only when the second column came back; otherwise it stays
            // null.
            surveyForm.second = cursor.getColumnCount() > 1 ? JsonHelpers.getDateFromCursor(cursor, 1) : null;
        }
        cursor.close();
        session.release(false);
        return surveyForm;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // ACTION_ID ignores the result code and simply refreshes or leaves. Unknown codes go to
        // the superclass.
        switch (requestCode) {
            case ACTION_ID:
                refreshOrReturn();
                break;

            case MOVE_PIG_ID:
                View rootView = getView();
                if (rootView != null) {
                    // After any move result the view is rebound, since the pen may have changed
                    // the farrowing suggestion. Only RESULT_OK continues into the action.
                    bindActionView(rootView);
                }

                if (resultCode == Activity.RESULT_OK) {
                    performAction();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Reads the treatment row at actionIndex for the two treatment action types. Active treatments
     * use the same ordering as performAction and return the treatment id, the observation id and
     * the planned time. Precautionary treatments are ordered by treatments._id with only the id
     * selected. Any other type throws.
     */
    public final ValueHolder getTreatment()
    {
        QueryBuilder pigQuery = getPigQuery();
        int ordinal = getActionType().ordinal();
        QueryBuilder queryBuilder;
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Any ordinal other than 0 or 1 is rejected, because only those queries carry
                // treatment columns.
                throw new IllegalStateException("TreatmentId is only available for activeTreatments and precautionaryTreatments");
            }
            queryBuilder = pigQuery.orderBy("treatments", "_id", 1, false);
            queryBuilder.replaceTableColumns("treatments", false, "_id");
        } else {
            QueryBuilder activeQuery = pigQuery
                    .orderBy(null, "treatment_startedAt IS NOT NULL AND treatmentStep_interval_sum IS NOT NULL", 2, false)
                    .orderBy(null, "treatment_startedAt+treatmentStep_interval_sum*1000", 1, false)
                    .orderBy("pigObservations", "observationId", 1, false)
                    .withLimit("treatmentSteps", "treatmentId", 1, false);
            activeQuery.replaceTableColumns("pigTreatments", false, "treatmentId");
            activeQuery.appendTableColumns("pigObservations", false, "observationId");
            // The third column is the planned time, start plus the interval sum times 1000, which
            // is read back as a Date below.
            queryBuilder = activeQuery.addTableColumns(null, false, "treatment_startedAt+treatmentStep_interval_sum*1000");
        }

        ValueHolder treatment = null;
        DatabaseSession session = DatabaseManager.openSession();
        // Only actionIndex + 1 rows are fetched. A shorter result means no item at this index, and
        // null is returned.
        Cursor cursor = queryBuilder.queryFirstN(actionIndex + 1, session);
        if (cursor.getCount() > actionIndex) {
            cursor.moveToPosition(actionIndex);

            treatment = new ValueHolder('\0', 8);
            treatment.first = JsonHelpers.getLongFromCursor(cursor, 0);
            // The column count guards let the single-column precautionary query leave second and
            // third null instead of reading missing columns.
            treatment.second = cursor.getColumnCount() > 1 ? JsonHelpers.getLongFromCursor(cursor, 1) : null;
            treatment.third = cursor.getColumnCount() > 2 ? JsonHelpers.getDateFromCursor(cursor, 2) : null;
        }
        cursor.close();
        session.release(false);
        return treatment;
    }
}
