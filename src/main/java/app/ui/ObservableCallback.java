/*
 * Data-binding property callback whose kind picks one of several bridges into LiveData. Kinds 0 to
 * 2 post a new state object into a StatusLiveData each time the flag view model's property
 * changes. When the selected state is set, that state is built from the weight value; otherwise it
 * comes from the sow card and the birth flag. These three kinds differ only in the state class
 * they post. Kind 3 relays a wrapped observable's value to a lifecycle-bound Observer and
 * unregisters itself once the owner is destroyed.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.farm.DrugUsageRecord;
import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui2.CallbackAdapter;
import app.ui2.NullableIdState;
import app.ui2.ScanNavDirections;
import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * The four Object fields are shared by every kind, and their meaning depends on the constructor
 * used, so each case casts them back to the types that constructor stored.
 */
public final class ObservableCallback extends Observable.OnPropertyChangedCallback {
    public final int kind;
    public final Object source;
    public final Object target;
    public final Object model;
    public final Object liveData;

    /**
     * Used for kinds 0 and 1, with the caller's int becoming the kind. liveData must really be a
     * StatusLiveData, because onPropertyChanged casts it.
     */
    public ObservableCallback(androidx.lifecycle.MediatorLiveData liveData, FlagViewModel flagViewModel, WeightUnitViewModel2 weightUnitViewModel, SowCardViewModel2 viewModel, int weightOnly) {
        kind = weightOnly;
        this.liveData = liveData;
        source = flagViewModel;
        target = weightUnitViewModel;
        model = viewModel;
    }

    /**
     * Kind 3 stores the host in source and the observer in target. It also keeps the observable it
     * is registered on in liveData, so it can remove itself later.
     */
    public ObservableCallback(CallbackAdapter callbackAdapter, final BaseObservable wrappedObservable, final androidx.lifecycle.LifecycleOwner host, final Observer observer) {
        kind = 3;
        source = host;
        target = observer;
        model = callbackAdapter;
        liveData = wrappedObservable;
    }

    /**
     * Kind 2 always posts NullableIdState values.
     */
    public ObservableCallback(FlagViewModel flagViewModel, StatusLiveData statusLiveData, WeightUnitViewModel2 weightUnitViewModel, SowCardViewModel2 viewModel) {
        kind = 2;
        source = flagViewModel;
        liveData = statusLiveData;
        target = weightUnitViewModel;
        model = viewModel;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        switch (kind) {
            case 0:
                FlagViewModel source = (FlagViewModel) this.source;
                StatusLiveData statusLiveData = (StatusLiveData) liveData;
                // A set selection builds the state from the weight unit's current value alone.
                if (source.selectedState.get()) {
                    statusLiveData.setValue(new WeightFieldState(((WeightUnitViewModel2) target).weightValueLiveData.getValue()));
                } else {
                    SowCardViewModel2 sowCardViewModel = (SowCardViewModel2) model;
                    Boolean bool = sowCardViewModel.sowBirthLiveData.getValue();
                    // A birth flag that is null counts as false. The last two arguments are always
                    // false and null on this branch.
                    statusLiveData.setValue(new WeightFieldState(sowCardViewModel.sowCardLiveData.getValue(), bool != null && bool.booleanValue(), false, null));
                }
                return;
            case 1:
                FlagViewModel source2 = (FlagViewModel) this.source;
                StatusLiveData statusLiveData2 = (StatusLiveData) liveData;
                if (source2.selectedState.get()) {
                    // Same as kind 0, but the posted value is a ScanNavDirections.
                    statusLiveData2.setValue(new ScanNavDirections(((WeightUnitViewModel2) target).weightValueLiveData.getValue()));
                } else {
                    SowCardViewModel2 sowCardViewModel2 = (SowCardViewModel2) model;
                    Boolean bool2 = sowCardViewModel2.sowBirthLiveData.getValue();
                    statusLiveData2.setValue(new ScanNavDirections(sowCardViewModel2.sowCardLiveData.getValue(), bool2 != null && bool2.booleanValue(), false, null));
                }
                return;
            case 2:
                FlagViewModel source3 = (FlagViewModel) this.source;
                StatusLiveData statusLiveData3 = (StatusLiveData) liveData;
                if (source3.selectedState.get()) {
                    statusLiveData3.setValue(new NullableIdState(((WeightUnitViewModel2) target).weightValueLiveData.getValue()));
                } else {
                    SowCardViewModel2 sowCardViewModel3 = (SowCardViewModel2) model;
                    Boolean bool3 = sowCardViewModel3.sowBirthLiveData.getValue();
                    // NullableIdState is built with three arguments and gets no trailing null.
                    statusLiveData3.setValue(new NullableIdState(sowCardViewModel3.sowCardLiveData.getValue(), bool3 != null && bool3.booleanValue(), false));
                }
                return;
            default:
                // Forwards the observable's current value while the host is alive, else unregisters.
                boolean isDestroyed = ((androidx.lifecycle.LifecycleOwner) this.source).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
                if (!isDestroyed) {
                    CallbackAdapter callbackAdapter = (CallbackAdapter) model;
                    // valueKind chooses how the wrapped value is read. 22 reads an
                    // ObservableBoolean and boxes the result, 23 passes the wrapped object itself
                    // as a DrugUsageRecord, and any other kind reads an ObservableField.
                    int valueKind = callbackAdapter.kind;
                    Object wrapped = callbackAdapter.value;
                    Object value;
                    switch (valueKind) {
                        case 22:
                            value = ((ObservableBoolean) wrapped).get();
                            break;
                        case 23:
                            value = (DrugUsageRecord) wrapped;
                            break;
                        default:
                            value = ((ObservableField) wrapped).get();
                            break;
                    }
                    ((Observer) target).onChanged(value);
                } else {
                    ((BaseObservable) liveData).removeOnPropertyChangedCallback(this);
                }
                return;
        }
    }
}
