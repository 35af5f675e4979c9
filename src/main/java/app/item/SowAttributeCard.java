/*
 * Shows one sow card attribute as an expandable card. bind resolves the title, fills the card from
 * the view model's counterHistory list and registers a MultiCaseListener on that list. refresh
 * reloads the pig's cycle count into counterB, clamps the selected cycle in counter and hands
 * loading to a background SowCardCycleLoader. populateCells turns each cycle's value into a
 * Descriptor kept in cellsByCycle, computes an average and outlier bounds, then writes the summary
 * texts and rebuilds one detail row per cycle. bind must run before populateCells, because
 * populateCells writes to binding's views. Clicking the card toggles the detail rows with a
 * transition and a rotating icon.
 */
package app.item;

import app.ui.binding.CardItemBinding8;


import app.ui.MultiCaseListener;

import app.model.WeightRecord;
import app.model.Pig;
import app.model.SowCardCycle;


import androidx.databinding.ObservableList;

import app.databinding.text.DateFormatter;

import app.pig2.DatabaseTables;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.db.Model;
import app.db.DatabaseManager;

import app.ui4.SowCardAttribute;
import app.ui4.PenReminderKind;

import app.pigs.CounterViewModel;

import app.range.Bounds;

import app.math.ColorMath;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.LiveData;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class SowAttributeCard extends BindingHolder implements View.OnClickListener {
	public final SowCardAttribute attribute;
	/**
	 * True when the session's unit system equals "imperial", compared null-safely; passed on to
	 * weight formatting.
	 */
	public final boolean          imperial;
	public final CounterViewModel viewModel;
	/**
	 * Set in bind; populateCells writes to its views, so it must not run before bind.
	 */
	public CardItemBinding8       binding;
	/**
	 * Mean of the attribute over all cycles, weighted by a per-cycle animal count for the averaged
	 * attributes; null when no cycle contributes.
	 */
	public Double                 average;
	/**
	 * Outlier range for integer values; null when three or fewer integer values exist.
	 */
	public Bounds                 cycleBounds;
	/**
	 * Maps a cycle number to the Descriptor built for that cycle; it is read back for the selected
	 * cycle and for every detail row.
	 */
	public final HashMap cellsByCycle = new HashMap<>();

	public SowAttributeCard (final FragmentActivity activity, final SowCardAttribute attribute) {
		super(activity);
		this.attribute = attribute;
		this.imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(activity), "imperial");
		this.viewModel = (CounterViewModel) this.getViewModel(CounterViewModel.class);
	}

	/**
	 * Returns a percentile from Integer values the caller has sorted ascending, at position
	 * percentile/100 × (size − 1). A single element is returned for any percentile, and 100 takes
	 * the last element directly. For [2, 4, 6, 8, 10], 25 gives position 1.0 and returns 4, and 75
	 * gives 3.0 and returns 8. For [1, 3, 5, 7], 25 gives position 0.75, so the result comes from
	 * ColorMath.lerp between 1 and 3.
	 */
	public static float percentileValue (final ArrayList values, final int percentile) {
		if (values.size() == 1) {
			return ((Integer) values.get(0)).intValue();
		} else if (percentile == 100) {
			return ((Integer) values.get(values.size() - 1)).intValue();
		} else {
			final float position = percentile / 100.0F * (float) (values.size() - 1);
			final int index = (int) position;
			final float indexPosition = (float) index;
			// An exact whole position picks that element itself.
			if (position == indexPosition) {
				return ((Integer) values.get(index)).intValue();
			} else {
				// Interpolate between the two neighbouring sorted values
				final int lower = (Integer) values.get(index);
				return ColorMath.lerp(position, indexPosition, ((Integer) values.get(index + 1)).intValue() - lower, lower);
			}
		}
	}

	@Override
	public final void bind (final View view) {
		// The binding is stored first because populateCells below reads it.
		TextView labelText = (this.binding = (CardItemBinding8) DataBindingUtil.bind(view)).labelText;
		final FragmentActivity activity = this.owner;
		Resources resources = activity.getResources();
		SowCardAttribute attribute = this.attribute;
		// The title resource is looked up by name from the attribute key; getIdentifier returns 0
		// when no such string exists.
		final int identifier = resources.getIdentifier("sowCard_item_".concat(attribute.key), "string", activity.getPackageName());
		String title;
		if (identifier != 0) {
			title = resources.getString(identifier);
		} else {
			RuntimeException exception = new RuntimeException("Unknown Sow Card Attribute type: " + attribute);
			// The error is reported but binding continues, with a title built from the key by
			// StringUtils.appendWords.
			JsonHelpers.reportException(exception, true);
			// Fall back to a title built from the attribute key
			Pattern pattern = StringUtils.pattern;
			final String key = attribute.key;
			StringBuilder builder = new StringBuilder(key.length() * 2);
			StringUtils.appendWords(key, builder, true);
			title = builder.toString();
		}

		labelText.setText(title);
		this.binding.cardView.setOnClickListener(this);
		this.binding.setLifecycleOwner(activity);
		CounterViewModel viewModel = this.viewModel;
		// Cells are filled once from the current history before the list callback is registered.
		this.populateCells(viewModel.counterHistory);
		viewModel.counterHistory.addOnListChangedCallback(new MultiCaseListener(11, this));
	}

	@Override
	public final int getLayoutId () {
		return 2131493505;
	}

	@Override
	public final void refresh () {
		CounterViewModel viewModel = (CounterViewModel) this.getViewModel(CounterViewModel.class);
		// The pig comes from counterA; when it is null, nothing is refreshed or loaded.
		Pig pig = (Pig) viewModel.counterA.getValue();
		if (pig != null) {
			pig.refreshOrThrow();
			Integer currentCycle = pig.getCurrentCycle();
			Integer cycleCount = currentCycle;
			// Without a current cycle, the count falls back to the highest cycle number stored for
			// this pig, which may itself be null.
			if (currentCycle == null) {
				cycleCount = DatabaseTables.SOW_CARD_CYCLES.forSowCardCyclesByPig(pig.getId()).scalarInt("MAX(cycle)");
			}

			viewModel.counterB.setValue(cycleCount);
			// Keep the selected cycle within the available cycles
			LiveData selected = viewModel.counter;
			Integer selectedCycle = (Integer) selected.getValue();
			// With 5 cycles and cycle 7 selected, counter is reset to 5. A null count or a null
			// selection also sets counter to the count. Selections at or below the count stay.
			if (cycleCount == null || selectedCycle == null || cycleCount < selectedCycle) {
				((androidx.lifecycle.MutableLiveData) selected).setValue(cycleCount);
			}

			// Loading goes through PenReminderKind.submitRunnable, with a newly opened database
			// session passed to the loader.
			PenReminderKind.submitRunnable(new SowCardCycleLoader(viewModel, pig, DatabaseManager.openSession()));
		}
	}

	/**
	 * Weight attributes go through WeightRecord.formatWeight with the unit flag. Other numbers use
	 * the default locale's NumberFormat with at most one fraction digit, rounded half up, so 12.25
	 * becomes "12.3" in an English locale. Dates use DateFormatter, anything else uses toString,
	 * and null stays null.
	 */
	public final String format (final Object value) {
		if ("weight".equals(this.attribute.unitType) && value instanceof Number) {
			CharSequence weight = WeightRecord.formatWeight(this.owner, ((Number) value).intValue(), this.imperial, 1000);
			return weight.toString();
		} else if (value instanceof Number) {
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(1);
			numberFormat.setRoundingMode(RoundingMode.HALF_UP);
			return numberFormat.format(value);
		} else if (value instanceof Date) {
			return DateFormatter.formatDateWithFlags(this.owner, (Date) value, false, 14);
		} else {
			return value == null ? null : value.toString();
		}
	}

	public final void populateCells (final ObservableList cycles) {
		// Collects only Integer values, which feed the quartile bounds; other number types never
		// get outlier bounds.
		ArrayList values = new ArrayList();
		Iterator iterator = cycles.iterator();

		while (iterator.hasNext()) {
			SowCardCycle cycle = (SowCardCycle) iterator.next();
			Object value = cycle.getValue(this.attribute.key);
			Descriptor descriptor = new Descriptor();
			descriptor.payload = value;
			if (value != null) {
				descriptor.label = this.format(value);
				if (this.attribute.unitType != null) {
					// The unit code is built only when the attribute has a unit type, and the
					// value must then be a Number.
					descriptor.code = SowCardAttribute.formatValue(this.owner, this.attribute, (Number) value);
				}
			} else {
				descriptor.label = null;
				descriptor.code = null;
			}

			// Hint shown in place of a missing value
			int hint;
			// Adopted-litter cycles get the first hint for the listed litter and slaughter
			// attributes. A cycle with slaughteredCount exactly 0 gets the same hint for the two
			// average-slaughter attributes. Every other case uses the second hint, whose id is
			// stored in descriptor.count.
			if (cycle.hasAdoptedLitter() && JsonHelpers.containsValue(this.attribute, SowCardAttribute.GestationDuration, SowCardAttribute.BornOn, SowCardAttribute.LivebornCount, SowCardAttribute.StillbornCount, SowCardAttribute.MummifiedCount, SowCardAttribute.AverageBirthWeight, SowCardAttribute.SowFarrowingWeight, SowCardAttribute.WeanedDropoutCount, SowCardAttribute.SlaughteredCount, SowCardAttribute.AverageSlaughterAge, SowCardAttribute.AverageSlaughterWeight)) {
				hint = 2131887129;
			} else if (cycle.getValue("slaughteredCount") != null && (Integer) cycle.getValue("slaughteredCount") == 0 && JsonHelpers.containsValue(this.attribute, SowCardAttribute.AverageSlaughterAge, SowCardAttribute.AverageSlaughterWeight)) {
				hint = 2131887129;
			} else {
				hint = 2131887130;
			}

			descriptor.count = hint;
			// A repeated cycle number replaces the earlier descriptor.
			this.cellsByCycle.put(cycle.getCycle(), descriptor);
			if (value instanceof Integer) {
				values.add((Integer) value);
			}
		}

		// Field holding the number of animals behind an averaged value, used as weight
		String countKey = null;
		if (this.attribute.equals(SowCardAttribute.AverageBirthWeight)) {
			countKey = "birthWeightCount";
		}

		if (this.attribute.equals(SowCardAttribute.WeanedAverageWeight)) {
			countKey = "weaningWeightCount";
		}

		if (this.attribute.equals(SowCardAttribute.AverageSlaughterAge) || this.attribute.equals(SowCardAttribute.AverageSlaughterWeight)) {
			countKey = "slaughterWeightCount";
		}

		Iterator modelIterator = cycles.iterator();
		double total = 0.0D;
		int weightSum = 0;

		while (modelIterator.hasNext()) {
			Model model = (SowCardCycle) modelIterator.next();
			Object value = model.getValue(this.attribute.key);
			if (value instanceof Number) {
				// With cycles of 1400 over 10 animals and 1600 over 5, total is 22000 and
				// weightSum is 15, so the average is about 1466.7. A cycle whose count field is
				// null is left out entirely.
				if (countKey != null) {
					Integer count = (Integer) model.getValue(countKey);
					if (count == null) {
						continue;
					}

					total += (double) (((Number) value).floatValue() * count.intValue());
					weightSum = count.intValue() + weightSum;
					continue;
				}

				// Attributes without a count field count each numeric cycle once, giving a plain
				// mean.
				total += (double) ((Number) value).floatValue();
				++weightSum;
			}
		}

		Double average;
		// weightSum of 0 (no numeric values, or all counts missing or zero) gives null instead of
		// dividing by zero.
		if (weightSum == 0) {
			average = null;
		} else {
			average = total / weightSum;
		}

		this.average = average;
		if (values.size() <= 3) {
			this.cycleBounds = null;
		} else {
			// Values outside the quartiles widened by the interquartile range are highlighted
			Collections.sort(values);
			// Sorted [2, 4, 6, 8, 10] gives quartiles 4 and 8 and a spread of 4. With factor 1 the
			// bounds are 0 to 12, and with factor 0.75 they are 1 to 11.
			float lowerQuartile = percentileValue(values, 25);
			float upperQuartile = percentileValue(values, 75);
			float spread = upperQuartile - lowerQuartile;
			int ordinal = this.attribute.ordinal();
			float factor;
			// Attributes with ordinals 8 and 9 use a narrower margin of 0.75 times the spread.
			if (ordinal != 8 && ordinal != 9) {
				factor = 1.0F;
			} else {
				factor = 0.75F;
			}

			Bounds bounds = new Bounds();
			spread *= factor;
			bounds.low = lowerQuartile - spread;
			bounds.high = upperQuartile + spread;
			this.cycleBounds = bounds;
		}

		Context context = this.owner;
		Double averageValue = this.average;
		// The summary views show only when an average exists; the unit text is hidden when
		// formatValue returns empty.
		if (averageValue != null) {
			String text = this.format(averageValue);
			this.binding.subtitleText.setText(text);
			this.binding.valueText.setVisibility(View.VISIBLE);
			this.binding.subtitleText.setVisibility(View.VISIBLE);
			text = SowCardAttribute.formatValue(context, this.attribute, this.average);
			if (!StringUtils.isEmpty(text)) {
				this.binding.unitText.setText(text);
				this.binding.unitText.setVisibility(View.VISIBLE);
			} else {
				this.binding.unitText.setVisibility(View.GONE);
			}
		} else {
			this.binding.valueText.setVisibility(View.GONE);
			this.binding.subtitleText.setVisibility(View.GONE);
			this.binding.unitText.setVisibility(View.GONE);
		}

		String cycleTitle = context.getString(R.string.sow_card, this.viewModel.counter.getValue());
		this.binding.noteText.setText(cycleTitle);
		CounterViewModel viewModel = this.viewModel;
		// The selected cycle's descriptor fills extraText. With no label, its hint id becomes the
		// hint, and with no descriptor at all the default id is set as text; both cases share the
		// same text appearance.
		Descriptor current = (Descriptor) this.cellsByCycle.get(viewModel.counter.getValue());
		if (current != null && current.label != null) {
			this.binding.extraText.setText(current.label);
			String code = current.code;
			if (code != null) {
				this.binding.footerText.setText(code);
				this.binding.footerText.setVisibility(View.VISIBLE);
			} else {
				this.binding.footerText.setVisibility(View.GONE);
			}
		} else {
			this.binding.footerText.setVisibility(View.GONE);
			if (current != null) {
				this.binding.extraText.setHint(current.count);
			} else {
				this.binding.extraText.setText(2131887130);
			}

			this.binding.extraText.setTextAppearance(context, 2131952150);
		}

		// Keep the header row and rebuild one row per cycle
		ViewGroup detailsLayout = this.binding.detailsLayout;
		// Assumes detailsLayout holds at least its header child.
		detailsLayout.removeViews(1, detailsLayout.getChildCount() - 1);
		Integer cycleCount = (Integer) viewModel.counterB.getValue();
		if (cycleCount != null) {
			TypedValue typedValue = new TypedValue();
			context.getTheme().resolveAttribute(16842806, typedValue, true);
			int primaryColor = ContextCompat.getColor(context, typedValue.resourceId);
			int selectedColor = ContextCompat.getColor(context, R.color.sow_card_detail);

			// Rows are added from the highest cycle down to 1, so the newest cycle comes first; a
			// count of zero or less adds no rows.
			int cycleNumber = cycleCount;
			while (cycleNumber > 0) {
				boolean selected;
				// equals compares against the boxed Integer held in counter.
				if (Integer.valueOf(cycleNumber).equals(viewModel.counter.getValue())) {
					selected = true;
				} else {
					selected = false;
				}

				RelativeLayout row = new RelativeLayout(context);
				row.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
				this.binding.detailsLayout.addView(row);
				TextView cycleLabel = new TextView(context);
				cycleLabel.setTextAppearance(context, 2131952150);
				if (selected) {
					cycleLabel.setTextColor(selectedColor);
				}

				RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-2, -2);
				labelParams.addRule(20, -1);
				cycleLabel.setLayoutParams(labelParams);
				cycleLabel.setText(context.getString(2131888380, Integer.valueOf(cycleNumber)));
				row.addView(cycleLabel);
				TextView valueView = new TextView(context);
				valueView.setTextAppearance(context, 2131952150);
				valueView.setGravity(8388613);
				RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(-2, -2);
				valueParams.addRule(21, -1);
				valueView.setLayoutParams(valueParams);
				Descriptor descriptor = (Descriptor) this.cellsByCycle.get(cycleNumber);
				if (descriptor != null) {
					if (descriptor.label != null) {
						SpannableStringBuilder builder = new SpannableStringBuilder(descriptor.label);
						ForegroundColorSpan colorSpan;
						if (selected) {
							colorSpan = new ForegroundColorSpan(selectedColor);
						} else {
							colorSpan = new ForegroundColorSpan(primaryColor);
						}

						// The whole label takes the selected colour or the primary colour.
						builder.setSpan(colorSpan, 0, builder.length(), 33);
						Object payload = descriptor.payload;
						// Only Integer payloads are checked against the bounds, matching how the
						// bounds were built from Integer values.
						if (payload instanceof Integer) {
							Bounds bounds = this.cycleBounds;
							if (bounds != null) {
								float number = ((Integer) payload).intValue();
								// Emphasize values outside the expected range
								if (number < bounds.low || number > bounds.high) {
									// An outlier recolours the cycle label unless it is the
									// selected one, and adds a style span over the value.
									if (!selected) {
										cycleLabel.setTextColor(primaryColor);
									}

									builder.setSpan(new StyleSpan(1), 0, builder.length(), 33);
								}
							}
						}

						// The unit code is appended after the spans were set.
						if (!StringUtils.isEmpty(descriptor.code)) {
							builder.append(" ").append(descriptor.code);
						}

						valueView.setText(builder);
					} else {
						valueView.setText((CharSequence) null);
					}

					// The hint id is set either way; a hint shows only while the text is empty.
					valueView.setHint(descriptor.count);
				} else {
					valueView.setHint(2131887130);
				}

				row.addView(valueView);
				cycleNumber--;
			}

			// The hint is hidden once any row was added; nothing here makes it visible again.
			if (this.binding.detailsLayout.getChildCount() > 1) {
				this.binding.cellsHint.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public final void onClick (final View view) {
		int animationTime = view.getResources().getInteger(17694720);
		TransitionSet transition = new AutoTransition();
		long duration = (long) animationTime;
		transition.setDuration(duration);
		// Starting the delayed transition before the visibility change lets TransitionManager
		// animate that change across the whole content view.
		TransitionManager.beginDelayedTransition((ViewGroup) this.owner.getWindow().getDecorView().findViewById(16908290), transition);
		// Collapsing rotates the icon from 180 back to 0 degrees and expanding from 0 to 180.
		// setFillAfter keeps the end angle, so the icon stays in step with the open state.
		if (this.binding.detailsLayout.getVisibility() == View.VISIBLE) {
			this.binding.detailsLayout.setVisibility(View.GONE);
			RotateAnimation collapseAnimation = new RotateAnimation(180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
			collapseAnimation.setDuration(duration);
			collapseAnimation.setFillAfter(true);
			collapseAnimation.setInterpolator(new AccelerateInterpolator());
			this.binding.iconImage.startAnimation(collapseAnimation);
		} else {
			this.binding.detailsLayout.setVisibility(View.VISIBLE);
			RotateAnimation expandAnimation = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
			expandAnimation.setDuration(duration);
			expandAnimation.setFillAfter(true);
			expandAnimation.setInterpolator(new AccelerateInterpolator());
			this.binding.iconImage.startAnimation(expandAnimation);
		}

	}
}
