/*
 * Collects a name and a weighed value for one feeding bucket and stores it as a FeedingBucket in
 * FeederViewModel.feedPlanQueue, at the index passed in the navigation arguments. It then
 * navigates according to how many buckets the queue holds. onCreate either jumps to auto feeding
 * or hands the queue to AnimalNameViewModel as its suggestions. onResume loads the bucket already
 * at that index into the name field and sets the loading flag that handleInput later reads.
 * onCreateView wires the detail, record, scale and session models into the layout binding,
 * creating each lazy view model on its first getValue.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.FeedRegistrationSetupBinding;
import app.ui.binding.FeedSetupBucketBinding;

import kotlin.Lazy;

import app.ui.ViewModelOwnerSupplier;
import app.ui.ViewModelStoreLambda;
import app.ui.MultiFunctionLambda;

import kotlin.LazyThreadSafetyMode;


import app.ui2.ActivityStoreLambda;
import app.ui2.FeedRegistrationSetupBucketArgs;
import app.ui2.NextBucketDirections;
import app.ui2.AbstractWeighingFragment;
import app.ui2.DispatchingClickListener;


import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;


import app.farm.util.StringUtils;

import app.ui.holder.ValueStatus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.ArrayList;
import java.util.Locale;

import app.ui4.PenReminderKind;

import app.pigs.AnimalNameViewModel;
import app.pigs.FeedingBucket;
import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kotlin.collections.CollectionsKt;

public final class FeedRegistrationSetupBucketFragment extends AbstractWeighingFragment {
    /**
     * Set in onCreateView; every later read checks for null and throws an uninitialized-property
     * exception rather than a plain NullPointerException.
     */
    public FeedSetupBucketBinding binding;
    /**
     * Each createViewModelLazy call takes producers for the ViewModelStore, the creation extras
     * and the factory, in that order; no view model is created until getValue is first called.
     */
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new ActivityStoreLambda(this, 0), new ActivityStoreLambda(this, 1), new ActivityStoreLambda(this, 2));
    public final Lazy bucketViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeederViewModel.class), new ActivityStoreLambda(this, 3), new ActivityStoreLambda(this, 4), new ActivityStoreLambda(this, 5));
    /**
     * Assigned in the constructor because the owner Lazy its producers share must be built first.
     */
    public final Lazy bucketDetailViewModel;

    public FeedRegistrationSetupBucketFragment() {
        ActivityStoreLambda ownerProducer = new ActivityStoreLambda(this, 6);
        // The detail view model is scoped to an owner that is resolved lazily
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(11, ownerProducer));
        // The same owner Lazy is handed to the store producer, the extras producer and the factory
        // producer, so all three work from one resolved owner.
        bucketDetailViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnimalNameViewModel.class), new ViewModelStoreLambda(owner, 20), new ViewModelStoreLambda(owner, 21), new MultiFunctionLambda(this, 10, owner));
    }

    public final FeederViewModel getBucketViewModel() {
        return (FeederViewModel) this.bucketViewModel.getValue();
    }

    public final AnimalNameViewModel getBucketDetailViewModel() {
        return (AnimalNameViewModel) this.bucketDetailViewModel.getValue();
    }

    @Override
    public final boolean showsBatchAction() {
        // True only while the queue is empty; onCreateView uses it to relabel the save button and
        // give it its own click listener.
        return getBucketViewModel().feedPlanQueue.size() == 0;
    }

    @Override
    public final void refreshItems() {
        // Refreshing does not reload in place; it leaves this screen for the list destination.
        navigate(new ActionOnlyNavDirections(R.id.nextList));
    }

    @Override
    public final void startWeighing(int bucketIndex) {
    }

    @Override
    public final void handleInput(int weight, String status) {
        // The argument index decides whether the new bucket replaces an existing queue entry or is
        // appended.
        int bucketIndex = FeedRegistrationSetupBucketArgs.fromBundle(requireArguments()).getBucketIndex();
        AnimalNameViewModel model = getBucketDetailViewModel();
        Context context = requireContext();
        String name = model.name.getValue();
        // The name falls back from the typed name to lastName, then to a name from
        // nextAvailableName; a blank string counts the same as null.
        if (name == null || StringUtils.isBlank(name)) {
            name = model.lastName.getValue();
            if (name == null || StringUtils.isBlank(name)) {
                // suggestions is the queue itself unless onCreate navigated to auto feeding; when
                // it is null the count passed is 0.
                ArrayList arrayList = (ArrayList) model.suggestions;
                name = model.nextAvailableName(context, arrayList != null ? arrayList.size() : 0);
            }
        }
        FeedingBucket bucket = new FeedingBucket(name, weight);
        // An index inside the queue overwrites that slot and any index at or past the end appends.
        // With size 2, index 1 overwrites the second bucket, while index 2 or 5 both add a third
        // bucket at position 2.
        if (bucketIndex < getBucketViewModel().feedPlanQueue.size()) {
            getBucketViewModel().feedPlanQueue.set(bucketIndex, bucket);
        } else {
            getBucketViewModel().feedPlanQueue.add(bucket);
        }
        // Branches on the queue after the update: more than one bucket goes to previous, and with
        // exactly one the loading flag from onResume decides. Example: index 1 on an empty queue
        // appends, size becomes 1, and loading was set true because the index is above 0, so
        // NextBucketDirections is used.
        if (getBucketViewModel().feedPlanQueue.size() > 1) {
            navigate(new ActionOnlyNavDirections(R.id.previous));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(getBucketDetailViewModel().loading.getValue(), Boolean.TRUE)) {
            navigate(new NextBucketDirections());
        } else {
            // Only the single-bucket, not-loading path publishes the bucket to penLoadState before
            // going to the list.
            getBucketViewModel().penLoadState.setValue(bucket);
            navigate(new ActionOnlyNavDirections(R.id.nextList));
        }
    }

    @Override
    public final ValueStatus statusFor(int value) {
        // The value argument is never read, so every value yields the same ok status, whose
        // message embeds the scan prompt lower-cased in the default locale.
        String scanPrompt = getString(R.string.scan);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scanPrompt, "getString(...)");
        Locale locale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String lowerCase = scanPrompt.toLowerCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return ValueStatus.ok(getString(R.string.scan_next__target, lowerCase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Putting the literal first in equals makes a null feedingStatus select false instead of
        // throwing.
        getRecordViewModel().setSelected("manual".equals(getBucketViewModel().feedingStatus.getValue()));
        // Auto feeding navigates away at once and leaves suggestions unset, which handleInput
        // handles by counting 0.
        if (getBucketViewModel().canAutoFeed()) {
            navigate(new ActionOnlyNavDirections(R.id.autoFeeding));
        } else {
            // Assigns the queue reference, not a copy, so later set and add calls in handleInput
            // are visible through suggestions.
            getBucketDetailViewModel().suggestions = getBucketViewModel().feedPlanQueue;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the root is returned at the end for the
        // fragment to attach.
        FeedSetupBucketBinding feedSetupBucketBinding = (FeedSetupBucketBinding) DataBindingUtil.inflate(inflater, R.layout.feed_setup_bucket, container, false);
        this.binding = feedSetupBucketBinding;
        if (feedSetupBucketBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Using the view lifecycle owner ties LiveData observation in the layout to the view
        // rather than to the fragment instance.
        feedSetupBucketBinding.setLifecycleOwner(getViewLifecycleOwner());
        FeedSetupBucketBinding feedSetupBucketBinding2 = this.binding;
        if (feedSetupBucketBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The cast to the generated binding class gives access to the bucketFragment variable and
        // its dirty flags.
        FeedRegistrationSetupBinding binding = (FeedRegistrationSetupBinding) feedSetupBucketBinding2;
        binding.bucketFragment = this;
        // Mark the fragment variable as changed so the binding is re-evaluated
        synchronized (binding) {
            try {
                binding.mDirtyFlags |= 4096;
            } catch (Throwable th) {
                throw th;
            }
        }
        // After the flag is set, the change notification and invalidateAll request a full rebind
        // so expressions using bucketFragment are evaluated again.
        binding.notifyPropertyChanged(68);
        binding.invalidateAll();
        FeedSetupBucketBinding feedSetupBucketBinding3 = this.binding;
        if (feedSetupBucketBinding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The fragment itself serves as the callbacks object for the layout.
        feedSetupBucketBinding3.setCallbacks(this);
        FeedSetupBucketBinding feedSetupBucketBinding4 = this.binding;
        if (feedSetupBucketBinding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        feedSetupBucketBinding4.setSetupModel(getBucketDetailViewModel());
        FeedSetupBucketBinding feedSetupBucketBinding5 = this.binding;
        if (feedSetupBucketBinding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        feedSetupBucketBinding5.setStepModel(getRecordViewModel());
        FeedSetupBucketBinding feedSetupBucketBinding6 = this.binding;
        if (feedSetupBucketBinding6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        feedSetupBucketBinding6.setBucketModel(getScaleViewModel());
        FeedSetupBucketBinding feedSetupBucketBinding7 = this.binding;
        if (feedSetupBucketBinding7 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        feedSetupBucketBinding7.setRegistrationModel(getWeighingSession());
        FeedSetupBucketBinding feedSetupBucketBinding8 = this.binding;
        if (feedSetupBucketBinding8 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.ripple = feedSetupBucketBinding8.deleteRow.ripple;
        Context context = requireContext();
        FeedSetupBucketBinding feedSetupBucketBinding9 = this.binding;
        if (feedSetupBucketBinding9 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatEditText appCompatEditText = feedSetupBucketBinding9.nameInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatEditText, "bucketName");
        FeedSetupBucketBinding feedSetupBucketBinding10 = this.binding;
        if (feedSetupBucketBinding10 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SwitchCompat switchCompat = feedSetupBucketBinding10.priceRow.switchToggle;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(switchCompat, "alphaNumericSwitch");
        // Links the bucket name input to the switch in priceRow, under the key FeedingBucketName.
        PenReminderKind.bindInputToggle(context, appCompatEditText, switchCompat, false, "FeedingBucketName", null);
        // Only for an empty queue: the button gets the save_add_bucket text and a
        // DispatchingClickListener before bindActionButton is applied to it.
        if (showsBatchAction()) {
            FeedSetupBucketBinding feedSetupBucketBinding11 = this.binding;
            if (feedSetupBucketBinding11 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            feedSetupBucketBinding11.saveButton.setText(R.string.save_add_bucket);
            FeedSetupBucketBinding feedSetupBucketBinding12 = this.binding;
            if (feedSetupBucketBinding12 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            feedSetupBucketBinding12.saveButton.setOnClickListener(new DispatchingClickListener(6, this));
        }
        FeedSetupBucketBinding feedSetupBucketBinding13 = this.binding;
        if (feedSetupBucketBinding13 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindActionButton(feedSetupBucketBinding13.saveButton);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = viewDataBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reads the same argument index as handleInput, so the screen shows, and later writes, the
        // same queue slot.
        int bucketIndex = FeedRegistrationSetupBucketArgs.fromBundle(requireArguments()).getBucketIndex();
        // The return value is discarded here.
        getBucketDetailViewModel().nextAvailableName(requireContext(), bucketIndex);
        LiveData name = getBucketDetailViewModel().name;
        // getOrNull returns null for an index past the end, so a new bucket starts with a null
        // name and handleInput falls back to lastName or a generated name.
        FeedingBucket bucket = (FeedingBucket) CollectionsKt.getOrNull(getBucketViewModel().feedPlanQueue, bucketIndex);
        ((androidx.lifecycle.MutableLiveData) name).setValue(bucket != null ? bucket.name : null);
        // loading is true for any index above 0 or when the queue already holds two or more
        // buckets. Index 0 with size 1 gives false; index 0 with size 2 gives true.
        getBucketDetailViewModel().loading.setValue(bucketIndex > 0 || getBucketViewModel().feedPlanQueue.size() > 1);
        // The labels are set on every resume, so returning to this screen restores its title and
        // explanation.
        Lazy toolbar = this.toolbarViewModel;
        ((LabelViewModel) toolbar.getValue()).setFirstLabel(getText(R.string.feed_bucket_name));
        ((LabelViewModel) toolbar.getValue()).setSecondLabel(getText(R.string.feed_bucket_name_explanation));
    }
}
