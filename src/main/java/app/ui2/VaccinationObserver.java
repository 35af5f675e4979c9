/*
 * Callbacks for the vaccination screen, chosen by kind, each returning Unit. Kind 0 reacts to the
 * observed pig: null clears the pending selection and shows the waiting view, while a pig does
 * nothing. Any other kind takes a new applicator counter. It stores that counter and the current
 * applicatorSerial, and keeps the previous pair for comparison. If the serial is unchanged and the
 * counter grew, the difference is booked as shots on the device record, the shot count and the
 * pending pig. If the serial changed, applicatorBattery pigs from the end of pendingPigs are
 * vaccinated instead. The two branches cannot both run.
 */
package app.ui2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.core.ApplicatorFilter;
import app.activity.ActivityModel;
import app.api.action.ApiActions;
import app.model.Pig;
import app.model.VaccinationSessionDeviceRecord;
import app.pigs.VaccinationViewModel;
import app.ui.binding.CardItemBinding6;
import app.util.ListUtils;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.VaccinationFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VaccinationObserver implements Function1 {
    public final int kind;
    public final VaccinationFragment fragment;

    public VaccinationObserver(VaccinationFragment vaccinationFragment, int i) {
        this.kind = i;
        this.fragment = vaccinationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                if (((Pig) obj) == null) {
                    VaccinationFragment vaccinationFragment = this.fragment;
                    vaccinationFragment.getViewModel().pendingSelection.setValue(null);
                    vaccinationFragment.showWaitingForPig();
                    break;
                }
                break;
            default:
                Integer num = (Integer) obj;
                VaccinationFragment vaccinationFragment2 = this.fragment;
                // The previous counter and serial are read before being overwritten, because both
                // branches compare against them. Each call then becomes the baseline for the next.
                Integer num2 = (Integer) vaccinationFragment2.getViewModel().sessionNotes.getValue();
                String str = (String) vaccinationFragment2.getViewModel().sessionStatus.getValue();
                vaccinationFragment2.getViewModel().sessionNotes.setValue(num);
                vaccinationFragment2.getViewModel().sessionStatus.setValue(vaccinationFragment2.getViewModel().applicatorSerial.getValue());
                Pig pig = null;
                // This branch needs both counters present, a strictly higher new counter, and the
                // same serial ignoring case. Example: previous 10 and new 13 give a delta of 3. An
                // equal or lower counter books nothing.
                if (num2 != null && num != null && num2.intValue() < num.intValue() && StringsKt.equals(str, (String) vaccinationFragment2.getViewModel().applicatorSerial.getValue(), true)) {
                    int intValue = num.intValue() - num2.intValue();
                    VaccinationViewModel viewModel = vaccinationFragment2.getViewModel();
                    // Booking is skipped only when linkingEnabled is explicitly false. Null counts
                    // as enabled.
                    if (!Intrinsics.areEqual(viewModel.linkingEnabled.getValue(), Boolean.FALSE)) {
                        MutableLiveData mutableLiveData = viewModel.device;
                        VaccinationSessionDeviceRecord vaccinationSessionDeviceRecord = (VaccinationSessionDeviceRecord) mutableLiveData.getValue();
                        // The device record is created on first use with deviceType "idal" and
                        // published to device, so later calls add to the same record.
                        if (vaccinationSessionDeviceRecord == null) {
                            vaccinationSessionDeviceRecord = new VaccinationSessionDeviceRecord();
                            vaccinationSessionDeviceRecord.setValue("idal", "deviceType");
                            mutableLiveData.setValue(vaccinationSessionDeviceRecord);
                        }
                        // Example: 5 administered plus a delta of 3 stores 8.
                        vaccinationSessionDeviceRecord.setValue(vaccinationSessionDeviceRecord.getAdministeredShots() + intValue, "administeredShots");
                        // onApplicatorChanged saved the row before these shots were counted: a saved row takes them
                        // now and uploads them, so the last shots of a session are not left unsent.
                        if (vaccinationSessionDeviceRecord.isPersisted() && vaccinationSessionDeviceRecord.saveIfChanged()) {
                            ApiActions.saveVaccinationSessionDevice(vaccinationFragment2.requireContext(), vaccinationSessionDeviceRecord);
                        }
                        ActivityModel.increment(viewModel.shotCount, intValue, 2);
                        Pig pig2 = (Pig) viewModel.pendingSelection.getValue();
                        MutableLiveData mutableLiveData2 = viewModel.saving;
                        // A pending pig takes the shots and is shown. saving is set only when more
                        // than one shot arrived at once. With no pending pig, saving is always
                        // set.
                        if (pig2 != null) {
                            viewModel.vaccinatePig(vaccinationFragment2.requireContext(), pig2);
                            vaccinationFragment2.showPig(pig2, true);
                            if (intValue > 1) {
                                mutableLiveData2.setValue(Boolean.TRUE);
                            }
                        } else {
                            mutableLiveData2.setValue(Boolean.TRUE);
                        }
                        CardItemBinding6 cardItemBinding = vaccinationFragment2.binding;
                        if (cardItemBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The ripple needs the view binding and throws
                        // UninitializedPropertyAccessException before the view exists.
                        cardItemBinding.detailsBinding.progressBar.addRipple(R.color.leeo_gray, 0.3f);
                    }
                }
                // StringsKt.equals treats two nulls as equal, so a first counter with no previous
                // serial and a set current serial enters this branch.
                if (!StringsKt.equals(str, (String) vaccinationFragment2.getViewModel().applicatorSerial.getValue(), true)) {
                    Integer num3 = (Integer) vaccinationFragment2.getViewModel().applicatorBattery.getValue();
                    if (num3 != null) {
                        int intValue2 = num3.intValue();
                        VaccinationViewModel viewModel2 = vaccinationFragment2.getViewModel();
                        List list = viewModel2.pendingPigs;
                        Intrinsics.checkNotNullParameter(list, "<this>");
                        // A negative applicatorBattery throws IllegalArgumentException. A null
                        // value skips the whole branch.
                        if (intValue2 >= 0) {
                            // Takes the last intValue2 pending pigs
                            if (intValue2 == 0) {
                                list = EmptyList.INSTANCE;
                            } else {
                                int size = list.size();
                                if (intValue2 >= size) {
                                    list = ListUtils.toList(list);
                                } else if (intValue2 == 1) {
                                    list = CollectionsKt.listOf(ListUtils.last(list));
                                } else {
                                    ArrayList arrayList = new ArrayList(intValue2);
                                    for (int i = size - intValue2; i < size; i++) {
                                        arrayList.add(list.get(i));
                                    }
                                    list = arrayList;
                                }
                            }
                            // size2 can be smaller than the requested count when fewer pigs are
                            // pending, and only size2 shots are booked.
                            int size2 = list.size();
                            MutableLiveData mutableLiveData3 = viewModel2.device;
                            VaccinationSessionDeviceRecord vaccinationSessionDeviceRecord2 = (VaccinationSessionDeviceRecord) mutableLiveData3.getValue();
                            if (vaccinationSessionDeviceRecord2 == null) {
                                vaccinationSessionDeviceRecord2 = new VaccinationSessionDeviceRecord();
                                vaccinationSessionDeviceRecord2.setValue("idal", "deviceType");
                                mutableLiveData3.setValue(vaccinationSessionDeviceRecord2);
                            }
                            vaccinationSessionDeviceRecord2.setValue(vaccinationSessionDeviceRecord2.getAdministeredShots() + size2, "administeredShots");
                            ActivityModel.increment(viewModel2.shotCount, size2, 2);
                            // Pigs are vaccinated in list order. pig ends as the last one, which
                            // is then shown; an empty list shows nothing.
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                pig = (Pig) it.next();
                                Context requireContext = vaccinationFragment2.requireContext();
                                Intrinsics.checkNotNull(pig);
                                viewModel2.vaccinatePig(requireContext, pig);
                            }
                            if (pig != null) {
                                vaccinationFragment2.showPig(pig, true);
                            }
                            // Example: a count of 4 with 3 pending pigs sets saving.
                            if (intValue2 > size2) {
                                viewModel2.saving.setValue(Boolean.TRUE);
                            }
                        } else {
                            throw new IllegalArgumentException(ApplicatorFilter.buildMessage("Requested element count ", intValue2, " is less than zero.").toString());
                        }
                    }
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
