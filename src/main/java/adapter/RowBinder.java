/*
 * Binds cursor rows for several lists through one holder class. Each constructor wires a different
 * binding and seeds state and helper, and bindCursor sends each row to one private method per view
 * type. Most paths reload reusable model objects from the current row and pass them to the
 * binding. The pig-count path keeps one counter per row id in a map on the list's dialog view
 * model, so counts survive rebinding. The treatment-step path builds its status text from several
 * optional columns.
 */
package adapter;

import eu.renrinex.android.R;

import app.databinding.text.DateFormatter;
import app.databinding.text.IconStack;
import app.farm.util.JsonHelpers;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.CustomerLocation;
import app.model.Pig;
import app.model.PigDistribution;
import app.model.PigSample;
import app.model.Room;
import app.model.state.MovedPigGroupViewModel;
import app.model.state.PenListViewModel;
import app.model.state.PenStatus;
import app.pigs.CounterPair;
import app.pigs.DialogViewModel;
import app.pigs.SelectionViewModel3;
import app.ui.binding.AmountInputBinding;
import app.ui.binding.BaseCountBinding;
import app.ui.binding.CardCountBinding;
import app.ui.binding.ContentBinding;
import app.ui.binding.DetailRowBinding;
import app.ui.binding.InfoRowBinding;
import app.ui.binding.ListItemCustomerLocationBinding;
import app.ui.binding.ReceiptRowBinding;
import app.ui.binding.StatsCardBinding;
import app.ui.binding.WeightInputBinding;
import app.model.AiBoar;
import app.model.Breed;

import androidx.databinding.ObservableInt;

import android.database.Cursor;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * One holder for eight row layouts. The constructor used fixes viewType, and viewType picks the
 * bind method. The types of state and helper depend on viewType, so every cast below relies on the
 * matching constructor having set them.
 */
public final class RowBinder extends CursorBindingViewHolder {
    /**
     * Constructors set 0 stats card, 1 detail row, 2 content, 3 amount input, 4 receipt, 5 info
     * row, 6 count card, 7 boar.
     */
    public final int viewType;
    /**
     * Not final because bindPigs replaces it with the counter stored for each row's id.
     */
    public Object state;
    public final Object helper;

    public RowBinder(StatsCardBinding binding) {
        super(binding);
        viewType = 0;

        state = new PigDistribution();
        helper = new MovedPigGroupViewModel();
        // The view model is attached once here, and bindFeedName only refreshes it from each row.
        binding.setViewModel((MovedPigGroupViewModel) helper);
    }

    public RowBinder(DetailRowBinding binding) {
        super(binding);
        viewType = 1;

        state = new PigSample();
        helper = new Pig();
    }

    public RowBinder(ListPigAdapter listPigAdapter, AmountInputBinding binding) {
        super(binding);
        viewType = 3;

        // The adapter is kept instead of its listener because bindPigs checks the listener on each
        // bind, when it may still be null.
        helper = listPigAdapter;

        // Each handler is set for both clicks and touches on its button, with 0 and 1 telling plus
        // from minus.
        CounterHandler plusHandler = new CounterHandler(this, listPigAdapter.handler, 0);
        CounterHandler minusHandler = new CounterHandler(this, listPigAdapter.handler, 1);

        binding.plusButton.setOnClickListener(plusHandler);
        binding.plusButton.setOnTouchListener(plusHandler);

        binding.minusButton.setOnClickListener(minusHandler);
        binding.minusButton.setOnTouchListener(minusHandler);
    }

    public RowBinder(BaseCountBinding binding, Integer selectedPosition) {
        super(binding);
        viewType = 6;

        // state holds the binding itself, and bindSustainedApplications casts it to the count-card
        // types.
        state = binding;
        // The selected adapter position. It may be null, in which case no card gets the selected
        // stroke.
        helper = selectedPosition;
    }

    public RowBinder(ReceiptRowBinding binding) {
        super(binding, binding.getRoot());
        viewType = 4;

        state = new PigSample();
        helper = new Pig();
    }

    public RowBinder(MetricPigAdapter adapter, ContentBinding timers) {
        super(timers);
        viewType = 2;

        state = new CustomerLocation();
        // The selection view model is configured once from the adapter's fields. The first and
        // second selections take !metric and expanded as they are when the holder is created.
        SelectionViewModel3 selectionViewModel = new SelectionViewModel3();
        selectionViewModel.setSelecting(adapter.imperial);
        selectionViewModel.setSelectionData(adapter.viewState);
        selectionViewModel.getFirstSelection().set(!adapter.metric);
        selectionViewModel.getSecondSelection().set(adapter.expanded);
        helper = selectionViewModel;

        // The icon is set only here, so it depends on expanded at creation time.
        if (adapter.expanded) {
            timers.contentBinding.iconView.setImageDrawable(IconStack.create(
                    timers.contentBinding.iconView.getContext(),
                    R.color.quantity,
                    Colors.BRAND,
                    Icons.PIG));
        }
    }

    public RowBinder(MultiTypeAdapter3 list3Adapter, InfoRowBinding penName) {
        super(penName);
        viewType = 5;

        helper = list3Adapter;
        state = new Room();
    }

    /**
     * viewType 7: an AI boar row. The boar and its breed are reloaded from each cursor row.
     */
    public RowBinder(WeightInputBinding binding) {
        super(binding);
        viewType = 7;

        state = new AiBoar();
        helper = new Breed();
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int position) {
        // Type 6, and any value not listed, goes to the default branch.
        switch (viewType) {

            case 0:
                bindFeedName(cursor, id, position);
                break;

            case 1:
                bindDetail(cursor, id, position);
                break;

            case 2:
                bindTimers(cursor, id, position);
                break;

            case 3:
                bindPigs(cursor, id, position);
                break;

            case 4:
                bindPlanSlots(cursor, id, position);
                break;

            case 5:
                bindPicklistSummary(cursor, id, position);
                break;

            case 7:
                bindBoar(cursor, id, position);
                break;

            default:
                bindSustainedApplications(cursor, id, position);
        }
    }

    /**
     * Treatment-step card. A row is pending when the administration id column is missing or null.
     * Pending rows say what comes next, and given rows show dose, unit and date. Only a pending
     * row at the selected position gets the dark stroke, and non-pending rows get a light gray
     * background.
     */
    private void bindSustainedApplications(Cursor cursor, long id, int position) {
        // This local is the step number from the position column and becomes the card count. It
        // shadows the field this.state, which holds the binding.
        int state = cursor.getInt(cursor.getColumnIndexOrThrow("position"));

        CardCountBinding loading = (CardCountBinding) this.state;
        String description = cursor.getString(cursor.getColumnIndexOrThrow("treatmentStep_description_translation"));
        loading.setSubtitle(description);
        ((BaseCountBinding) this.state).setCount(state);

        boolean isPending = cursor.getColumnIndex("drugAdministrations__id") == -1 || cursor.isNull(cursor.getColumnIndex("drugAdministrations__id"));
        String text;
        if (isPending) {
            // The interval is in seconds: it is added as seconds for the due date and divided by
            // 3600 with truncation for the after-interval text, so 5400 shows as 1.
            int interval_sum = cursor.getInt(cursor.getColumnIndexOrThrow("treatmentStep_interval_sum"));
            boolean optional = cursor.getInt(cursor.getColumnIndexOrThrow("optional")) != 0;
            int progress_current = cursor.getColumnIndex("progress_current");
            // Without a progress column, the text depends on whether the treatment has a start
            // date.
            if (progress_current == -1) {
                int startedAtColumn = cursor.getColumnIndex("treatmentStartedAt");
                Date treatmentStartedAt = startedAtColumn > -1 ? JsonHelpers.getDateFromCursor(cursor, startedAtColumn) : null;

                if (treatmentStartedAt == null) { // treatment not active
                    if (state == 1) { // first step
                        ((BaseCountBinding) this.state).firstText.setText(R.string.cart_apply_treatment);
                    } else {
                        String units_single = ((BaseCountBinding) this.state).getRoot().getResources().getString(R.string.cart_after_interval, interval_sum / 3600L);
                        ((BaseCountBinding) this.state).firstText.setText(units_single);
                    }
                } else { // treatment active
                    // Due date is the treatment start plus the step interval.
                    Date dueAt = JsonHelpers.addToDate(treatmentStartedAt, Calendar.SECOND, interval_sum);
                    String formatted = DateFormatter.formatDateWithFlags(((BaseCountBinding) this.state).getRoot().getContext(), dueAt, true, 0);
                    String value = ((BaseCountBinding) this.state).getRoot().getResources().getString(R.string.cart_at_date, formatted);
                    ((BaseCountBinding) this.state).firstText.setText(value);
                }
            } else {
                int applicationsCount = cursor.getInt(progress_current);
                int treatment_progress_ready = cursor.getInt(cursor.getColumnIndexOrThrow("treatment_progress_ready"));
                // Order matters. With 0 given and 0 ready, the interval branch must come before
                // the greater-or-equal test, which would otherwise mark the step complete. Example
                // with ready 3: 1 given shows 1 of 3, and 3 given shows complete.
                if (state == 1 && applicationsCount == 0) {
                    ((BaseCountBinding) this.state).firstText.setText(R.string.cart_apply_treatment);
                } else if (applicationsCount == 0 && treatment_progress_ready == 0) {
                    String intervalText = ((BaseCountBinding) this.state).getRoot().getResources().getString(R.string.cart_after_interval, interval_sum / 3600L);
                    ((BaseCountBinding) this.state).firstText.setText(intervalText);
                } else if (applicationsCount >= treatment_progress_ready) {
                    ((BaseCountBinding) this.state).firstText.setText(R.string.cart_complete);
                    // A completed step is drawn like a given one: gray background and no selection
                    // stroke.
                    isPending = false;
                } else {
                    ((BaseCountBinding) this.state).firstText.setText(((BaseCountBinding) this.state).getRoot().getResources().getString(R.string.cart_completed_count, applicationsCount, treatment_progress_ready));
                }
            }

            // The optional suffix is appended to whichever pending text was chosen above.
            if (optional) {
                ((BaseCountBinding) this.state).firstText.append(" (" + ((BaseCountBinding) this.state).getRoot().getResources().getString(R.string.cart_optional) + ")");
            }
        } else {
            float drugAdministrations_quantity = cursor.getFloat(cursor.getColumnIndexOrThrow("drugAdministrations_quantity"));
            String unit = cursor.getString(cursor.getColumnIndexOrThrow("unit"));
            String unitText;
            if (unit == null) {
                // The plural form is chosen from the truncated count, but a fractional amount
                // between 1 and 2 uses 2. Example: 1.5 truncates to 1 and becomes 2, so it is not
                // singular, while 0.5 uses the form for 0.
                int quantity = (int) drugAdministrations_quantity;
                if (quantity == 1 && drugAdministrations_quantity != 1.0f) {
                    quantity = 2;
                }
                unitText = ((BaseCountBinding) this.state).getRoot().getResources().getQuantityString(R.plurals.value_tablets, quantity, drugAdministrations_quantity);
            } else if (unit.equals("milliliter")) {
                unitText = ((BaseCountBinding) this.state).getRoot().getResources().getString(R.string.value_milliliters);
            } else if (unit.equals("milligram")) {
                unitText = ((BaseCountBinding) this.state).getRoot().getResources().getString(R.string.value_milligrams);
            } else {
                unitText = unit;
            }

            Date createdAt = JsonHelpers.getDateFromCursor(cursor, cursor.getColumnIndexOrThrow("drugAdministrations_createdAt"));
            String dateText = DateFormatter.formatDateWithFlags(((BaseCountBinding) this.state).getRoot().getContext(), createdAt, true, 0);
            // The quantity is formatted with the default-locale NumberFormat, so the decimal
            // separator follows the device locale.
            text = ((BaseCountBinding) this.state).getRoot().getResources().getString(R.string.value_drug_quantity_unit_with_date, NumberFormat.getInstance().format(drugAdministrations_quantity), unitText, dateText);
            ((BaseCountBinding) this.state).firstText.setText(text);
        }

        Integer selectedPosition = (Integer) helper;
        // The Integer is unboxed only after the null check, so a null selection means no stroke.
        if (isPending && selectedPosition != null && selectedPosition == position) {
            ((BaseCountBinding) this.state).cardView.setStrokeColor(androidx.core.content.ContextCompat.getColor(((BaseCountBinding) this.state).getRoot().getContext(), R.color.gray_darkest));
        } else {
            ((BaseCountBinding) this.state).cardView.setStrokeColor(null);
        }

        if (isPending) {
            ((BaseCountBinding) this.state).cardView.setCardBackgroundColor(null);
        } else {
            ((BaseCountBinding) this.state).cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(((BaseCountBinding) this.state).getRoot().getContext(), R.color.gray_lighter));
        }
    }

    private void bindPicklistSummary(Cursor cursor, long id, int position) {
        ((Room) state).loadFromCursor(cursor);
        ((InfoRowBinding) binding).setRoom((Room) state);
        // helper is the list adapter, and its source is expected to be a PenListViewModel.
        MultiTypeAdapter3 adapter = (MultiTypeAdapter3) helper;
        PenListViewModel viewModel = (PenListViewModel) adapter.source;
        Room room = (Room) state;
        PenStatus item;
        // Pick-list counts are built only while the view model has a selection. Otherwise the row
        // gets a null item.
        if (!viewModel.selection.isEmpty()) {
            long roomId = room.id().longValue();
            String name = room.getName();
            int selectedCount = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__selectedCount"));
            int forcedCount = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__forcedCount"));
            int rejectedCount = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__rejectedCount"));
            int remainingMustGoCount = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__remainingMustGoCount"));
            int remainingEligibleCount = cursor.getInt(cursor.getColumnIndexOrThrow("picklistSummary__remainingEligibleCount"));
            int totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount"));
            item = new PenStatus(viewModel, roomId, name, selectedCount, forcedCount, rejectedCount, remainingMustGoCount, remainingEligibleCount, totalCount);
        } else {
            item = null;
        }
        ((InfoRowBinding) binding).bindItem(item);
    }

    private void bindPlanSlots(Cursor cursor, long id, int position) {
        // This local shadows the binding field with its receipt-row type.
        ReceiptRowBinding binding = (ReceiptRowBinding) this.binding;

        ((PigSample) state).loadFromCursor(cursor);
        ((Pig) helper).loadFromCursor(cursor);

        binding.setSample((PigSample) state);
        binding.setItem((Pig) helper);
    }

    private void bindPigs(Cursor cursor, long id, int position) {
        // With no listener nothing is bound, and no counter is created for this id.
        if (((ListPigAdapter) helper).listener == null)
            return;
        int pigCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigCount"));

        // Looking the counter up by row id keeps a user's edits when the row is rebound or
        // recycled.
        state = ((ListPigAdapter) helper).listener.pigCounterState.get(id);

        if (state == null) {
            // A new counter starts at the row's pig count and is registered with the listener's
            // refresh task, so its changes reach the dialog.
            CounterPair counter = new CounterPair(pigCount);
            this.state = counter;
            DialogViewModel listener = ((ListPigAdapter) helper).listener;
            listener.pigCounterState.put(id, counter);
            counter.getChangeNotifier().addOnPropertyChangedCallback(listener.refreshTask);
        } else {
            ObservableInt counter0 = ((CounterPair) state).getFirst();
            int oldCount = counter0.get();
            // When the row's count changes, the second counter is reset to the new count unless it
            // is above both the old and new counts. Example: old 10, new 8, second 5 gives 8,
            // while a second of 15 stays 15.
            if (pigCount != oldCount) {
                int oldMaxCount = Math.max(oldCount, pigCount);
                ObservableInt counter1 = ((CounterPair) state).getSecond();
                if (oldMaxCount >= counter1.get()) {
                    counter1.set(pigCount);
                }
                counter0.set(pigCount);
            }
        }

        AmountInputBinding binding = (AmountInputBinding) this.binding;
        binding.setAmountState((CounterPair) this.state);

        int nameIndex = cursor.getColumnIndexOrThrow("name");

        // The count label shows the row's name column, not a number.
        binding.countLabel.setText(cursor.getString(nameIndex));
    }

    /**
     * The loaded location is pushed into the view model before the view model is attached to the
     * binding.
     */
    private void bindTimers(Cursor cursor, long id, int position) {
        ((CustomerLocation) state).loadFromCursor(cursor);
        ((SelectionViewModel3) helper).getSelectionResult().setValue((CustomerLocation) state);
        ((ListItemCustomerLocationBinding) binding).setViewModel((SelectionViewModel3) helper);
    }

    private void bindDetail(Cursor cursor, long id, int position) {
        ((PigSample) state).loadFromCursor(cursor);
        ((Pig) helper).loadFromCursor(cursor);

        DetailRowBinding binding = (DetailRowBinding) this.binding;
        binding.setRecord((PigSample) state);
        binding.setExtras((Pig) helper);
        // executePendingBindings applies the new values at once, so the row is not measured or
        // drawn with the previous row's data.
        binding.executePendingBindings();
    }

    private void bindBoar(Cursor cursor, long id, int position) {
        ((AiBoar) state).loadFromCursor(cursor);
        ((Breed) helper).loadFromCursor(cursor);

        WeightInputBinding binding = (WeightInputBinding) this.binding;
        binding.setViewModel((AiBoar) state);
        binding.setFragmentData((Breed) helper);
        // Applied at once for the same reason as in bindDetail.
        binding.executePendingBindings();
    }

    /**
     * The subtitle is the name value of the reloaded distribution, and the view model attached at
     * construction is refreshed from the same row.
     */
    private void bindFeedName(Cursor cursor, long id, int position) {
        ((PigDistribution) state).loadFromCursor(cursor);

        ((StatsCardBinding) binding).setSubtitle((String) ((PigDistribution) state).getValue("name"));

        ((MovedPigGroupViewModel) helper).applyCursor(cursor);
    }
}
