/*
 * A screen for choosing a pig in the current pen by scanning tags. onCreate checks the pen held by
 * the scan view model: an empty pen leaves the screen, a single pig is opened at once, and more
 * pigs keep the screen with a sync listener. onResume opens a session when no filter is set, and
 * updateState then lists the pen's pigs when there are at most five. Each scan is recorded by pig
 * id in selectionState or pagingState. A new same-pen scan that leaves createPigPager counting one
 * pig starts the scale controller and opens a confirm dialog naming that pig's ear tag.
 */
package eu.renrinex.android.fragment;

import app.cache.holder.AnalyticsLogger;


import androidx.navigation.fragment.FragmentKt;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import adapter.PigListAdapterBase;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ActionRowBinding3;
import binding.ItemBinding;
import app.ui.binding.RecoverLostEarTagBaseBinding;

import app.db.DatabaseManager;
import app.db.DatabaseSession;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.icons2.Icons;

import java.util.Objects;

import app.model.Pen;
import app.model.Pig;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import app.weight.filter.ScaleController;

import app.helpers.CodeCallback;

import app.ui2.ActionDialogListener;
import app.ui2.BarcodeCallback;
import app.ui2.CallbackAdapter;
import app.ui2.FragmentActionRunner;
import app.ui2.OnPigSelectedDirections2;
import app.ui2.RecoverTagClickListener;
import app.ui2.ScanPigFragment;

import app.pigs.DeviceSyncViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigListViewModel2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

public class RecoverLostEarTagFragment extends ScanPigFragment implements CodeCallback {
    /**
     * Set in onCreateView; getScanTagFeedbackView accepts it still being null.
     */
    public RecoverLostEarTagBaseBinding binding;
    /**
     * Created in onCreate; its cursor is cleared in onDestroy and whenever updateState hides the
     * list.
     */
    public PigListAdapterBase adapter;
    /**
     * Opened in onResume only when no filter is set, so it can stay null; updateState treats null
     * the same as closed.
     */
    public DatabaseSession cancellationSignal;

    @Override
    public final void onAttachFragment(androidx.fragment.app.Fragment childFragment) {
        // Only BarcodeCallback children are set up: their DeviceSyncViewModel gets the title and
        // progress size, and their scanner view model is made visible.
        if (childFragment instanceof BarcodeCallback) {
            final ViewModelStore store = childFragment.getViewModelStore();
            final ViewModelProvider.Factory factory = childFragment.getDefaultViewModelProviderFactory();
            final androidx.lifecycle.ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, childFragment.getDefaultViewModelCreationExtras());
            final KClass modelClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
            final String qualifiedName = modelClass.getQualifiedName();
            // Local and anonymous classes have no qualified name, so they cannot build the store
            // key below.
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // This key matches the one the default ViewModelProvider.get(Class) uses, so the
            // child's own default lookup returns this same instance.
            final DeviceSyncViewModel labelViewModel = (DeviceSyncViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            labelViewModel.setText(getText(R.string.title_select_pig));
            labelViewModel.setProgress(getResources().getDimensionPixelSize(R.dimen.card_progress));
            final DeviceSyncViewModel viewModel = ((BarcodeCallback) childFragment).getScannerViewModel();
            viewModel.visible.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scanParser.noCheckDead = true;

        adapter = new PigListAdapterBase(requireContext(), null);
        adapter.clickListener = new CallbackAdapter(1, this);

        final NavController controller = FragmentKt.findNavController(this);
        final NavDestination dest = controller.getCurrentDestination();
        // The pen check runs only while the current navigation destination is this screen.
        if (dest != null && dest.getId() == R.id.recoverLostEarTag) {
            final PigListViewModel2 viewModel = getScanViewModel();
            final LiveData penLiveData = viewModel.pigLiveData;
            final Pen pen = (Pen) penLiveData.getValue();
            // A missing pen counts as zero pigs.
            final int pigsInPen = pen == null ? 0 : pen.getPigs().count(null);
            switch (pigsInPen) {
                case 0:
                    // An empty pen has nothing to choose from, so the screen is left.
                    controller.popBackStack();
                    break;
                case 1:
                    ((androidx.lifecycle.MutableLiveData) penLiveData).setValue(null);
                    controller.popBackStack(R.id.recoverLostEarTag, true);
                    final long pigId = pen.getPigs().scalarLongOf("pigs", "_id");
                    controller.navigate(new OnPigSelectedDirections2(pigId));
                    break;
                default:
                    addSyncListener(new FragmentActionRunner(5, this));
                    break;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // static read that only loads the binding class
        final int bindingId = RecoverLostEarTagBaseBinding.bindingId;
        binding = (RecoverLostEarTagBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_recover_lost_ear_tag, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(getScanViewModel());
        binding.setStateViewModel(getScannerViewModel());
        binding.setFragment(this);

        binding.thirdCardView.setOnClickListener(new RecoverTagClickListener(this, 0));

        // the context is required here, though it is not passed on
        requireContext();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new app.ui.decoration.DividerDecoration(requireContext()));
        binding.recyclerView.setAdapter(adapter);

        binding.confirmButton.setOnClickListener(new RecoverTagClickListener(this, 1));

        return binding.getRoot();
    }

    @Override
    public final RippleView getScanTagFeedbackView() {
        // Prefers the item row's ripple view, falls back to the header's, and returns null when
        // neither layout or the binding exists.
        if (this.binding != null) {
            final ItemBinding itemLayout = this.binding.itemLayout;
            if (itemLayout != null) {
                return itemLayout.rippleView;
            }
            final ActionRowBinding3 headerLayout = this.binding.headerLayout;
            if (headerLayout != null) {
                return headerLayout.rippleView;
            }
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        // Drops the list cursor before the fragment is torn down.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    public final PigListViewModel2 getScanViewModel() {
        return (PigListViewModel2) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigListViewModel2.class));
    }

    public final void updateState(PigListViewModel2 model) {
        // The list is hidden when no open session exists or the pager counts more than five pigs,
        // and the third card becomes clickable instead. For example, 6 pigs hide the list and 5
        // show it.
        if (cancellationSignal == null || cancellationSignal.closed || model.createPigPager().count(null) > 5) {
            adapter.changeCursor(null);
            binding.titleText.setVisibility(View.GONE);
            binding.cardView.setVisibility(View.GONE);
            binding.thirdCardView.setClickable(true);
            binding.thirdCardView.setFocusable(true);
        } else {
            final PigQuery2 queryable = PigListAdapterBase.withPigDetails(model.createPigPager());
            // The cursor is fetched through this fragment's session and sorted by code first, then
            // by birth date.
            adapter.changeCursor(queryable.orderByCode().orderByBornOn(1).fetch(cancellationSignal));
            binding.titleText.setVisibility(View.VISIBLE);
            binding.cardView.setVisibility(View.VISIBLE);
            binding.thirdCardView.setClickable(false);
            binding.thirdCardView.setFocusable(false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check is needed because onResume opens a session only when no filter is set.
        if (cancellationSignal != null) {
            cancellationSignal.release(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        final PigListViewModel2 viewModel = getScanViewModel();
        // With a filter already set, the titles are not changed, no session is opened and the list
        // is not refreshed.
        if (viewModel.filterLiveData.getValue() == null) {
            final LabelViewModel titleViewModel = (LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
            titleViewModel.setFirstLabel(getText(R.string.title_select_pig));
            titleViewModel.setSecondLabel(getText(R.string.title_select_pig_hint));

            cancellationSignal = DatabaseManager.openSession();
            updateState(viewModel);
        }
    }

    @Override
    public final int handleCode(final int code, final String data) {
        // Ignores every code and always returns 0.
        return 0;
    }

    @Override
    public final int onPigScanned(final ScaleController scaleController, final Pig pig, final int status) {
        final PigListViewModel2 viewModel = getScanViewModel();
        final Pen pen = viewModel.pigLiveData.getValue();
        // Without a pen there is no context for the scan, so the screen is left and 0 is returned.
        if (pen == null) {
            FragmentKt.findNavController(this).popBackStack();
            return 0;
        } else {
            // Objects.equals tolerates null ids on either side.
            final boolean samePen = Objects.equals(pig.getPenId(), pen.getId());
            final Long pigId = pig.getId();
            // Same-pen scans go to selectionState and other-pen scans to pagingState; an id
            // already in the list is not added again and counts as a repeat.
            final java.util.List list = samePen ? viewModel.selectionState : viewModel.pagingState;
            final boolean scanned;
            if (list.contains(pigId)) {
                scanned = false;
            } else {
                list.add(pigId);
                scanned = true;
            }
            // Example: a pig from this pen scanned for the first time, with the pager counting one
            // pig, starts the scale and asks for confirmation. Any other case resets the scale,
            // and a new same-pen scan also refreshes the list.
            if (samePen && scanned && viewModel.createPigPager().count(null) == 1) {
                scaleController.start();
                final Pig toRemove;
                if (viewModel.createPigPager().count(null) == 1) {
                    toRemove = (Pig) DatabaseTables.PIGS.findFirst(viewModel.createPigPager());
                } else {
                    toRemove = null;
                }
                if (toRemove != null) {
                    final com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(getActivity(), R.style.Theme_App_Dialog_Alert);
                    builder.w(getString(R.string.message_recover_lost_tag, toRemove.getParsedEarTag().getDisplayName()));
                    builder.A(R.string.confirm, Icons.confirm, new ActionDialogListener(this, 28, toRemove));
                    builder.G();
                }
            } else {
                scaleController.reset();
                if (samePen && scanned) {
                    updateState(viewModel);
                }
            }
            // Both the analytics call and the return value use 1 for a new scan and 2 for a
            // repeat.
            AnalyticsLogger.play(scanned ? 1 : 2);
            return scanned ? 1 : 2;
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 1001:
                // -1 is Activity.RESULT_OK; only an OK result for request 1001 finishes the host
                // activity, and every other request goes to the superclass.
                if (resultCode == -1) {
                    requireActivity().finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
