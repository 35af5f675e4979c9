/*
 * Shows a list of days from DateRangeAdapter, placed around an optional highlight date taken from
 * the fragment arguments. onCreate picks the date range and the selected day. onCreateView builds
 * the list, with an optional date-picker header and a hint footer, attaches click and layout
 * listeners, and posts a scroller to run after layout. getHighlightDate is read by both of them,
 * so the arguments decide the range and the selection together.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import adapter.DateRangeAdapter;
import app.core.ApplicatorFilter;
import app.farm.util.JsonHelpers;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.ui.ItemClickListener;
import app.ui.LayoutChangeListener;

public class DateHighlightListFragment extends SyncAwareFragment {
    /**
     * Built in onCreate, which must run before onCreateView hands it to the ListView.
     */
    public DateRangeAdapter adapter;
    public TextView footerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Date highlightDate = getHighlightDate();
        // Uses the default window, from pastDate(14, 7) to the start of today, when there is no
        // highlight or the highlight is later than pastDate(7, 7). Otherwise the window runs from
        // the highlight shifted by -7 to the highlight shifted by +7, both in field 5.
        if (highlightDate == null || highlightDate.after(JsonHelpers.pastDate(7, 7))) {
            this.adapter = new DateRangeAdapter(getActivity(), JsonHelpers.pastDate(14, 7), JsonHelpers.startOfToday());
        } else {
            this.adapter = new DateRangeAdapter(getActivity(), JsonHelpers.addToDate(highlightDate, 5, -7), JsonHelpers.addToDate(highlightDate, 5, 7));
        }
        // selectedDate is set to the start of the highlighted day, or to null when there is no
        // highlight.
        this.adapter.selectedDate = highlightDate == null ? null : JsonHelpers.startOfDay(highlightDate);
        // The field was set directly on the adapter, so the list is told to redraw.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(2131493268, viewGroup, false);
        ListView listView = (ListView) viewInflate.findViewById(android.R.id.list);
        listView.setEmptyView(viewInflate.findViewById(android.R.id.empty));
        // Rows are anchored to the bottom of the list instead of the top.
        listView.setStackFromBottom(true);
        Bundle bundle2 = getArguments();
        // The header is added only when EnableDatePicker is true. With no arguments, there is no
        // header.
        if (bundle2 != null && bundle2.getBoolean("EnableDatePicker", false)) {
            View viewInflate2 = layoutInflater.inflate(2131493496, (ViewGroup) listView, false);
            ImageView imageView = (ImageView) viewInflate2.findViewById(android.R.id.icon);
            Context context = requireContext();
            FontAwesomeIcon fontAwesomeIcon = Icons.CALENDAR;
            IconDrawable iconDrawable = androidx.lifecycle.e0_2.r(fontAwesomeIcon, "metadata", context, fontAwesomeIcon);
            TypedValue typedValue = new TypedValue();
            // If the theme has no colorOnBackground, this throws NotFoundException, naming the
            // attribute id in hex.
            if (!context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnBackground, typedValue, true)) {
                throw new Resources.NotFoundException(ApplicatorFilter.concat("Resource attr ID #0x", Integer.toHexString(com.google.android.material.R.attr.colorOnBackground)));
            }
            // The calendar icon is tinted with the theme's colorOnBackground colour list.
            iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context, typedValue.resourceId));
            imageView.setImageDrawable(iconDrawable);
            listView.addHeaderView(viewInflate2);
        }
        this.footerView = (TextView) layoutInflater.inflate(2131493494, (ViewGroup) listView, false);
        Bundle bundle3 = getArguments();
        CharSequence hint = null;
        if (bundle3 != null) {
            // Hint may be a CharSequence, used as it is, or an Integer, read as a string resource.
            // Any other type, or no Hint at all, leaves the footer text null.
            Object obj = bundle3.get("Hint");
            if (obj instanceof CharSequence) {
                hint = (CharSequence) obj;
            } else if (obj instanceof Integer) {
                hint = getText(((Integer) obj).intValue());
            }
        }
        this.footerView.setText(hint);
        // The false flag makes the footer row not selectable.
        listView.addFooterView(this.footerView, null, false);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new ItemClickListener(3, this));
        listView.addOnLayoutChangeListener(new LayoutChangeListener(this, listView, 1));
        // Posted so the scroll runs after the list has been attached and measured.
        listView.post(new HighlightDateScroller(this, listView));
        return viewInflate;
    }

    public final Date getHighlightDate() {
        Bundle bundle = getArguments();
        // Highlight may hold epoch milliseconds as a Long or a Date. Any other type, or no key,
        // gives null.
        if (bundle != null && bundle.containsKey("Highlight")) {
            Object obj = bundle.get("Highlight");
            if (obj instanceof Long) {
                // -1 marks "no date highlighted"
                if (!JsonHelpers.equalsNullSafe(obj, -1L)) {
                    return new Date(((Long) obj).longValue());
                }
            } else if (obj instanceof Date) {
                return (Date) obj;
            }
        }
        return null;
    }
}
