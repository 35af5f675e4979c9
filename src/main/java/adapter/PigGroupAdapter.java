/*
 * RecyclerView cursor adapter that shows each pig group row as a title and a quantity. With a
 * group info source, the title is built from the row's pig type and an age range derived from its
 * earliest and latest birth dates; without one, it is the row's name. swapCursor caches the column
 * indexes that bindItem reads. Each bind also stores the row's position and id on the holder for
 * selection.
 */
package adapter;

import app.selection.BoundItem;

import app.ui.binding.TwoTextBinding;
import app.farm.util.JsonHelpers;

import app.ui2.GroupedPigListFragment;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.Date;

public final class PigGroupAdapter extends CursorRecyclerAdapter {

    /**
     * Column indexes cached by swapCursor for the current cursor.
     */
    public int idColumn;
    public int nameColumn;
    public int quantityColumn;
    /**
     * When non-null, titles become type and age text, and the name column becomes optional.
     */
    public GroupInfoSource groupInfo;
    /**
     * Plural resource for a word after the count; 0 shows the bare number.
     */
    public int pluralRes;

    public PigGroupAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflates the row with data binding and ties the binding to the base adapter's lifecycle
        // owner.
        TwoTextBinding binding = (TwoTextBinding) DataBindingUtil.inflate(inflater, 2131493239, parent, false);
        binding.setLifecycleOwner(owner);
        if (!TextUtils.isEmpty(null)) {
            binding.primaryText.setHint(null);
        }
        ItemViewHolder holder = new ItemViewHolder(binding);
        return holder;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder_, Cursor cursor, long id, int position) {
        ItemViewHolder holder = (ItemViewHolder) holder_;
        GroupInfoSource wrapper = groupInfo;

        TwoTextBinding binding = holder.binding;

        if (wrapper != null) {
            TextView primaryText = binding.primaryText;
            // These lookups throw if the cursor lacks the pig type or either birth date column.
            String type = cursor.getString(cursor.getColumnIndexOrThrow("pig_type"));
            // Ages are measured against the shared clock's current time.
            Date visit = JsonHelpers.clock.now();
            Date earliestDate = JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(cursor,
                    cursor.getColumnIndexOrThrow("pigGroupInfo_earliestBornOn")));
            Integer earliestDays = null;

            // A missing date leaves its day count null.
            if (earliestDate != null) {
                earliestDays = JsonHelpers.daysBetween(earliestDate, visit);
            }

            Date latestDate = JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(cursor,
                    cursor.getColumnIndexOrThrow("pigGroupInfo_latestBornOn")));
            Integer latestDays = null;
            if (latestDate != null) {
                latestDays = JsonHelpers.daysBetween(latestDate, visit);
            }

            Fragment fragment = (GroupedPigListFragment) wrapper.fragment;

            String typeLabel;
            // Each known type maps to its own string; any other value throws
            // IllegalArgumentException.
            switch (type) {
                case "breeding":
                    typeLabel = fragment.requireContext().getResources().getString(2131887784);
                    break;
                case "farrowing":
                    typeLabel = fragment.requireContext().getResources().getString(2131887785);
                    break;
                case "finisher":
                    typeLabel = fragment.requireContext().getResources().getString(2131887786);
                    break;
                case "nursery":
                    typeLabel = fragment.requireContext().getResources().getString(2131887787);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid type param value");
            }

            String ageLabel;
            // No dates give a fixed string; only an earliest date gives the plural of its count;
            // two different counts give range text with the latest count first; otherwise the
            // latest count's plural is used. Example: earliest 40 days and latest 12 give a range
            // with 12 and 40, while both at 12 give the plural for 12.
            if ((latestDays == null) && (earliestDays == null)) {
                ageLabel = fragment.requireContext().getResources().getString(2131887792);
            } else if (latestDays == null) {
                ageLabel = fragment.requireContext().getResources().getQuantityString(2131755060,
                        earliestDays.intValue(), earliestDays);
            } else if (earliestDays != null && !JsonHelpers.equalsNullSafe(earliestDays, latestDays)) {
                ageLabel = fragment.requireContext().getResources().getString(2131887261, latestDays, earliestDays);
            } else {
                ageLabel = fragment.requireContext().getResources().getQuantityString(2131755060,
                        latestDays.intValue(), latestDays);
            }

            primaryText.setText(typeLabel + ", " + ageLabel);
        } else {
            // Without group info, the title is the name column, which swapCursor required in that
            // case.
            binding.primaryText.setText(cursor.getString(nameColumn));
        }

        CharSequence countText;
        int quantity = cursor.getInt(quantityColumn);
        // The quantity is formatted for the locale, for example 1234 as 1,234 in English, with the
        // plural word appended when pluralRes is set.
        if (pluralRes == 0) {
            countText = NumberFormat.getInstance().format(quantity);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(NumberFormat.getInstance().format(quantity)).append(" ");
            builder.append(context.getResources().getQuantityText(pluralRes, quantity));
            countText = builder;
        }
        binding.secondaryText.setText(countText);

        // A new BoundItem on every bind keeps the holder's selection key matched to the row it now
        // shows.
        holder.boundItem = new BoundItem(position, id);
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // A null cursor leaves the previous indexes in place.
        if (cursor != null) {
            int columnIndex;

            columnIndex = cursor.getColumnIndexOrThrow(BaseColumns._ID);
            idColumn = columnIndex;

            int nameColumnPos;
            // Set groupInfo before swapping in a cursor: name is required only without it, and
            // with it a missing column gives -1.
            if (groupInfo == null) {
                nameColumnPos = cursor.getColumnIndexOrThrow("name");
            } else {
                nameColumnPos = cursor.getColumnIndex("name"); // optional
            }
            nameColumn = nameColumnPos;

            columnIndex = cursor.getColumnIndexOrThrow("quantity");
            quantityColumn = columnIndex;
        }
        return super.swapCursor(cursor);
    }
}
