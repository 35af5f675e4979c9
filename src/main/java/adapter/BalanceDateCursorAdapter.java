/*
 * Marks list rows whose model has a recent balance date with a balance icon. onCreateViewHolder
 * sets the icon drawable and its style once per holder. bindItem then only toggles the icon's
 * visibility for each row, after the superclass has bound the common row content.
 */
package adapter;

import app.ui.binding.BaseEventItemBinding;

import app.db.Model;

import app.farm.util.JsonHelpers;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;

import app.ui4.ClientUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

public final class BalanceDateCursorAdapter extends SelectionCursorAdapter {

    public BalanceDateCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    /**
     * The holder is cast to PigGroupCursorBinder before the null checks, so a holder of another
     * type fails with ClassCastException first. super.bindItem runs before pigReader is read.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Cursor cursor, long itemId, int position) {
        PigGroupCursorBinder binder = (PigGroupCursorBinder) viewHolder;
        Intrinsics.checkNotNullParameter(binder, "viewHolder");
        Intrinsics.checkNotNullParameter(cursor, "cursor");

        super.bindItem(binder, cursor, itemId, position);

        AppCompatImageView imageView = ((BaseEventItemBinding) binder.binding).iconView;
        Model model = binder.pigReader;
        Date date1 = (Date) model.getValue("balanceAt");
        // 8 and 0 are View.GONE and View.VISIBLE. The icon stays gone when balanceAt is null or is
        // not after the cut-off from JsonHelpers.pastDate(3, 6), so a missing date hides it rather
        // than failing.
        int visibility = 8;

        if(date1 != null && ((Date) model.getValue("balanceAt")).after(JsonHelpers.pastDate(3, 6))) {
            visibility = 0;
        }

        imageView.setVisibility(visibility);
    }

    @Override
    public PigGroupCursorBinder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        PigGroupCursorBinder binder = super.onCreateViewHolder(parent, viewType);
        AppCompatImageView imageView = ((BaseEventItemBinding) binder.binding).iconView;
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        FontAwesomeIcon icon = Icons.BALANCE;
        IconDrawable drawable = androidx.lifecycle.e0_2.r(icon, "metadata", context, icon);
        ClientUtils.applyStyle(context, 2131165371, drawable, context, 2131100940);
        imageView.setImageDrawable(drawable);

        return binder;
    }
}
