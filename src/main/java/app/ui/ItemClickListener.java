/*
 * Routes list taps to one of five fragments, chosen by kind: 0 DateListDialogFragment, 1
 * ListSelectionDialog, 2 LitterListFragment, 3 DateHighlightListFragment, and any other kind
 * WeighingPigListFragment. fragment is cast to that kind's type on every click, so a mismatched
 * pair throws ClassCastException. The two date lists share one shape: with "EnableDatePicker" set,
 * position 0 is a header that opens a date picker, and every other position is moved down by one
 * to index the adapter's days array. The other kinds use the position or the row id as passed.
 */
package app.ui;

import eu.renrinex.android.R;

import app.model.Pig;
import app.db.Model;
import app.pig2.DatabaseTables;
import app.pigs.BirthRegistrationViewModel;
import app.ui2.DateHighlightListFragment;
import app.ui2.EditPigletArgs2;
import app.ui2.FarrowingDateSetListener;
import app.ui2.SyncAwareFragment;
import app.farm.util.JsonHelpers;

import androidx.navigation.fragment.FragmentKt;

import android.app.DatePickerDialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;

import eu.renrinex.android.fragment.FarrowingDateFragment;
import eu.renrinex.android.fragment.LitterListFragment;
import eu.renrinex.android.fragment.WeighingPigListFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import kotlin.jvm.internal.Reflection;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Fixed at construction; it selects the branch taken in onItemClick.
     */
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;

    public ItemClickListener(int i, androidx.fragment.app.Fragment itemClickListener) {
      this.kind = i;
      this.fragment = itemClickListener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0: {
                DateListDialogFragment dateListDialogFragment = (DateListDialogFragment) fragment;
                Bundle arguments = dateListDialogFragment.getArguments();

                // With null arguments there is no header, and every position is a day index.
                boolean datePickerRequested = arguments != null && arguments.getBoolean("EnableDatePicker", false);
                if (datePickerRequested) {
                    if (i == 0) {
                        Date highlightDate;
                        Calendar calendar;

                        long maxDate;

                        com.google.android.material.datepicker.CalendarConstraints.Builder builder = new com.google.android.material.datepicker.CalendarConstraints.Builder();
                        ArrayList arrayList = new ArrayList(2);

                        // The picker's last allowed day is the start of today moved to UTC
                        // midnight; the backward validator also rejects any day after now.
                        builder.setEnd(JsonHelpers.toUtcMidnight(JsonHelpers.startOfToday()).getTime());
                        arrayList.add(com.google.android.material.datepicker.DateValidatorPointBackward.now());
                        calendar = Calendar.getInstance();

                        // Fields 5 and 2 are Calendar.DATE and Calendar.MONTH. This moves one day
                        // and then six months back from now. That day's UTC midnight, like the
                        // picker's days, is both the forward validator's bound and the start.
                        calendar.add(5, -1);
                        calendar.add(2, -6);
                        maxDate = JsonHelpers.toUtcMidnight(calendar.getTime()).getTime();

                        arrayList.add(com.google.android.material.datepicker.DateValidatorPointForward.from(maxDate));
                        builder.setStart(maxDate);
                        // allOf requires every validator in the list to accept a day, so
                        // selectable days lie between the six-month bound and now.
                        builder.setValidator(com.google.android.material.datepicker.CompositeDateValidator.allOf(arrayList));

                        com.google.android.material.datepicker.MaterialDatePicker.Builder<Long> pickerBuilder = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker();

                        pickerBuilder.setCalendarConstraints(builder.build());
                        highlightDate = dateListDialogFragment.getHighlightDate();
                        if (highlightDate != null) {

                            BaseBundle dlgArgs = dateListDialogFragment.getArguments();

                            // Days defaults to 15 when the argument is absent.
                            int daysBack = dlgArgs != null && dlgArgs.containsKey("Days")
                                    ? dlgArgs.getInt("Days")
                                    : 15;
                            // A highlight older than pastDate(daysBack, 6) is preselected as it
                            // is; otherwise the picker opens on the day before days[0].
                            Date pastThreshold = JsonHelpers.pastDate(daysBack, 6);

                            if (highlightDate.before(pastThreshold)) {

                                pickerBuilder.setSelection(highlightDate.getTime());
                            } else {

                                // The Calendar still carries the earlier six-month shift, but
                                // setTime replaces its time entirely before the one-day step back.
                                calendar.setTime(dateListDialogFragment.adapter.days[0]);
                                calendar.add(5, -1);
                                pickerBuilder.setSelection(calendar.getTimeInMillis());
                            }
                        } else {

                            calendar.setTime(dateListDialogFragment.adapter.days[0]);
                            calendar.add(5, -1);
                            pickerBuilder.setSelection(calendar.getTimeInMillis());
                        }

                        com.google.android.material.datepicker.MaterialDatePicker materialPicker = pickerBuilder.build();
                        // The picker's confirmed selection is handed to this dialog.
                        DatePickedListener onSelectionConfirmedListener = new DatePickedListener(dateListDialogFragment);
                        materialPicker.addOnPositiveButtonClickListener(onSelectionConfirmedListener);
                        // Shown on the dialog's parent fragment manager; the method returns here,
                        // so a header tap never reaches selectDate.
                        materialPicker.show(dateListDialogFragment.getParentFragmentManager(), null);
                        return;
                    }
                    // Removes the header's slot, so position 1 maps to days[0].
                    i--;
                }

                // Without the picker header the position indexes days directly.
                dateListDialogFragment.selectDate(dateListDialogFragment.adapter.days[i]);
                return;
            }

            case 1: {
                ListSelectionDialog listSelectionDialog = (ListSelectionDialog) this.fragment;

                // No header adjustment here: position i is the index into the adapter's items
                // list.
                listSelectionDialog.onItemSelected(listSelectionDialog.adapter.items.get(i));
                return;
            }
            case 2: {
                LitterListFragment litterListFragment = (LitterListFragment) this.fragment;
                Pig pig = new Pig();
                // The row id j is taken as the pig id; only the id is set on this Pig before the
                // lookup.
                pig.setId(j);

                // Finds a stored API action for this pig under the registerBirth path; when none
                // exists, the navigation below passes a null action id.
                Model model = DatabaseTables.API_ACTIONS.findForModel(pig, "leeo/v2/registerBirth");
                BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) litterListFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
                // Navigation runs only while the fragment is resumed; otherwise the tap is
                // dropped, though the lookup above has already run.
                if (litterListFragment.isResumed()) {
                    Long pendingApiActionId = model == null ? null : model.getId();
                    // Entry type and remaining count are the view model's current values and may
                    // be null.
                    String weightEntryMethod = (String) viewModel.entryType.getValue();
                    Integer groupWeight = (Integer) viewModel.remainingCount.getValue();

                    // Argument order is pig id, pending action id, entry method, group weight.
                    EditPigletArgs2 args = new EditPigletArgs2(j, pendingApiActionId, weightEntryMethod, groupWeight);
                    litterListFragment.navigate(args);
                    return;
                }
                return;
            }

            case 3: {
                DateHighlightListFragment dateHighlightListFragment = (DateHighlightListFragment) this.fragment;

                Bundle args = dateHighlightListFragment.getArguments();
                if (args != null && args.getBoolean("EnableDatePicker", false)) {
                    if (i == 0) {
                        Calendar calendar;

                        FarrowingDateSetListener onDateSetListener = new FarrowingDateSetListener(dateHighlightListFragment);
                        Date highlightDate = dateHighlightListFragment.getHighlightDate();

                        calendar = Calendar.getInstance();

                        if (highlightDate != null) {
                            Bundle dlgArgs = dateHighlightListFragment.getArguments();

                            // Same rule as kind 0: Days defaults to 15, a highlight before
                            // pastDate(daysBack, 6) opens the dialog on that day, and otherwise it
                            // opens on the day before days[0].
                            int daysBack = dlgArgs != null && dlgArgs.containsKey("Days")
                                    ? dlgArgs.getInt("Days")
                                    : 15;

                            Date pastThreshold = JsonHelpers.pastDate(daysBack, 6);

                            if (highlightDate.before(pastThreshold)) {

                                calendar.setTime(highlightDate);
                            } else {

                                calendar.setTime(dateHighlightListFragment.adapter.days[0]);
                                calendar.add(5, -1);
                            }
                        } else {

                            calendar.setTime(dateHighlightListFragment.adapter.days[0]);
                            calendar.add(5, -1);
                        }

                        // Year, month and day are read from the Calendar here, before it is reused
                        // below for the limits.
                        DatePickerDialog dialog = new DatePickerDialog(
                                dateHighlightListFragment.getActivity(),
                                onDateSetListener,
                                calendar.get(1),
                                calendar.get(2),
                                calendar.get(5)
                        );

                        // From here the Calendar starts over at clock.now() to set the allowed
                        // range.
                        calendar.setTime(JsonHelpers.clock.now());

                        DatePicker datePicker = dialog.getDatePicker();

                        datePicker.setMaxDate(calendar.getTimeInMillis());
                        calendar.add(2, -6);
                        // The minimum is the first day of the month six months back, keeping the
                        // current time of day. Example: now in month 8 gives day 1 of month 2.
                        calendar.set(5, 1);
                        long minDate = calendar.getTimeInMillis();

                        datePicker.setMinDate(minDate);
                        dialog.show();
                        return;
                    }
                    i--;
                }
                // After the header shift, the tapped day is taken before deciding which fragment
                // receives it.
                Date day = dateHighlightListFragment.adapter.days[i];

                androidx.fragment.app.Fragment parentFragment = dateHighlightListFragment.getParentFragment();
                if (parentFragment instanceof FarrowingDateFragment) {
                    SyncAwareFragment syncAwareFragment = (FarrowingDateFragment) parentFragment;
                    BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) syncAwareFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
                    // The chosen day is stored on the BirthRegistrationViewModel from that
                    // fragment's provider before navigating.
                    viewModel.setBornOn(day);
                    try {
                        // navigate throws IllegalArgumentException when the action cannot be
                        // reached from the current destination; that exception is swallowed, and
                        // the born-on date stays set.
                        FragmentKt.findNavController(syncAwareFragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.farrowing_weight_fragment));
                    } catch (IllegalArgumentException iae) {
                    }
                } else {
                    // Without a FarrowingDateFragment parent, the nearest FarrowingDateFragment further up
                    // is used, and the tap is ignored when there is none.
                    SyncAwareFragment syncAwareFragment = FarrowingDateFragment.enclosing(parentFragment);
                    if (syncAwareFragment == null) {
                        return;
                    }
                    BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) syncAwareFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
                    viewModel.setBornOn(day);
                    try {
                        FragmentKt.findNavController(syncAwareFragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.farrowing_weight_fragment));
                    } catch (IllegalArgumentException iae) {
                    }
                }
                return;
            }
            default: {
                WeighingPigListFragment weighingPigListFragment = (WeighingPigListFragment) this.fragment;
                WeighingFragment weighingFragment = new WeighingFragment();

                Bundle bundle = new Bundle();
                // The pig's row id reaches WeighingFragment under the PIG_ID extra key.
                bundle.putLong("nl.leeo.extra.PIG_ID", j);
                weighingFragment.setArguments(bundle);
                // Shown with the list fragment's child manager, so it belongs to that fragment
                // rather than to the activity.
                weighingFragment.show(weighingPigListFragment.getChildFragmentManager(), null);
                return;
            }

        }
    }
}
