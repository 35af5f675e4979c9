/*
 * Full-height dialog fragment that hosts the steps for a single picklist pig in its child
 * container. When its view is created it shows a RoundUpPigFragment for the pig held by the
 * activity-scoped PigSelectionViewModel2. That child calls back here to locate the pig, register
 * an observation, change its status or drop a forced entry. Registering replaces the child with an
 * ObservationsFragment, and onResult saves the observation and then shows the pig again with a
 * confirmation flag. Status changes sync when API actions are queued, then dismiss the dialog,
 * which also notifies dismissListener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.api.action.ApiActions;
import app.cache.holder.DialogUtils;
import app.db.Model;
import app.db.ModelFinder;
import app.model.Pig;
import app.model.PicklistPig;
import app.model.PigObservation;
import app.pig2.DatabaseTables;
import app.pigs.PigSelectionViewModel2;
import app.pigs.StatusChange;
import app.ui2.ObservationsFragment;
import app.ui2.ResultListener;
import app.ui2.RoundUpPigFragment;
import app.ui4.SingleUseValue;
import eu.renrinex.android.R;

public final class PigActionFragment extends BaseDialogFragment implements ResultListener, Callback {
    public DialogClickHandler selectionListener;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * The value is resolved on the first getValue through OwnerActivityProvider, so the view model
     * is shared with the activity and with any other fragment scoped to it.
     */
    public final Lazy viewModelDelegate;

    public PigActionFragment() {
        super();

        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel2.class),

                // Provider for viewModelStore (lambda 0)
                new OwnerActivityProvider(this, 0),
                // Provider for creationExtras (lambda 1)
                new OwnerActivityProvider(this, 1),
                // Provider for factory (lambda 2)
                new OwnerActivityProvider(this, 2)
        );
    }

    /**
     * Builds the child's arguments from the picklist item plus flags copied from this fragment's
     * own arguments, then shows a new RoundUpPigFragment in the container.
     */
    public final void loadPigFragment(
            final PicklistPig item, final boolean observationConfirmation
    ) {
        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.PIG_ID", item.getPigId());
        String status = item.getStatus();
        // A missing status becomes the eligible status for a persisted item and stays null
        // otherwise.
        if (null == status) {
            status = (Boolean.valueOf(item.isPersisted())) ?
                    "picklist_pig_status_eligible" : null;
        }

        args.putString("picklist_pig_status", status);

        // The item must have a priority value set, because the Integer is unboxed here.
        args.putInt("picklist_pig_priority",
                ((Integer) item.getValue("priority")).intValue()
        );

        final Bundle arguments = this.getArguments();

        Boolean manually = null;
        if (arguments != null && arguments.containsKey("selected_manually")) {
            manually = arguments.getBoolean("selected_manually");
        }
        // Missing arguments and an absent key both give false. For example, with no
        // selected_manually key the child receives false.
        args.putBoolean("selected_manually", manually != null && manually.booleanValue());

        // This flag is copied only when the key exists; otherwise the child's arguments do not
        // contain it.
        if (arguments != null && arguments.containsKey("moved_to_new_pen")) {
            Boolean movedToNewPen = arguments.getBoolean("moved_to_new_pen");
            args.putBoolean("moved_to_new_pen", movedToNewPen != null ? movedToNewPen : false);
        }

        if (arguments != null && arguments.containsKey("round_up_achievement")) {
            String achievement = arguments.getString("round_up_achievement");
            if (achievement != null) {
                args.putString("round_up_achievement", achievement);
            }
        }

        // A confirmation view carries the observation flag instead of the scan animation flag, so
        // the child never gets both.
        if (!observationConfirmation) {
            Boolean animation = null;
            if (arguments != null && arguments.containsKey("scan_animation")) {
                animation = arguments.getBoolean("scan_animation");
            }
            args.putBoolean("scan_animation", animation != null && animation.booleanValue());
        } else {
            args.putBoolean("observation_confirmation", true);
        }

        RoundUpPigFragment fragment = new RoundUpPigFragment();
        fragment.setArguments(args);

        // A confirmation goes through replaceFragment, while the first load adds the child
        // directly and commits without addToBackStack.
        if (observationConfirmation) {
            replaceFragment(R.id.container, fragment, null, 6);
        } else {
            final FragmentManager fragmentManager = this.getChildFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {

        // The style has to be set before super.onCreate so that the dialog created afterwards uses
        // it.
        this.setStyle(STYLE_NORMAL, R.style.FullHeightDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState
    ) {
        final View fragmentView = inflater.inflate(R.layout.pig_action_fragment, container, false);

        return fragmentView;
    }

    @Override
    public void onViewCreated(final @NonNull android.view.View view, final @Nullable Bundle savedInstanceState) {
        // A child is loaded only into an empty container, so a child restored after recreation is
        // kept rather than duplicated. A null picklist pig leaves the container empty.
        if (null == this.getChildFragmentManager().findFragmentById(R.id.container))  {
            PicklistPig item1 = (PicklistPig) ((PigSelectionViewModel2)this.viewModelDelegate.getValue()).getPicklistPig().getValue();
            if (item1 != null) {
                loadPigFragment(item1, false);
            }
        }

        // This is registered on each view creation, and it resizes the container whenever the
        // child back stack changes.
        this.getChildFragmentManager().addOnBackStackChangedListener(
                new ContainerLayoutUpdater(this, 0, view)
        );
    }

    @Override
    public Dialog onCreateDialog(final @Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(1);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The optional listener is called after the base class has handled the dismissal.
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialogInterface);
        }
    }

    // Saves the registered observation and shows the pig again with a confirmation.
    @Override
    public void onResult(ObservationsFragment fragment, PigObservation observation) {
        final PigObservation action = observation;
        final ModelFinder queryBuilder = DatabaseTables.PIGS;
        Model pigModel = queryBuilder.findById(action.getPigId());
        // The observation takes the pig's creation time before it is saved and queued as a pig
        // event.
        action.setCreatedAt(((Pig)pigModel).getCreatedAt());
        action.saveOrThrow();
        ApiActions.createPigEvent(this.getActivity(), action);

        final Lazy lazy = this.viewModelDelegate;

        PigSelectionViewModel2 model = (PigSelectionViewModel2)lazy.getValue();
        // The pig is looked up again after saving, so the picklist entry is found or created from
        // the current row.
        Model updatedPig = queryBuilder.findById(action.getPigId());
        model.findOrCreatePicklistPig((Pig)updatedPig);
        // Loads another fragment instance using the picklist pig model data.
        PicklistPig item = (PicklistPig) ((PigSelectionViewModel2)lazy.getValue()).getPicklistPig().getValue();
        if (item != null) {
            this.loadPigFragment(item, true);
        }
    }

    public final void onPicklistChanged(final RoundUpPigFragment sender) {
        // A sync runs only when at least one API action is queued. The dismiss happens only while
        // resumed, because RESUMED is the highest lifecycle state.
        if (DatabaseTables.API_ACTIONS.newQuery().exists()) {
            this.syncIfNeeded();
        }

        if (this.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
            dismiss();
        }
    }

    public final void showLocatePigDialog(final RoundUpPigFragment sender, final Pig target) {
        String tag = target.getEarTag();
        // A pig without an ear tag gets a message instead of the locate dialog.
        if (null == tag) {
            DialogUtils.showMessage(getContext(), R.string.pig_does_not_require_locating);
        } else {
            Bundle args = new Bundle();
            args.putString("nl.leeo.extra.TAG_NUMBER", tag);
            TagNumberDialog dialog = new TagNumberDialog();
            dialog.setArguments(args);

            dialog.show(getChildFragmentManager(), "LocatePigDialog");
        }
    }

    // Loads the observations fragment for the current pig.
    public final void showRegisterObservation(
            final RoundUpPigFragment sender, final Pig pig
    ) {
        final Bundle bundle = new Bundle();
        Number pigId = pig.getId();
        // getId returns a Number, and longValue converts whichever boxed type it holds.
        bundle.putLong("nl.leeo.extra.PIG_ID", pigId.longValue());
        final Fragment fragment = new ObservationsFragment();

        fragment.setArguments(bundle);
        this.replaceFragment(R.id.container, fragment, "RegisterObservation", 6);
    }

    // Changes the pig's picklist status and closes the dialog.
    public final void handlePigSelection(
            final RoundUpPigFragment sender, final Pig pig, final String status
    ) {
        final PigSelectionViewModel2 viewModel = (PigSelectionViewModel2)this.viewModelDelegate.getValue();
        viewModel.changeStatus(this.requireContext(), pig, status);
        // Here a sync starts only when API actions are queued.
        if (DatabaseTables.API_ACTIONS.exists()) {
            this.syncIfNeeded();
        }
        dismiss();
    }

    // Removes a forced pig from the picklist and resets its picklist entry, then closes the dialog.
    public final void handleForcedPig(final RoundUpPigFragment sender, final Pig pig) {
        final PigSelectionViewModel2 viewModel = (PigSelectionViewModel2)this.viewModelDelegate.getValue();
        Context context = this.requireContext();
        PicklistPig item = viewModel.findOrCreatePicklistPig(pig);
        // Only an entry whose status is "forced" is handled; otherwise the dialog just closes. The
        // posted change carries the old status and null.
        if (item != null && Intrinsics.areEqual(item.getStatus(), "forced")) {
            viewModel.getStatusChanges().postValue(
                    new SingleUseValue(new StatusChange(item, item.getStatus(), null))
            );
            // The entry is deleted locally and its deletion is queued as an API action.
            item.delete();
            ApiActions.deletePicklistPig(context, item);
            MutableLiveData livedata = viewModel.getPicklistPig();
            // A fresh unsaved entry keeps the pig and picklist ids, with no status and priority 3,
            // and becomes the current picklist pig. setValue applies it immediately, while the
            // postValue above is delivered later.
            PicklistPig replacement = new PicklistPig();
            replacement.setValue(item.getPigId(), "pigId");
            Number n = (Long)item.getValue("picklistId");
            replacement.setValue(n.longValue(), "picklistId");
            replacement.setStatus((String)null);
            replacement.setValue(3, "priority");
            livedata.setValue(replacement);
        }

        dismiss();
    }
}
