/*
 * Binds one cursor row to an entry card. The row is loaded into several reusable readers, which
 * are passed to the binding as primary, secondary and tertiary items. A joined tag string is split
 * into an array. The status label gets its text, background colour and icon from the row's status
 * value. The readers are fields reused across binds, so each bind overwrites the previous row's
 * values; the owning adapter supplies the context for colour lookup.
 */
package adapter;

import app.ui.binding.EntryCardBinding;
import app.ui.binding.PigCardBinding5;

import app.bindings.CompoundDrawableHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pen;
import app.model.PicklistPig;
import app.model.Pig;
import app.model.WeightRecord;
import androidx.core.content.ContextCompat;
import app.farm.util.StringUtils;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import eu.renrinex.android.R;

public final class ObservationItemBinder extends CursorViewHolder {

    /** Stellt Werte der Situationsobservation bereit. */
    public final PicklistPig observationReader = new PicklistPig();

    /** Stellt die Werte des Tieres bereit. */
    public final Pig detail = new Pig();

    /**
     * Pen reader behind the secondary item, reloaded only for rows that have a pen id.
     */
    public final Pen weightRecord = new Pen();

    /** Stellt die Infos zur Wiegung bereit. */
    public final WeightRecord weightInfo = new WeightRecord();

    /**
     * Owning adapter, read for its context when status colours are resolved.
     */
    public final CursorRecyclerAdapter parentContext;

    public ObservationItemBinder(CursorRecyclerAdapter parentContext, EntryCardBinding binding) {
        super(binding);
        this.parentContext = parentContext;
    }

    @Override
    public void bindCursor(Cursor cursor, long id, int position) {
        // The pig is loaded first because its pen id decides whether the pen reader is used.
        this.detail.loadFromCursor(cursor);

        // Sets the pig on the binding and schedules a rebind
        EntryCardBinding entryBinding = (EntryCardBinding) this.binding;
        PigCardBinding5 cardBinding = (PigCardBinding5) entryBinding;
        cardBinding.setPrimaryItem(detail);

        // Rows without a pen clear the secondary item, so a recycled holder does not keep showing
        // the previous row's pen.
        if (detail.getPenId() != null) {
            weightRecord.loadFromCursor(cursor);
            ((EntryCardBinding) this.binding).setSecondaryItem(weightRecord);
        } else {
            ((EntryCardBinding) this.binding).setSecondaryItem(null);
        }

        weightInfo.loadFromCursor(cursor);
        // The weight reader is loaded for every row but shown only when a weight value exists;
        // otherwise it is cleared for the same recycling reason.
        if (weightInfo.getValue("weight") != null) {
            ((EntryCardBinding) this.binding).setTertiaryItem(weightInfo);
        } else {
            ((EntryCardBinding) this.binding).setTertiaryItem(null);
        }

        // The tag column is optional: when it is absent, tags are set to null, unlike an empty
        // value, which gives an empty array.
        int tagIndex = cursor.getColumnIndex("observationNames");
        if (tagIndex >= 0) {
            String tagValue = cursor.getString(tagIndex);
            String[] tagArray;
            if (StringUtils.isEmpty(tagValue)) {
                tagArray = new String[0];
            } else {
                // Splits by hand on the single separator character and keeps empty pieces,
                // including those between adjacent separators.
                Pattern pattern = Pattern.compile("\u241e");
                Matcher nativeMatcher = pattern.matcher(tagValue);
                List<String> split;
                if (!nativeMatcher.find()) {
                    // No separator found: the whole value is a single tag.
                    split = Collections.singletonList(tagValue.toString());
                } else {
                    ArrayList<String> matchList = new ArrayList<>(10);
                    int matcherEnd = 0;

                    do {
                        matchList.add(tagValue.subSequence(matcherEnd, nativeMatcher.start()).toString());
                        matcherEnd = nativeMatcher.end();
                    } while (nativeMatcher.find());

                    // Adds the tail after the last separator, which is empty when the value ends
                    // with a separator.
                    matchList.add(tagValue.subSequence(matcherEnd, tagValue.length()).toString());
                    split = matchList;
                }
                List<String> parts = split;

                // Drops trailing empty entries
                List<String> filteredParts;
                // Walks backwards to the last non-empty piece and keeps everything up to it, so a,
                // empty, b, empty becomes a, empty, b; if every piece is empty, the result is an
                // empty list.
                trimTrailing:
                {
                    if (!parts.isEmpty()) {
                        ListIterator<String> iterator = parts.listIterator(parts.size());

                        while (iterator.hasPrevious()) {
                            String it = iterator.previous();
                            if (it.length() != 0) {
                                filteredParts = new ArrayList<>(parts.subList(0, iterator.nextIndex() + 1));
                                break trimTrailing;
                            }
                        }
                    }

                    filteredParts = Collections.emptyList();
                }

                tagArray = filteredParts.toArray(new String[0]);
            }

            ((EntryCardBinding) this.binding).setTags(tagArray);
        } else {
            ((EntryCardBinding) this.binding).setTags(null);
        }

        // Loaded here because status and priority drive all the label styling below.
        this.observationReader.loadFromCursor(cursor);

        TextView valueText = ((EntryCardBinding) this.binding).valueText;
        String status = observationReader.getStatus();
        int statusText;
        // Text, colour and icon come from three separate switches on the same status: selected and
        // forced share text and icon but get different colours, and null or unknown statuses take
        // the default in each.
        if (status != null) {
            switch (status) {
                case "selected":
                case "forced":
                    statusText = 2131888181;
                    break;
                case "rejected":
                    statusText = 2131888182;
                    break;
                default:
                    statusText = 2131888173;
                    break;
            }
        } else {
            statusText = 2131888173;
        }
        valueText.setText(statusText);

        View statusView = ((EntryCardBinding) this.binding).valueText;
        // A new rounded drawable with corner size 12 is built on every bind and filled with the
        // status colour list.
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        Context context = parentContext.context;
        String colorStatus = observationReader.getStatus();
        int statusColor;
        if (colorStatus != null) {
            switch (colorStatus) {
                case "selected":
                    statusColor = 2131099914;
                    break;
                case "forced":
                    statusColor = 2131099998;
                    break;
                case "rejected":
                    statusColor = 2131100854;
                    break;
                default:
                    statusColor = 2131099975;
                    break;
            }
        } else {
            statusColor = 2131099975;
        }
        background.setFillColor(ContextCompat.getColorStateList(context, statusColor));
        background.setCornerSize(12.0F);
        statusView.setBackground(background);

        View labelView = ((EntryCardBinding) this.binding).labelText;
        // The label is hidden for any non-zero priority and shown for zero; the value is cast to
        // Integer and unboxed.
        Integer priority = (Integer) observationReader.getValue("priority");
        labelView.setVisibility(priority.intValue() != 0 ? View.GONE : View.VISIBLE);

        TextView iconText = ((EntryCardBinding) this.binding).valueText;
        String iconStatus = observationReader.getStatus();
        FontAwesomeIcon statusIcon;
        if (iconStatus != null) {
            switch (iconStatus) {
                case "selected":
                case "forced":
                    statusIcon = Icons.SELECTED;
                    break;
                case "rejected":
                    statusIcon = Icons.REJECTED;
                    break;
                default:
                    statusIcon = Icons.UNDECIDED;
                    break;
            }
        } else {
            statusIcon = Icons.UNDECIDED;
        }
        // The status icon goes on the same value text view, sized by the default icon dimension
        // resource.
        CompoundDrawableHelper.setIcon(iconText, statusIcon,
                ((EntryCardBinding) this.binding).getRoot().getResources().getDimension(R.dimen.icon_size_default), null);
    }
}
