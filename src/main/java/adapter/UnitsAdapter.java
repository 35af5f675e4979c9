/*
 * Recycler list adapter for feed weight rows, each with a unit spinner, a remaining-amount label
 * and an action button. The unit system is read once in the constructor. Every bind stamps that
 * choice onto the row's state before handing the state to the binding. onCreateViewHolder fills
 * each spinner with labels built from ChoiceAdapter.choices, in list order, so spinner positions
 * line up with the codes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import app.model.WeightRecord;
import app.pigs.FeedWeightState;
import app.ui.binding.FormFieldBinding;
import app.ui.binding.FormFieldsBinding;
import app.ui2.SelectionListener2;
import app.ui4.ClickActionListener;
import app.ui4.PenReminderKind;

import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class UnitsAdapter extends ListAdapter {
  public LifecycleOwner lifecycleOwner;
  public final boolean imperial;

  @Override
  public final void onBindViewHolder(ViewHolder viewHolder, int position) {
    SpinnerBindingHolder holder = (SpinnerBindingHolder) viewHolder;
    Context ctx = holder.binding.getRoot().getContext();
    FeedWeightState state = (FeedWeightState) this.getItem(position);
    // The updating flag and the unit both come from the adapter-wide imperial setting and
    // overwrite whatever the state held: imperial rows get unit 3, metric rows get unit 2.
    state.updating = this.imperial;
    if (this.imperial) {
      state.setUnit(3);
    } else {
      state.setUnit(2);
    }

    // Same work as the generated binding's state setter
    FormFieldBinding bindingImpl = (FormFieldBinding) holder.binding;
    bindingImpl.setState(state);
    // A null remaining amount hides the label. Otherwise the value is truncated by intValue, so
    // 2.7 is formatted as 2, and the label is shown.
    Number maxTotal = state.parent.getFeedPlanRemaining(state.feed);
    if (maxTotal != null) {
      int maximum = maxTotal.intValue();
      holder.binding.labelText.setText(
        ctx.getString(
          2131887052,
          new Object[]{WeightRecord.formatWeight(ctx, Integer.valueOf(maximum), this.imperial, 10000)}
        )
      );
      holder.binding.labelText.setVisibility(View.VISIBLE);
    } else {
      holder.binding.labelText.setText(null);
      holder.binding.labelText.setVisibility(View.GONE);
    }

    // Only metric rows get a spinner listener, so on imperial rows a spinner change does not reach
    // the state.
    if (!this.imperial) {
      holder.binding.spinner.setOnItemSelectedListener(new SelectionListener2(9, state));
    }

    // A new listener is set on each bind, carrying this row's state and position and replacing the
    // one left from the row previously shown.
    holder.binding.actionButton.setOnClickListener(new ClickActionListener(state, this, position, 4));
  }

  @Override
  public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    FormFieldsBinding binding = (FormFieldsBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_feed_release_item, parent, false);
    binding.setLifecycleOwner(this.lifecycleOwner);
    Context ctx = parent.getContext();
    ArrayList<Integer> items = ChoiceAdapter.choices;
    // The label list is presized to the number of choices. Codes 1, 2 and 3 map to fixed texts and
    // any other code adds a null label, keeping label positions aligned with the codes. With
    // choices 2 then 1, the labels are the text for 2, then the text for 1.
    ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

    for (int choice : items) {
      CharSequence text = null;
      if (choice == 1) {
        text = ctx.getText(2131887120);
      } else if (choice == 2) {
        text = ctx.getText(2131887189);
      } else if (choice == 3) {
        text = ctx.getText(2131887925);
      }

      labels.add(text);
    }

    ArrayAdapter adapter = new ChoiceAdapter(ctx, android.R.layout.simple_spinner_item, labels);
    // The open drop-down shows single-choice rows, while the closed spinner uses the simple item
    // layout.
    adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
    binding.spinner.setAdapter(adapter);
    return new SpinnerBindingHolder(binding);
  }

  public UnitsAdapter(Context context) {
    super(new DiffCallback(9));
    // Only the exact string "imperial" selects imperial units; any other value, including null,
    // means metric.
    this.imperial = kotlin.jvm.internal.Intrinsics.areEqual("imperial", PenReminderKind.session.getUnitSystem(context));
    // When the context is not a LifecycleOwner, the owner is null and the bindings get no
    // lifecycle owner.
    this.lifecycleOwner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
  }
}
