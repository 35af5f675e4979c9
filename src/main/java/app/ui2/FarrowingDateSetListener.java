/*
 * Turns a date picked in a DatePickerDialog into a birth date for a farrowing screen. The date is
 * built at local midnight of the chosen day and stored with setBornOn in the
 * BirthRegistrationViewModel of a FarrowingDateFragment. That fragment is the picker fragment's
 * parent or, failing that, the one FarrowingDateFragment.enclosing returns. The listener then
 * navigates from that fragment with R.id.action262, and an IllegalArgumentException from
 * navigation ends the handler silently.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.internal.Reflection;
import app.databinding.text.FragmentScope;
import app.pigs.BirthRegistrationViewModel;
import eu.renrinex.android.fragment.FarrowingDateFragment;
import androidx.navigation.ActionOnlyNavDirections;

import java.util.Calendar;
import java.util.Date;
import eu.renrinex.android.R;

public final class FarrowingDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * The fragment that shows the picker. Only its parent is used, to find where the date is
     * stored.
     */
    public final DateHighlightListFragment fragment;

    public FarrowingDateSetListener(DateHighlightListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * month arrives zero-based from DatePicker and Calendar.set also takes it zero-based, so it is
     * passed on unchanged.
     */
    public final void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Clearing them
        // drops the current clock time that getInstance put in, so picking 3 May gives 3 May
        // 00:00:00.000.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);

        Date bornOn = calendar.getTime();
        androidx.fragment.app.Fragment parentFragment = this.fragment.getParentFragment();
        if (parentFragment instanceof FarrowingDateFragment) {
            // The view model comes from the farrowing fragment's provider, not the picker's, so
            // the date lands in that fragment's scope.
            SyncAwareFragment farrowingDateFragment = (FarrowingDateFragment) parentFragment;
            ((BirthRegistrationViewModel) farrowingDateFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class))).setBornOn(bornOn);

            try {
                // Navigation runs only after setBornOn, so the date is already stored when the
                // next destination opens.
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action262);
                FragmentScope.navigatorOf(farrowingDateFragment).navigate(action);
            } catch (IllegalArgumentException e) {
                return;
            }
        } else {
            // Without a FarrowingDateFragment parent, the nearest FarrowingDateFragment further up
            // is used, and the date is ignored when there is none.
            SyncAwareFragment farrowingDateFragment = FarrowingDateFragment.enclosing(parentFragment);
            if (farrowingDateFragment == null) {
                return;
            }
            ((BirthRegistrationViewModel) farrowingDateFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class))).setBornOn(bornOn);

            try {
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action262);
                FragmentScope.navigatorOf(farrowingDateFragment).navigate(action);
            } catch (IllegalArgumentException e) {
                return;
            }
        }

    }
}
