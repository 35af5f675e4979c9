package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import app.farm.JsonRecord;
import app.pig2.PigQuery2;
import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

/**
 * Base of the steps of the perform-action flow. A step fills in the form of the current action (the record kept in
 * {@link BarnPenViewModel}) for the selected pigs ({@link PigSelectionViewModel}). Its default view is the step's
 * content in a card with a next button under it. The next button runs {@link #validateSelection()}, which by default
 * is {@link #validateAndSave()} and then {@link #onConfirm()}; a step reports the outcome with
 * {@link #setCanProceed(boolean)}, {@link #completeStep(boolean)} or {@link #navigateOnResult(boolean)}, and on
 * success the flow goes on through the {@code proceed} action of the step's navigation graph.
 */
public class BaseFragment3 extends Fragment {

    /** The views of the default step view. */
    public static final class CardViews {
        public final LinearLayout root;
        public final CardView card;
        public final Button nextButton;
        /** nextButton under the name the step's observers use. */
        public final Button confirmButton;

        public CardViews(LinearLayout root, CardView card, Button nextButton) {
            this.root = root;
            this.card = card;
            this.nextButton = nextButton;
            this.confirmButton = nextButton;
        }
    }

    /** The default step view; null when a step makes its own view. */
    public CardViews binding;

    /** True from the view's creation until its first resume, when its content is still fresh. */
    private boolean contentFresh;

    /** The view model provider of the hosting activity, shared by all steps of the flow. */
    public final ViewModelProvider getViewModelProvider() {
        return new ViewModelProvider(requireActivity());
    }

    /** The form of the current action. */
    /** getRecord under the name the date list dialog calls. */
    public final JsonRecord getModel() {
        return getRecord();
    }

    public final JsonRecord getRecord() {
        return getViewModelProvider().get(BarnPenViewModel.class).getPen();
    }

    /** The form of the current action (same as {@link #getRecord()}). */
    public final JsonRecord getViewModel() {
        return getRecord();
    }

    /** The selected pigs of the flow. */
    public final PigSelectionViewModel getSelectionViewModel() {
        return getViewModelProvider().get(PigSelectionViewModel.class);
    }

    /** The selected pigs of the flow (same as {@link #getSelectionViewModel()}). */
    public final PigSelectionViewModel getModelHolder() {
        return getSelectionViewModel();
    }

    /** The form of the current action (same as {@link #getRecord()}). */
    public final JsonRecord getForm() {
        return getRecord();
    }

    /** The selection of the flow. */
    public final PigSelection getPigSelection() {
        return getSelectionViewModel().getSelection();
    }

    /** The selection of the flow (same as {@link #getPigSelection()}). */
    public final PigSelection getSelectedPigs() {
        return getPigSelection();
    }

    /** The query of the selected pigs the action applies to (its filter, as the selection's count reads them). */
    public final PigQuery2 getPigQuery() {
        BarnPenViewModel action = getViewModelProvider().get(BarnPenViewModel.class);
        PigQuery2 pigs = getSelectionViewModel().getModel();
        return action.getBarn() == null ? pigs : action.getBarn().applyFilter(pigs, action.getPen());
    }

    /** The query of the selected pigs (same as {@link #getPigQuery()}). */
    public final PigQuery2 getQuery() {
        return getPigQuery();
    }

    /** The long argument under key, or null when there are no arguments or the key is absent. */
    public final Long getLongArgument2(String key) {
        Bundle arguments = getArguments();
        if (arguments == null || !arguments.containsKey(key)) {
            return null;
        }
        return arguments.getLong(key);
    }

    /**
     * The default step view: the step's content ({@link #inflateContent}) in a card, with the next button under it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        CardView card = new CardView(inflater.getContext());
        // the card takes the room the next button leaves, so a tall form never pushes the button off the screen
        layout.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        MaterialButton nextButton = new MaterialButton(inflater.getContext());
        nextButton.setText(R.string.action_next);
        nextButton.setOnClickListener(new DispatchingClickListener(20, this));
        layout.addView(nextButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding = new CardViews(layout, card, nextButton);
        View content = inflateContent(inflater, card);
        if (content != null) {
            card.addView(content);
        }
        contentFresh = true;
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Content made before this resume is reloaded; then the empty view and the next button are brought up to date. */
    @Override
    public void onResume() {
        super.onResume();
        if (contentFresh) {
            contentFresh = false;
            refreshEmptyView();
            updateSubmitEnabled();
        } else {
            onReload();
        }
    }

    /** The step is shown again: its view is brought up to date. */
    public void onReload() {
        reload(false);
    }

    /** Brings the default view up to date; with rebuild, the card's content is made anew from the current data. */
    public final void reload(boolean rebuild) {
        if (binding != null && rebuild) {
            binding.card.removeAllViews();
            View content = inflateContent(getLayoutInflater(), binding.card);
            if (content != null) {
                binding.card.addView(content);
            }
        }
        refreshEmptyView();
        updateSubmitEnabled();
    }

    /** Shows or hides the step's content; by default it is shown. */
    public void refreshEmptyView() {
        setContentVisible(true);
    }

    /** Shows or hides the card of the default view. */
    public final void setContentVisible(boolean visible) {
        if (binding != null) {
            binding.card.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Enables the next button as the step's input allows; by default it is enabled. */
    public void updateSubmitEnabled() {
        setSubmitEnabled(true);
    }

    /** Enables or disables the next button of the default view. */
    public final void setSubmitEnabled(boolean enabled) {
        if (binding != null) {
            binding.nextButton.setEnabled(enabled);
        }
    }

    /** Shows this step to the user. */
    public void showFirstTab() {
        setUserVisibleHint(true);
    }

    /** A step's own next button was clicked. */
    public void showFirstTab(View view) {
        onActionClicked(view);
    }

    /** The step's content for the default view's card; null leaves the card empty. */
    public View inflateContent(LayoutInflater inflater, CardView container) {
        return null;
    }

    /** The next button of the default view was clicked. */
    public void onActionClicked(View view) {
        validateSelection();
    }

    /** A step's own next button was clicked. */
    public void onViewCreated(View view) {
        validateSelection();
    }

    /** A step's own next button was clicked. */
    public void onNextClicked() {
        validateSelection();
    }

    /** A step's own submit button was clicked. */
    public void onSubmitClicked(View view) {
        validateSelection();
    }

    /** Checks the step's input before going on; ends in {@link #setCanProceed(boolean)}. */
    public void validateSelection() {
        validateAndSave();
    }

    /** Checks and keeps the step's input; ends in {@link #navigateOnResult(boolean)}. */
    public void validateAndSave() {
        onConfirm();
    }

    /** Confirms the step's input; ends in {@link #completeStep(boolean)}. */
    public void onConfirm() {
        completeStep(true);
    }

    /** The outcome of {@link #onConfirm()}: true goes on to the next step. */
    public final void completeStep(boolean success) {
        navigateOnResult(success);
    }

    /** The outcome of {@link #validateSelection()}: true goes on to the next step. */
    public final void setCanProceed(boolean canProceed) {
        navigateOnResult(canProceed);
    }

    /** A confirmation dialog of {@link #validateSelection()} was closed: confirmed goes on to the next step. */
    public final void closeDialog(boolean confirmed) {
        setCanProceed(confirmed);
    }

    /** The outcome of {@link #validateAndSave()}: on success the flow goes on to its next step. */
    public void navigateOnResult(boolean success) {
        if (success) {
            androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this);
            // A form in an action's own graph (the inner host of PerformableActionConfigurationFragment) has no
            // proceed there: its step goes on in the graph that hosts the configuration.
            for (Fragment host = getParentFragment(); host != null && navController.getCurrentDestination() != null
                    && navController.getCurrentDestination().getAction(R.id.proceed) == null; host = host.getParentFragment()) {
                if (host instanceof androidx.navigation.fragment.NavHostFragment && host.getParentFragment() != null) {
                    navController = androidx.navigation.fragment.NavHostFragment.findNavController(host.getParentFragment());
                }
            }
            navController.navigate(R.id.proceed);
        }
    }
}
