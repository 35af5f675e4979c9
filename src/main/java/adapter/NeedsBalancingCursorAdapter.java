/*
 * Cursor list whose rows carry a balance icon driven by each row's needsBalancing column. Holder
 * creation goes through createHintHolder, overridden here to put the balance icon and its style on
 * the superclass holder once. bindItem then only sets the icon's visibility, after the superclass
 * has bound the row.
 */
package adapter;

import app.ui.binding.BaseEventItemBinding;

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

public final class NeedsBalancingCursorAdapter extends CursorItemAdapter {

    public NeedsBalancingCursorAdapter(final Context context, final Cursor cursor, final int flags) {
        super(context, cursor, flags);
    }

    /**
     * Routes creation through the overridden createHintHolder so every holder gets the icon.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHintHolder(parent, viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Cursor cursor, long itemId, int position) {
        TextInfoBinder infoBinder = (TextInfoBinder) viewHolder;
        Intrinsics.checkNotNullParameter(infoBinder, "viewHolder");
        Intrinsics.checkNotNullParameter(cursor, "cursor");

        super.bindItem(infoBinder, cursor, itemId, position);
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no
        // needsBalancing column.
        int valueIndex = cursor.getColumnIndexOrThrow("needsBalancing");
        // The icon is hidden (8, View.GONE) when needsBalancing is true and shown (0,
        // View.VISIBLE) when it is false.
        Boolean needsBalancing = JsonHelpers.getBooleanFromCursor(cursor, valueIndex);

        ((BaseEventItemBinding) infoBinder.binding).iconView.setVisibility(needsBalancing ? 8 : 0);
    }

    @Override
    public TextInfoBinder createHintHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextInfoBinder infoBinder = super.createHintHolder(parent, viewType);
        AppCompatImageView imageView = ((BaseEventItemBinding) infoBinder.binding).iconView;
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        FontAwesomeIcon icon = Icons.BALANCE;
        IconDrawable drawable = androidx.lifecycle.e0_2.r(icon, "metadata", context, icon);
        ClientUtils.applyStyle(context, 2131165371, drawable, context, 2131100940);
        imageView.setImageDrawable(drawable);

        return infoBinder;
    }
}
