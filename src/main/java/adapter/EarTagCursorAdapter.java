/*
 * Fills each list row from a cursor with a slaughter ear tag, plus either a linked pig's styled
 * name and sex icon or the display name parsed from the raw ear tag. Both static readers load the
 * same cursor row at the start of bindView, and the rest of the method reads from them and from
 * that cursor. newView puts a default ear tag icon on the label, and bindView replaces it with an
 * icon chosen and tinted by whether the row has a pig, a raw tag or neither.
 */
package adapter;

import app.bindings.CompoundDrawableHelper;
import app.drawables.IconHolder;
import app.helpers.AppHelper;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.Pig;
import app.model.SlaughterTransportPig;
import app.renvotro.ReaderRegistry;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;
import eu.renrinex.android.R;

public final class EarTagCursorAdapter extends ResourceCursorAdapter {
    /**
     * Shared by every instance of this adapter; each bindView overwrites both readers with the
     * current row, so their values hold only during that call.
     */
    public static final SlaughterTransportPig earTagReader = new SlaughterTransportPig();
    public static final Pig animalReader = new Pig();

    public long lastId;
    /**
     * When set, rows with a raw ear tag but no pig get their icon tinted with the theme's tertiary
     * text color.
     */
    public boolean useBlankColor;

    @Override
    public final void bindView(View view, Context context, Cursor cursor)
    {
        earTagReader.loadFromCursor(cursor);
        animalReader.loadFromCursor(cursor);

        TextView labelView = (TextView)view.findViewById(2131298730);
        TextView tagView = (TextView)view.findViewById(2131298541);
        ImageView iconView = (ImageView)view.findViewById(2131298465);

        tagView.setText(earTagReader.getFormattedSlaughterTag());
        // A linked pig takes priority, so the raw earTag column is not shown even if it has a
        // value.
        if (earTagReader.getPigId() != null) {
            labelView.setHint(2131887128);
            labelView.setText(animalReader.getStyledName());
            AppHelper.setSexIcon(context, cursor, iconView);
            iconView.setVisibility(View.VISIBLE);

        } else {
            String earTag = (String)earTagReader.getValue("earTag");
            labelView.setHint(2131888345);
            // A null earTag leaves the label empty so only the hint shows; otherwise the string is
            // parsed into a tag for display.
            labelView.setText((earTag == null) ? null : ReaderRegistry.createTagFromString(earTag).getDisplayName());
            iconView.setVisibility(View.GONE);
        }

        IconHolder icon;
        // Three cases: no pig and no raw tag gives the unknown-tag icon; no pig with a raw tag and
        // useBlankColor gives the tertiary tint; every other case, including a linked pig, is
        // tinted from the pig's dead and breeding flags.
        if ((earTagReader.getPigId() == null) && (((String)earTagReader.getValue("earTag")) == null)) {
            icon = new IconHolder(context, Icons.UNKNOWN_EAR_TAG);
        } else {
            icon = new IconHolder(context, Icons.EAR_TAG);
            if ((earTagReader.getPigId() == null) && useBlankColor) {
                TypedValue tv = new TypedValue();
                Context tintContext = (Context) icon.context;
                // The attribute is resolved against the icon's context theme, and a theme without
                // it throws instead of falling back to a default color.
                if (!tintContext.getTheme().resolveAttribute(android.R.attr.textColorTertiary, tv, true)) {
                    throw new Resources.NotFoundException(("Resource attr ID #0x" +
                            Integer.toHexString(android.R.attr.textColorTertiary)));
                } else {
                    ColorStateList tintList = androidx.core.content.ContextCompat.getColorStateList(tintContext, tv.resourceId);
                    ((IconDrawable) icon.drawable).applyTintList(tintList);
                }
            } else {
                boolean tintColor = animalReader.isDead();
                IconDrawable drawable = (IconDrawable) icon.drawable;
                // Only a dead breeding pig gets the gender style color list; a living pig or a
                // dead non-breeding one gets a fixed tint color.
                if (tintColor && animalReader.isBreedingPig()) {
                    drawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context, R.color.gender_style_n2));
                } else {
                    drawable.setTintColor(-16777216);
                }
            }
        }

        // Sized after tinting and set as the start drawable, replacing the icon newView placed on
        // the label.
        icon.setIconSize(2131165371);
        labelView.setCompoundDrawablesWithIntrinsicBounds((IconDrawable) icon.drawable, null, null, null);
    }

    public EarTagCursorAdapter(Context context, int layout, Cursor cursor, int flags) {
        super(context, layout, cursor, flags);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        // The superclass inflates the layout given to the constructor; the icon set here stays
        // until bindView runs.
        View view = super.newView(context, cursor, parent);

        TextView labelView = (TextView)view.findViewById(2131298730);
        CompoundDrawableHelper.applyStartIcon(labelView, Icons.EAR_TAG, context.getResources().getDimension(2131165385), null);

        return view;
    }

}
