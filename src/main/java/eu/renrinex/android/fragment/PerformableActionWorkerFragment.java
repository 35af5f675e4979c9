/*
 * Shows a waiting screen while a uniquely named WorkManager job runs, then opens an error screen
 * or leaves. onCreate restores when the screen was first shown and puts two waiting labels on a
 * LabelViewModel. onCreateView binds that same model, observes the job's WorkInfo list and wires
 * the action button. checkWorkStatus sends the user to the error screen when any WorkInfo reports
 * a positive "e#" count, and otherwise calls finishOrWait. If the fragment is not added,
 * finishOrWait sets pendingFinish instead, and onResume replays it once, immediately or after a
 * 500 ms delay depending on how long ago shownAt was taken.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.ProgressRowBinding;
import app.ui.binding.ProgressCardBinding2;

import app.databinding.adapters.ScreenTask;


import eu.renrinex.android.R;


import app.ui.SwitchingObserver;

import app.ui2.DispatchingClickListener;
import app.ui2.PerformableActionWorkerArgs;
import app.ui2.ShowErrorsArgs;
import app.ui2.SyncAwareFragment;

import androidx.navigation.fragment.NavHostFragment;

import androidx.work.WorkInfo;




import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;

import app.pigs.BarnPenViewModel;
import app.pigs.LabelViewModel;

import java.util.List;

import androidx.databinding.DataBindingUtil;

public class PerformableActionWorkerFragment extends SyncAwareFragment {

    /**
     * Elapsed-realtime timestamp of the first resume, where -1 means not yet recorded; it is saved
     * and restored so the 500 ms check in onResume measures from the first showing, not from the
     * latest recreation.
     */
    public long shownAt = -1;

    /**
     * Set only by finishOrWait when the fragment is not added, and cleared by onResume before the
     * finish is retried, so each deferral is replayed once.
     */
    public boolean pendingFinish;

    public boolean hasSavedState = false;

    /**
     * Assigned in onCreateView; the casts and listeners there depend on it being set first.
     */
    public ProgressRowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key keeps -1 and onResume
            // records a fresh time.
            shownAt = savedInstanceState.getLong("shownAt", shownAt);
        }

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // onCreate and onCreateView build the key the same way on the same store, so both get one
        // shared LabelViewModel and the labels set here appear in the view.
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        kotlin.reflect.KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        LabelViewModel labelViewModel = (LabelViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        labelViewModel.setFirstLabel(getString(R.string.please_wait));
        labelViewModel.setSecondLabel(getString(R.string.synchronizing_your_actions));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ProgressRowBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_execute_performable_action, container, false);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        kotlin.reflect.KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        LabelViewModel labelViewModel = (LabelViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        // The model is written straight into the binding's field, then marked dirty, announced and
        // fully invalidated so the next rebind picks it up.
        ProgressCardBinding2 bindingImpl = (ProgressCardBinding2) binding;
        bindingImpl.mModel = labelViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(88);
        bindingImpl.invalidateAll();
        // With the view's lifecycle owner, LiveData-driven bindings update only while this view
        // exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        String workName = PerformableActionWorkerArgs.fromBundle(getArguments()).getWorkName();

        // Observe the work infos of the unique work with this name
        androidx.lifecycle.LiveData workInfos = androidx.work.WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkLiveData(workName);
        // Observing with the view's lifecycle owner stops WorkInfo updates when the view is
        // destroyed, so no update reaches a dead binding.
        workInfos.observe(getViewLifecycleOwner(), new SwitchingObserver(14, this));
        binding.actionButton.setOnClickListener(new DispatchingClickListener(23, this));

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the first resume sets the time; later resumes keep it, and so does a restored -1
        // check that found a saved value.
        if (shownAt == -1) {
            shownAt = SystemClock.elapsedRealtime();
        }
        if (pendingFinish) {
            pendingFinish = false;
            // Example: shownAt 10 000 and now 10 800 gives 800 > 500, so it finishes at once; now
            // 10 300 gives 300, so the work is posted instead.
            if (SystemClock.elapsedRealtime() - shownAt > 500) {
                finishOrWait();
            } else {
                // The delay is a fixed 500 ms, not the time left until the 500 ms mark.
                requireView().postDelayed(new ScreenTask(21, this), 500);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only shownAt is stored; pendingFinish is not part of the saved bundle.
        outState.putLong("shownAt", shownAt);
    }

    /**
     * Returns with no action when there is no activity or it is finishing. A missing "e#" key
     * reads as 0, so only a count above zero counts as an error; an empty list goes straight to
     * finishOrWait.
     */
    public final void checkWorkStatus(List<WorkInfo> workInfos) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        for (int i = 0; i < workInfos.size(); ++i) {
            if (workInfos.get(i).getOutputData().getInt("e#", 0) > 0) {
                String workName = PerformableActionWorkerArgs.fromBundle(getArguments()).getWorkName();
                // The error screen gets the same unique work name this screen observes, and the
                // loop stops at the first failing WorkInfo.
                NavHostFragment.findNavController(this).navigate(new ShowErrorsArgs(workName));
                return;
            }
        }

        finishOrWait();
    }

    public final void finishOrWait() {
        if (!isAdded()) {
            // Finished as soon as the fragment is resumed
            pendingFinish = true;
            return;
        }
        // The model comes from the activity's provider, so its selection flag and the values reset
        // below are shared with the other screens of that activity.
        BarnPenViewModel pageModel = (BarnPenViewModel) getActivityViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        if (pageModel.selectionState) {
            // the action is done: a screen that started it for a result (the birth's retroactive insemination) goes on
            requireActivity().setResult(android.app.Activity.RESULT_OK);
            requireActivity().finish();
        } else {
            // Both barn and pen values are cleared before navigating away, so screens that read
            // them start with no selection.
            pageModel.barnData.setValue(null);
            pageModel.penData.setValue(null);
            e0_2.s(R.id.action3fb, NavHostFragment.findNavController(this));
        }
    }
}
