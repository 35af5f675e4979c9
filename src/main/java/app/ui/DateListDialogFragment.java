/*
 * Shows a dialog listing days from a DateRangeAdapter so the user can pick an insemination date.
 * onCreate builds the adapter around the "Highlight" argument and marks that day as selected.
 * onCreateView wraps it in a ListView with an optional calendar header (when "EnableDatePicker" is
 * true), a hint footer, and listeners from ItemClickListener, LayoutChangeListener and
 * SelectedDateScroller; the first two read back the adapter and footerView fields. A picked day
 * goes through selectDate into the owner's InseminationRecord, and both picking and cancelling
 * restart the BarcodeCallback shown in inseminate_content.
 */
package app.ui;

import eu.renrinex.android.R;

import app.farm.InseminationRecord;
import app.farm.util.JsonHelpers;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import adapter.DateRangeAdapter;
import app.ui2.BarcodeCallback;
import app.ui2.InseminationFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

/**
 * Lists dates for insemination. The owner, either l0 or getActivity(), must be an InseminationFragment or
 * the casts throw.
 */
public class DateListDialogFragment extends BaseDialogFragment {

    /**
     * Created in onCreateView; LayoutChangeListener kind 0 resizes its height on each layout of
     * the list.
     */
    public TextView footerView;
    /**
     * Set in onCreate, before onCreateView attaches it; ItemClickListener maps clicked positions
     * to its days array.
     */
    public DateRangeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The style is set before super.onCreate so it is in place when the dialog is built.
        this.setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog);

        super.onCreate(savedInstanceState);
        Date originalDate = this.getHighlightDate();
        // A highlight not after pastDate(7, 7) gets a range from addToDate(highlight, 5, -7) to
        // addToDate(highlight, 5, 7); a missing or later highlight falls back to pastDate(14, 7)
        // up to startOfToday().
        if (originalDate != null && !originalDate.after(JsonHelpers.pastDate(7, 7))) {
            this.adapter = new DateRangeAdapter(this.getActivity(), JsonHelpers.addToDate(originalDate, 5, -7), JsonHelpers.addToDate(originalDate, 5, 7));
        } else {
            this.adapter = new DateRangeAdapter(this.getActivity(), JsonHelpers.pastDate(14, 7), JsonHelpers.startOfToday());
        }
        DateRangeAdapter adapter = this.adapter;
        Date today;
        if (originalDate == null) {
            today = null;
        } else {
            today = JsonHelpers.startOfDay(originalDate);
        }
        // selectedDate holds the highlight truncated by startOfDay, or null when there is none;
        // notifyDataSetChanged redraws the rows after the change.
        adapter.selectedDate = today;
        adapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492985, container, false);
        ListView listView = view.findViewById(android.R.id.list);

        listView.setEmptyView(view.findViewById(android.R.id.empty));
        listView.setStackFromBottom(true);

        Bundle args = getArguments();

        // The header becomes list position 0, which is why ItemClickListener opens the picker on
        // position 0 and shifts later positions down by one.
        if (args != null && args.getBoolean("EnableDatePicker", false)) {
            View header = inflater.inflate(2131493496, listView, false);
            ImageView imageView = (ImageView) header.findViewById(android.R.id.icon);

            Context context = this.requireContext();

            IconDrawable drawable = androidx.lifecycle.e0_2.r(Icons.CALENDAR, "metadata", context, Icons.CALENDAR);
            drawable.setSize(context.getResources().getDimensionPixelSize(2131165371));
            TypedValue typedValue = new TypedValue();
            // Throws when the theme cannot resolve colorOnBackground, instead of tinting with an
            // unresolved id.
            if (!context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnBackground, typedValue, true)) {
                throw new Resources.NotFoundException("Resource attr ID #0x" + Integer.toHexString(com.google.android.material.R.attr.colorOnBackground));
            }
            drawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context, typedValue.resourceId));

            imageView.setImageDrawable(drawable);
            listView.addHeaderView(header);
        }

        this.footerView = (TextView) inflater.inflate(2131493494, listView, false);

        Bundle bundle = getArguments();
        CharSequence hint = null;
        if (bundle != null) {
            // Hint may be text or a string resource id; any other value, or no arguments at all,
            // leaves the footer text empty.
            Object currentHint = bundle.get("Hint");
            if (currentHint instanceof CharSequence) {
                hint = (CharSequence) currentHint;
            } else if (currentHint instanceof Integer) {
                hint = this.getText((Integer) currentHint);
            }
        }
        this.footerView.setText(hint);
        // Added with isSelectable false, so the footer is not offered as a selectable list item.
        listView.addFooterView(this.footerView, null, false);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new ItemClickListener(0, this));
        listView.addOnLayoutChangeListener(new LayoutChangeListener(this, listView, 0));
        // Posted, so SelectedDateScroller runs from the message queue after this view has been
        // returned and attached.
        listView.post(new SelectedDateScroller(this, listView));

        view.setMinimumWidth(this.getResources().getDimensionPixelSize(R.dimen.date_list_item_min_width));
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A window feature has to be requested before the dialog's content is set; the null
            // check skips the request when there is no window.
            dialog.getWindow().requestFeature(1);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The parent fragment is tried before the activity; when neither is an
        // InseminationFragment owner, cancelling restarts nothing.
        androidx.fragment.app.Fragment fragment = getParentFragment();
        if (fragment != null) {
            androidx.fragment.app.Fragment childFragment = ((InseminationFragment) fragment).getChildFragmentManager().findFragmentById(R.id.inseminate_content);
            if (childFragment instanceof BarcodeCallback) {
                ((BarcodeCallback) childFragment).startReader();
            }
        } else if ((Object) this.getActivity() instanceof InseminationFragment) {
            androidx.fragment.app.Fragment childFragment = ((InseminationFragment) (Object) this.getActivity()).getChildFragmentManager().findFragmentById(R.id.inseminate_content);
            if (childFragment instanceof BarcodeCallback) {
                ((BarcodeCallback) childFragment).startReader();
            }
        }
    }

    public Date getHighlightDate() {
        Bundle args = getArguments();
        // Highlight is accepted as epoch milliseconds (Long) or as a Date; any other type returns
        // null, as a missing key does.
        if (args != null && args.containsKey("Highlight")) {
            Object object = args.get("Highlight");
            if (object instanceof Long) {
                return new Date((Long) object);
            }
            if (object instanceof Date) {
                return (Date) object;
            }
        }
        return null;
    }

    /**
     * Writes the date, refreshes the child, then closes. With neither l0 nor getActivity() present it
     * returns without closing.
     */
    public void selectDate(Date date) {
        androidx.fragment.app.Fragment fragment = getParentFragment();
        if (fragment != null) {
            // The date is written into the owner's model before the scanner child is restarted and
            // the dialog dismissed.
            InseminationFragment owner = (InseminationFragment) fragment;
            ((InseminationRecord) owner.getModel()).inseminationDate.set(date);
            androidx.fragment.app.Fragment childFragment = owner.getChildFragmentManager().findFragmentById(R.id.inseminate_content);
            if (childFragment instanceof BarcodeCallback) {
                ((BarcodeCallback) childFragment).startReader();
            }
        } else if ((Object) this.getActivity() instanceof InseminationFragment) {
            InseminationFragment owner = (InseminationFragment) (Object) this.getActivity();
            ((InseminationRecord) owner.getModel()).inseminationDate.set(date);
            androidx.fragment.app.Fragment childFragment = owner.getChildFragmentManager().findFragmentById(R.id.inseminate_content);
            if (childFragment instanceof BarcodeCallback) {
                ((BarcodeCallback) childFragment).startReader();
            }
        } else {
            return;
        }
        this.dismiss();
    }
}
