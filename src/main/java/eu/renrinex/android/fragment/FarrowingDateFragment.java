/*
 * Picks the litter's birth date for the registration. When the insemination already records a
 * litter date, that date is stored and navigation moves on to the birth-time question. Otherwise a
 * DateHighlightListFragment is hosted in fragment_date_host and handed, through its arguments, a
 * suggested date to highlight, worked out from the insemination date and the sow's average
 * gestation length.
 */
package eu.renrinex.android.fragment;

import androidx.navigation.fragment.FragmentKt;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.farm.util.JsonHelpers;

import app.model.Insemination;

import app.pig2.DatabaseTables;

import app.pigs.BirthRegistrationViewModel;

import app.ui.binding.AbstractBinding;

import app.ui2.DateHighlightListFragment;
import app.ui2.SyncAwareFragment;


import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.Calendar;
import java.util.Date;
import androidx.databinding.DataBindingUtil;

public class FarrowingDateFragment extends SyncAwareFragment {
    /** The nearest FarrowingDateFragment at or above fragment, or null when there is none. */
    public static FarrowingDateFragment enclosing(Fragment fragment) {
        while (fragment != null && !(fragment instanceof FarrowingDateFragment)) {
            fragment = fragment.getParentFragment();
        }
        return (FarrowingDateFragment) fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AbstractBinding binding = (AbstractBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_farrowing_date, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
        Insemination insemination = viewModel.getInsemination();

        if (insemination != null && insemination.getLitterBornOn() != null) {
            viewModel.setBornOn(insemination.getLitterBornOn());
            try {
                FragmentKt.findNavController(this).navigate(new ActionOnlyNavDirections(R.id.pigQuestionBornTime));
            } catch (IllegalArgumentException e) { // The current destination cannot navigate there
            }
            // Returning here keeps the date list from being built when the birth date is already
            // known.
            return;
        }

        // An existing child, for example after the fragment is recreated, is reused with its own
        // arguments rather than added a second time.
        Fragment dateListFragment = getChildFragmentManager().findFragmentById(R.id.fragment_date_host);
        Bundle dateArgs = null;
        if (dateListFragment == null) {
            dateListFragment = new DateHighlightListFragment();
            dateArgs = new Bundle();
            dateListFragment.setArguments(dateArgs);
            androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_date_host, dateListFragment, null);
            transaction.commit();
        } else {
            dateArgs = dateListFragment.getArguments();
        }

        // dateArgs is the Bundle set as the child's arguments, so the Highlight key written below
        // reaches that child; with no insemination no highlight is set.
        if (dateArgs != null && insemination != null) {
            QueryBuilder pregnancies = DatabaseTables.SOW_CARD_CYCLES;
            SqlFilter sowFilter = new SqlFilter("pigId");
            sowFilter.equalToValue(insemination.getSowId());
            Float averageGestationDuration = pregnancies.having(new SqlFilter[]{sowFilter}).averageGestationDuration();
            // The sow's own average is used only within 5 days of 115; for example 117.4 rounds to
            // 117, while 122 or no earlier cycles keeps 115.
            int expectedDurationInDays = 115;
            if (averageGestationDuration != null && !(Math.abs(averageGestationDuration - 115) > 5))
                expectedDurationInDays = Math.round(averageGestationDuration);

            Date expectedBirthDate = JsonHelpers.addToDate(insemination.getInseminatedOn(), Calendar.DAY_OF_YEAR, expectedDurationInDays);
            // Only highlight an expected date from two weeks ago up to two days ahead, capped at today
            if (!expectedBirthDate.before(JsonHelpers.addToDate(JsonHelpers.clock.now(), Calendar.DATE, -14)) && !expectedBirthDate.after(JsonHelpers.addToDate(JsonHelpers.clock.now(), Calendar.DATE, 2))) {
                // Example: an expected date tomorrow lies inside the window and is pulled back to
                // the start of today; one 20 days ago lies outside it and gets no highlight.
                if (expectedBirthDate.after(JsonHelpers.startOfToday()))
                  expectedBirthDate = JsonHelpers.startOfToday();
                dateArgs.putLong("Highlight", expectedBirthDate.getTime());
            }
        }
    }
}
