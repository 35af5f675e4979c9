/*
 * Lists pigs from a cursor in a fixed row layout, reusing one Pig object that each bindView
 * reloads from the current row. swapCursor caches the indexes of four extra columns that bindView
 * reads by index, so a cursor must be swapped in before rows are bound. newView sets the icons
 * that never change, once per created row. bindView sets everything that depends on the row: name
 * and death icon, gender icon, creation date, weight colour and the adoption pen label.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import app.bindings.WeightChartBinder;
import app.ui4.ClientUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.Pig;
import app.databinding.text.DateFormatter;
import app.farm.util.JsonHelpers;
import kotlin.jvm.internal.Intrinsics;
import eu.renrinex.android.R;

public final class PenListAdapter extends ResourceCursorAdapter {
    public final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * Shared across all rows; it only holds the values of the row being bound.
     */
    public final Pig state = new Pig();
    public int nameColumn;
    public int adoptionColumn;
    public int penNameColumn;
    public int weightColumn;

    public PenListAdapter(androidx.appcompat.app.AppCompatActivity activity) {
        // Starts without a cursor and with flags 0, so the adapter neither requeries automatically
        // nor observes content changes.
        super(activity, 2131493311, (Cursor)null, 0);
        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        Pig pig = state;
        pig.loadFromCursor(cursor);
        TextView textView = (TextView)view.findViewById(2131297937);
        ImageView imageView = (ImageView)view.findViewById(2131298465);
        // Dead pigs show the death observation name from its cached column with a dead icon;
        // living pigs show the display name.
        if (pig.isDead()) {
            FontAwesomeIcon fontAwesomeIcon = Icons.DEAD;
            androidx.appcompat.app.AppCompatActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(fontAwesomeIcon, "metadata");
            IconDrawable iconDrawable = new IconDrawable(activity, fontAwesomeIcon);
            iconDrawable.setSize(activity.getResources().getDimensionPixelSize(2131165385));
            iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(activity, R.color.summary_apply_tinted_icon));
            textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
            textView.setText(cursor.getString(nameColumn));
            textView.setHint(2131886766);
        } else {
            // Rows are recycled, so the dead icon must be cleared explicitly or it would stay from
            // an earlier dead pig.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setText(pig.getDisplayName());
            textView.setHint(2131887130);
        }
        // Male, then female, then unknown gender; each uses the same size resource and differs
        // only in icon and colour.
        if (pig.isMale()) {
            FontAwesomeIcon fontAwesomeIcon = Icons.MALE;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fontAwesomeIcon, "metadata");
            IconDrawable iconDrawable = new IconDrawable(context, fontAwesomeIcon);
            ClientUtils.applyStyle(context, 2131165371, iconDrawable, context, 2131100611);
            imageView.setImageDrawable(iconDrawable);
        } else if (pig.isFemale()) {
            FontAwesomeIcon fontAwesomeIcon = Icons.FEMALE;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fontAwesomeIcon, "metadata");
            IconDrawable iconDrawable = new IconDrawable(context, fontAwesomeIcon);
            ClientUtils.applyStyle(context, 2131165371, iconDrawable, context, 2131099887);
            imageView.setImageDrawable(iconDrawable);
        } else {
            FontAwesomeIcon fontAwesomeIcon = Icons.UNKNOWN_GENDER;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fontAwesomeIcon, "metadata");
            IconDrawable iconDrawable = new IconDrawable(context, fontAwesomeIcon);
            ClientUtils.applyStyle(context, 2131165371, iconDrawable, context, 2131099916);
            imageView.setImageDrawable(iconDrawable);
        }
        ((TextView)view.findViewById(2131296785)).setText(DateFormatter.formatDateAdaptive(context, pig.getCreatedAt(), true));
        // The weight is passed as an Integer together with the pig's age in days, and
        // WeightChartBinder decides the text colour.
        Integer integerFromCursor = JsonHelpers.getIntegerFromCursor(cursor, weightColumn);
        WeightChartBinder.setWeightTextColor((TextView)view.findViewById(2131299024), integerFromCursor, pig.getAgeInDays());
        TextView textView2 = (TextView)view.findViewById(2131296380);
        // A non-zero _adoptionSow value shows the pen name label; otherwise the label is set to
        // GONE so it takes no space.
        if (cursor.getInt(adoptionColumn) != 0) {
            textView2.setText(cursor.getString(penNameColumn));
            textView2.setVisibility(0);
        } else {
            textView2.setVisibility(8);
        }
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        // Indexes are cached before super.swapCursor because swapping notifies observers and can
        // trigger bindView with the new cursor. A missing column throws IllegalArgumentException.
        if (cursor != null) {
            weightColumn = cursor.getColumnIndexOrThrow("weight");
            nameColumn = cursor.getColumnIndexOrThrow("deathObservationName");
            adoptionColumn = cursor.getColumnIndexOrThrow("_adoptionSow");
            penNameColumn = cursor.getColumnIndexOrThrow("pens_name");
        } else {
            weightColumn = nameColumn = adoptionColumn = penNameColumn = -1;
        }
        return super.swapCursor(cursor);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The weight and adoption icons do not depend on the row, so they are attached once here
        // instead of on every bind.
        View newView = super.newView(context, cursor, parent);
        TextView textView = (TextView)newView.findViewById(2131299024);
        FontAwesomeIcon fontAwesomeIcon = Icons.WEIGHT;
        androidx.appcompat.app.AppCompatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(fontAwesomeIcon, "metadata");
        IconDrawable iconDrawable = new IconDrawable(activity, fontAwesomeIcon);
        iconDrawable.setSize(activity.getResources().getDimensionPixelSize(2131165385));
        iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(activity, R.color.item_status_3));
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        textView = (TextView)newView.findViewById(2131296380);
        fontAwesomeIcon = Icons.ADOPTION;
        Intrinsics.checkNotNullParameter(fontAwesomeIcon, "metadata");
        iconDrawable = new IconDrawable(activity, fontAwesomeIcon);
        iconDrawable.setSize(activity.getResources().getDimensionPixelSize(2131165385));
        iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(activity, R.color.text_view_bindings3_metadata_icon));
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        return newView;
    }
}
