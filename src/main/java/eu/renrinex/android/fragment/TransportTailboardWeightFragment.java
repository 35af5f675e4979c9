/*
 * Records one tailboard weighing for a transport: it checks the entered weight against a plausible
 * per-pig range, stamps the transport's pigs and tags with a tailboard group number, stores the
 * weight for that group, resets the running counters and navigates on. onCreate seeds a
 * fragment-scoped WeightUnitViewModel2 with the user's unit setting. onCreateView binds that same
 * model, the activity-scoped TransportViewModel and the fragment itself to the layout.
 * saveTailboardGroup reads the entered weight back from that model and calls statusFor to reject
 * out-of-range values before any database write. The shared model instance is reached by fetching
 * it from the fragment's own ViewModelStore under the same default key in all three places.
 */
package eu.renrinex.android.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ui4.PenReminderKind;
import app.ui4.SingleUseValue;


import app.helpers.AppHelper;
import app.helpers.WeightBounds;

import app.ui.binding.TailboardWeightBinding;
import app.ui.binding.TailboardWeightBinding2;

import app.model.TailboardWeight;
import app.model.Transport;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.ui.holder.StatusProvider;
import app.ui.holder.ValueStatus;

import app.cache.holder.DialogUtils;

import app.ui2.SyncAwareFragment;
import app.ui2.TailboardClickListener;

import app.farm.util.JsonHelpers;

import app.pigs.LabelViewModel;
import app.pigs.TransportViewModel;
import app.pigs.WeightUnitViewModel2;

import java.util.Date;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class TransportTailboardWeightFragment extends SyncAwareFragment implements StatusProvider {

    /**
     * Returns null when TransportViewModel cannot turn the entered total into a per-pig value, so
     * callers treat the weight as not judged. Otherwise it picks a range by the average age of the
     * transport's pigs. For example, if the averaged bornOn falls 70 days before today, the range
     * comes from weightRangeForDays(70). A new transport, or one with no birth dates, falls back
     * to the general AppHelper.weightRange.
     */
    @Override
    public final ValueStatus statusFor(int value) {
        Integer weightPerPig = ((TransportViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(TransportViewModel.class))).perPigValue(value);
        if (weightPerPig == null) {
            return null;
        }
        Integer averageAgeDays = null;
        Transport transport = ((TransportViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(TransportViewModel.class))).transport;
        if (transport != null && !transport.isNew()) {
            // AVG over pigs.bornOn yields null when there are no rows or every bornOn is null,
            // which leaves averageAgeDays null.
            Long averageBornTimestamp = transport.getPigs(true).scalarLong("AVG(pigs.bornOn)");
            if (averageBornTimestamp != null) {
                // The averaged timestamp is truncated to the start of its day before the days up
                // to today are counted.
                Date averageBornDate = JsonHelpers.startOfDay(new Date(averageBornTimestamp.longValue()));
                averageAgeDays = JsonHelpers.daysBetween(averageBornDate, JsonHelpers.today());
            }
        }
        WeightBounds weightRange = averageAgeDays == null ? AppHelper.weightRange : AppHelper.weightRangeForDays(averageAgeDays);
        return ValueStatus.fromMeasurement(weightPerPig, weightRange);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The provider is built over this fragment's own store, not the activity's, so this model
        // lives and dies with the fragment.
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(WeightUnitViewModel2.class);
        String className = modelClass.getQualifiedName();
        // getQualifiedName is null for local and anonymous classes, which cannot yield a stable
        // key.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default prefix plus the qualified class name, the same key that
        // onCreateView and saveTailboardGroup build, so all three get one instance.
        final WeightUnitViewModel2 weightUnitViewModel = (WeightUnitViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        // Any unit setting other than exactly "imperial" counts as metric.
        final boolean isUsingPounds = JsonHelpers.equal(PenReminderKind.session.getUnitOfMeasurement(requireContext()), "imperial");
        weightUnitViewModel.setWeightUnitFromSwitch(isUsingPounds);

        // Unit code 3 is saved for imperial and 2 otherwise; the early return keeps the two saves
        // exclusive.
        if (isUsingPounds) {
            weightUnitViewModel.saveWeightUnit(3);
            return;
        }
        weightUnitViewModel.saveWeightUnit(2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TailboardWeightBinding binding = (TailboardWeightBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tailboard_weight, container, false);
        // Using the view lifecycle owner lets LiveData-backed expressions in the layout update
        // only while the view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        final TransportViewModel transportViewModel = (TransportViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(TransportViewModel.class));

        // Bind the transport view model and schedule a rebind
        TailboardWeightBinding2 bindingImpl = (TailboardWeightBinding2) binding;
        // The field is assigned directly, so the binding must be marked dirty (flag 0x10),
        // notified for property 197 and fully invalidated to redraw with the new model.
        bindingImpl.viewModel = transportViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x10L;
        }
        bindingImpl.notifyPropertyChanged(197);
        bindingImpl.invalidateAll();

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(WeightUnitViewModel2.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the same WeightUnitViewModel2 instance that onCreate configured with the unit.
        binding.setSummaryModel((WeightUnitViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass));

        binding.setFragment(this);

        // Both cards share one listener class, told apart by its second argument.
        binding.tareCard.setOnClickListener(new TailboardClickListener(this, 0));
        binding.weightCard.setOnClickListener(new TailboardClickListener(this, 1));

        return binding.getRoot();

    }

    @Override
    public final void onResume() {
        super.onResume();
        LabelViewModel labelViewModel = (LabelViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        // This runs on every resume, so the activity-wide label is restored when the user comes
        // back to this screen.
        labelViewModel.setSecondLabel(getString(2131888484));
    }

    public final void saveTailboardGroup(ActionOnlyNavDirections next) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(WeightUnitViewModel2.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        final WeightUnitViewModel2 weightUnitViewModel = (WeightUnitViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);

        // A null weight skips validation and later skips writing a TailboardWeight.
        Integer weightTailboard = weightUnitViewModel.weightValueLiveData.getValue();
        if (weightTailboard != null) {
            final ValueStatus weightStatus = statusFor(weightTailboard);
            // A rejected weight shows a message and returns before any database write, sync or
            // navigation; a null status is let through.
            if (weightStatus != null && !weightStatus.isAcceptable()) {
                DialogUtils.showMessage(getContext(), 2131887305);
                return;
            }
        }
        final TransportViewModel transportViewModel = (TransportViewModel) getActivityViewModels().get(Reflection.getOrCreateKotlinClass(TransportViewModel.class));
        Transport transport = transportViewModel.transport;

        // A group is only written for a persisted transport that has at least one pig or tag.
        if (transport != null && !transport.isNew()) {
            int countOfPigs = transport.getTransportPigs().count(null);
            int countOfTags = transport.getTags().count(null);
            int totalCount = countOfPigs + countOfTags;

            if (totalCount != 0) {
                LiveData tailboardGroupValueLiveData = transportViewModel.tailboardGroupCounter;
                Integer tailboardGroup = (Integer) tailboardGroupValueLiveData.getValue();
                // With no counter value yet, the next group follows the highest stored one. For
                // example, a max of 3 gives group 4, and no groups at all gives 1.
                if (tailboardGroup == null) {
                    Integer tailboardGroupInt = transportViewModel.maxTailboardGroup();
                    tailboardGroup = tailboardGroupInt == null ? 1 : ++tailboardGroupInt;

                }

                // The same update, off the tailboard and into this group, goes to both the pig
                // rows and the tag rows.
                ContentValues updates = new ContentValues();
                updates.put("onTailboard", false);
                updates.put("tailboardGroup", tailboardGroup);

                // Assign the tailboard group to the pigs and tags and take them off the tailboard
                transport.getTransportPigs().updateRows(updates);
                transport.getTags().updateRows(updates);

                // A zero or negative weight stores no record, but the pigs and tags still get the
                // group.
                if (weightTailboard != null && weightTailboard > 0) {
                    // An existing record for this group is reused, so saving the same group again
                    // overwrites pigCount and weight instead of adding a second row; transportId
                    // and group are only set on a new record.
                    TailboardWeight tailboardWeight = (TailboardWeight) transport.getTailboardWeights().findBy(tailboardGroup, "tailboardGroup");
                    if (tailboardWeight == null) {
                        tailboardWeight = new TailboardWeight();
                        tailboardWeight.setValue(transport.getId(), "transportId");
                        tailboardWeight.setValue(tailboardGroup, "tailboardGroup");

                    }
                    tailboardWeight.setValue(totalCount, "pigCount");
                    tailboardWeight.setValue(weightTailboard, "weight");
                    // A failed save throws out of this method, so the counter bump, resets, sync
                    // and navigation below are not reached.
                    tailboardWeight.saveOrThrow();
                }

                // Increase the tailboard group counter
                ((androidx.lifecycle.MutableLiveData) tailboardGroupValueLiveData).setValue(tailboardGroup + 1);

                // Reset values
                transportViewModel.pigCount.setValue(0);
                // The running values are zeroed with setValue so observers see the cleared screen
                // before the finished group is posted.
                transportViewModel.weightPerPig.setValue(0);
                transportViewModel.tailboardWeight.setValue(0);
                transportViewModel.tailboardGroup.setValue(0);
                transportViewModel.capacityLeft.setValue(0);

                // Publish the finished tailboard group
                transportViewModel.finishedTailboardGroup.postValue(new SingleUseValue(tailboardGroup));
            }
        }
        // Sync and navigation run whether or not a group was written.
        AppHelper.syncTransport(requireContext(), transport);
        navigate(next);
    }

}
