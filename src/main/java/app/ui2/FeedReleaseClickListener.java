/*
 * Handles the two buttons of the manual feed-release screen, chosen by index: 0 navigates to the
 * QR-code step, and any other index validates the release view model's pen feed entries.
 * Validation writes each entry's error into that entry's own state. If anything fails, it shows
 * one snackbar and stops. Otherwise the entries are saved, and the flow then syncs and closes the
 * activity, pops back to manual weighing, or moves on to weighing, depending on the view model's
 * isFeeding and isRefreshing flags.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseManualFragment;

import app.util.ListUtils;
import kotlin.collections.CollectionsKt;
import app.databinding.text.FragmentScope;
import kotlin.math.MathKt;
import app.model.WeightRecord;
import androidx.navigation.ActionOnlyNavDirections;
import app.pigs.FeedWeightState;
import app.pigs.FeederViewModel;
import app.ui.binding.ListButtonsBinding;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FeedReleaseClickListener implements View.OnClickListener {
	public final int index;
	public final FeedRegistrationFeedReleaseManualFragment fragment;

	public FeedReleaseClickListener(FeedRegistrationFeedReleaseManualFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		FeedRegistrationFeedReleaseManualFragment fragment = this.fragment;
		switch (index) {
		case 0:
			fragment.navigate(
					new ActionOnlyNavDirections(R.id.action_manual_to_qr_code));
			return;
		default:
			List errors;
			// With no entries at all, a single no-selection message becomes the whole error list
			// and no entry state is touched.
			if (fragment.getReleaseViewModel()
					.penFeedEntries
					.isEmpty()) {
				String message = fragment.getString(R.string.no_pen_selection_or_feed_entries_message);
				errors = CollectionsKt.listOf(message);
			} else {
				FeederViewModel viewModel = fragment.getReleaseViewModel();
				ArrayList results = new ArrayList();
				Iterator iterator = viewModel.penFeedEntries.iterator();
				while (iterator.hasNext()) {
					FeedWeightState state = (FeedWeightState) iterator.next();
					Integer weight = state.displayValue.getValue();
					int maxGrams;
					// Entries marked updating get a different cap, computed by
					// MathKt.scaleToInt. A weight must be above 0 and strictly below the cap,
					// so 100000 itself is rejected.
					if (state.updating) {
						// roundToInt turns this into 113398, so an updating entry of 113397 passes
						// while a non-updating entry of 100000 or more fails.
						maxGrams = MathKt.roundToInt(113398.0925);
					} else {
						maxGrams = 100000;
					}
					String error = null;
					if (weight == null) {
						error = fragment.getString(R.string.invalid_feed_weight_empty);
					} else if (weight <= 0) {
						error = fragment.getString(R.string.invalid_feed_weight_zero);
					} else if (weight >= maxGrams) {
						Context context = fragment.getContext();
						String formatted = WeightRecord.formatWeight(
								context,
								maxGrams,
								state.updating,
								10000);
						error = fragment.getString(R.string.invalid_feed_weight_too_high, formatted);
					}
					// Written for every entry, so a null here clears an error left over from an
					// earlier click.
					state.error.setValue(error);
					if (error != null) {
						results.add(error);
					}
				}

				errors = results;
			}

			if (!errors.isEmpty()) {
				Snackbar snackbar = null;
				// With at most one entry, the message itself is shown. With several entries, a
				// single error gets a fixed message and more errors get a plural count; for
				// example, three entries with two bad weights show the plural text for 2. The -1
				// duration is Snackbar.LENGTH_SHORT.
				if (fragment.getReleaseViewModel().penFeedEntries.size() <= 1) {
					ListButtonsBinding binding = fragment.binding;
					if (binding == null) {
						// Throws if the binding is unset; the throw null after it is never
						// reached.
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					CharSequence lastError = (CharSequence) (ListUtils.last(errors));
					snackbar = Snackbar.make(binding.secondButton, lastError, -1);
				} else if (errors.size() == 1) {
					ListButtonsBinding binding = fragment.binding;
					if (binding == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					snackbar = Snackbar.make(binding.secondButton, R.string.multiple_invalid_feed_weight_only_one, -1);
				} else {
					ListButtonsBinding binding = fragment.binding;
					if (binding == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					Resources resources = fragment.getResources();
					String message = resources.getQuantityString(R.plurals.multiple_invalid_feed_weights, errors.size(), errors.size());
					snackbar = Snackbar.make(binding.secondButton, message, -1);
				}

				snackbar.show();
				return;
			}
			// isFeeding is tested first, so it wins over isRefreshing when both are set.
			fragment.getReleaseViewModel().saveFeedEntries(fragment.requireContext());
			if (fragment.getReleaseViewModel().isFeeding) {
				fragment.triggerSync(
						false);
				Activity activity = fragment.getActivity();
				if (activity != null) {
					activity.finish();
					return;
				}
				return;
			}
			if (fragment.getReleaseViewModel().isRefreshing) {
				// When the back stack can be popped to the manual weighing step, saving returns
				// there; otherwise the sync starts and the activity closes.
				if (!FragmentScope.of(fragment).popBackStack(
						R.id.action_feed_to_weigh_manual,
						false)) {
					fragment.triggerSync(
							false);
					Activity activity = fragment.getActivity();
					if (activity != null) {
						activity.finish();
					}
				}
			} else {
				// Neither flag is set, so the flow continues to the weighing step.
				fragment.navigate(
						new ActionOnlyNavDirections(R.id.action_feed_to_weigh));
			}
		}
	}
}
