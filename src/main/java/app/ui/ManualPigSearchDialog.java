/*
 * Shows a dialog where the user searches for a pig and picks one from a list, then reports the
 * result to the parent fragment manager. A pick becomes a result bundle with the pig id and query.
 * A cancel becomes one with "Canceled" set and the query. Both bundles copy the arguments. Their
 * request key is the "RequestKey" argument, else the tag, else the class name. The view model's
 * results LiveData is observed with the view lifecycle. updateSearchResults turns a CountQuery
 * into a cursor for the adapter. It only works while searchJob is an open session: onResume opens
 * one and onStop releases it.
 */
package app.ui;

import app.ui.binding.EditFormBinding;
import app.ui.binding.PartialInputBinding;


import app.db.DatabaseManager;
import app.db.DatabaseSession;

import app.pig2.CountQuery;
import app.pig2.PigQuery2;

import app.pigs.PigListViewModel;

import app.helpers.QueryBuilder;

import adapter.CursorRecyclerAdapter;
import adapter.PigListAdapterBase;

import app.ui4.PenReminderKind;

import app.host.ContractOption;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.result.ActivityResultLauncher;
import app.databinding.text.StateFactory;

import androidx.lifecycle.ViewModelLazy;

import app.async.HideKeyboardRunnable;


import kotlin.jvm.internal.Reflection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class ManualPigSearchDialog extends BaseDialogFragment {

    /**
     * Resolved lazily on first getViewModel call, using the three ActivityScopeProvider variants
     * as its store, factory and extras sources.
     */
    public final ViewModelLazy viewModel = StateFactory.createRecord(this, Reflection.getOrCreateKotlinClass(PigListViewModel.class), new ActivityScopeProvider(this, 0),
            new ActivityScopeProvider(this, 1), new ActivityScopeProvider(this, 2));
    public PigSearchAdapter adapter;
    public EditFormBinding binding;
    /**
     * Database session used to load result cursors. It is opened in onResume and released in
     * onStop, and updateSearchResults leaves the list untouched while it is null or closed.
     */
    public DatabaseSession searchJob;
    public ActivityResultLauncher pickerLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style is set before the dialog is created, because onCreateDialog builds the Dialog
        // from it.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog);
        super.onCreate(savedInstanceState);

        Context context = requireContext();
        PigSearchAdapter adapter = new PigSearchAdapter(context, null);
        // The adapter starts with a non-null empty query, so exact-match comparisons during
        // binding never see null.
        adapter.query = "";
        ValueResultListener valueResultListener = new ValueResultListener(this);
        if (adapter.clickListener != valueResultListener) {
            adapter.clickListener = valueResultListener;
        }
        this.adapter = adapter;
        // The launcher is registered in onCreate because AndroidX requires result launchers to be
        // registered before the fragment is started.
        this.pickerLauncher = registerForActivityResult(
                new ContractOption(4), new ValueResultListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EditFormBinding editFormBinding = (EditFormBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_search_pig, container, false);
        this.binding = editFormBinding;
        editFormBinding.setLifecycleOwner(getViewLifecycleOwner());
        PigListViewModel listViewModel = getViewModel();
        // The same generated binding object is viewed through PartialInputBinding to reach its
        // setViewModel setter.
        PartialInputBinding inputBinding = (PartialInputBinding) this.binding;
        inputBinding.setViewModel(listViewModel);
        RecyclerView itemList = this.binding.itemList;
        itemList.setAdapter(this.adapter);
        this.binding.itemList.setLayoutManager(new LinearLayoutManager(requireContext()));

        Context context = requireContext();
        TextInputEditText searchQuery = this.binding.inputField;
        SwitchCompat alphaNumericSwitch = this.binding.includedHeader.alphaNumericSwitch;
        PenReminderKind.bindInputToggle(context, searchQuery, alphaNumericSwitch, false, "SearchPig", new PigSampleObserver(this, 1));

        this.binding.inputField.setOnEditorActionListener(new EditorActionHandler(0, this));
        this.binding.cancelButton.setOnClickListener(new ClickHandler(this, 0));
        this.binding.saveButton.setOnClickListener(new ClickHandler(this, 1));

        androidx.lifecycle.LiveData results = getViewModel().results;
        LifecycleOwner owner = getViewLifecycleOwner();
        PigSampleObserver observer = new PigSampleObserver(this, 0);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so no
        // update touches a dead binding.
        results.observe(owner, new ObserverWrapper(2, observer));

        View view = this.binding.getRoot();
        return view;
    }

    @Override
    public final void onDestroyView() {
        Activity activity = getActivity();
        // The query is cleared only when the dialog goes away for good. During a configuration
        // change such as rotation, the typed search is kept for the recreated view.
        if (activity == null || !activity.isChangingConfigurations()) {
            getViewModel().query.setValue("");
        }

        CursorRecyclerAdapter cursorAdapter = this.adapter;
        if (cursorAdapter != null) {
            // Detaches the cursor so the adapter no longer holds rows after the view is gone.
            cursorAdapter.changeCursor(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onStop() {
        super.onStop();
        DatabaseSession session = this.searchJob;
        if (session != null) {
            // The session is released whenever the dialog stops. onResume opens a new one because
            // this one is then null or reports closed.
            session.release(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        DatabaseSession current = this.searchJob;
        if (current == null || current.closed) {
            this.searchJob = DatabaseManager.openSession();
        }
        // Reloads the list from the current results value, because updates arriving while stopped
        // were skipped for lack of a session.
        updateSearchResults((CountQuery) ((androidx.lifecycle.LiveData) getViewModel().results).getValue());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(this));
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Bundle args = this.getArguments();
        // The arguments are copied, not changed in place, so the caller gets its own extras back
        // along with "Canceled" and the last query.
        Bundle result = args != null ? new Bundle(args) : new Bundle();

        result.putBoolean("Canceled", true);
        result.putString("Query", getViewModel().query.getValue());

        // Request key fallback. For example, no "RequestKey" argument and tag "pick" gives key
        // "pick". With neither present, the class name is used.
        String requestKey = result.getString("RequestKey");
        if (requestKey == null) {
            requestKey = getTag();
            if (requestKey == null) {
                requestKey = "ManualPigSearchDialog";
            }
        }

        getParentFragmentManager().setFragmentResult(requestKey, result);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity != null) {
            Object systemService = activity.getSystemService("input_method");
            // "input_method" is the input method service name. The keyboard is only hidden when no
            // view in the activity still holds focus.
            if (systemService instanceof InputMethodManager && activity.getCurrentFocus() == null) {
                Window window = activity.getWindow();
                View decorView;
                if (window != null) {
                    decorView = window.getDecorView();
                } else {
                    decorView = null;
                }

                if (decorView != null) {
                    // Hiding is posted on the decor view with a 250 ms delay instead of run at
                    // once.
                    decorView.postDelayed(new HideKeyboardRunnable((InputMethodManager) systemService, 9, decorView), 250L);
                }
            }
        }
    }

    public final PigListViewModel getViewModel() {
        return (PigListViewModel) this.viewModel.getValue();
    }

    /**
     * Same bundle and request-key rules as onCancel, but the bundle carries the chosen pig id
     * under the PIG_ID key instead of the cancel flag.
     */
    public final void returnPigId(long pigId) {
        Bundle args = this.getArguments();
        Bundle result = args != null ? new Bundle(args) : new Bundle();

        result.putLong("nl.leeo.extra.PIG_ID", pigId);
        result.putString("Query", getViewModel().query.getValue());
        String requestKey = result.getString("RequestKey");
        if (requestKey == null) {
            requestKey = getTag();
            if (requestKey == null) {
                requestKey = "ManualPigSearchDialog";
            }
        }

        getParentFragmentManager().setFragmentResult(requestKey, result);
    }

    public final void updateSearchResults(CountQuery data) {
        DatabaseSession session = this.searchJob;
        // Without an open session nothing is loaded and the adapter keeps its old cursor. onResume
        // repeats the call once a session exists.
        if (session == null || session.closed) {
            return;
        }
        PigSearchAdapter searchAdapter = this.adapter;
        String label;
        // A missing CountQuery or label becomes "", and the highlight regex is built from that
        // empty string.
        if (data == null || (label = data.label) == null) {
            label = "";
        }
        searchAdapter.query = label;
        searchAdapter.matcher = QueryBuilder.buildRegex(label);

        CursorRecyclerAdapter cursorAdapter = this.adapter;
        Cursor cursor;
        if (data != null) {
            PigQuery2 query = data.query;
            if (query == null) {
                // A CountQuery without its own query falls back to CountQuery.ALL_PIGS.
                query = CountQuery.ALL_PIGS;
            }
            if (query != null) {
                // Wraps the query with pig detail columns and loads it through the open session.
                cursor = PigListAdapterBase.withPigDetails(query).loadCursor(100, this.searchJob);
            } else {
                cursor = null;
            }
        } else {
            cursor = null;
        }
        // A null CountQuery yields a null cursor here, which empties the list.
        cursorAdapter.changeCursor(cursor);

        View view = this.binding.getRoot();
        // The action is queued on the root view, so it runs on a later pass of the main loop after
        // this method returns.
        view.post(new DeferredViewAction(view, 0));
    }
}
