/*
 * Renders three row layouts from one ResourceCursorAdapter, chosen by mode: 0 shows apiActions
 * rows with their last error, 1 shows pigs with a title, a sex icon, a pen and a birth date, and
 * any other value shows conflicting pigs with an image, a pen and a conflict reason. newView puts
 * left-hand icons on the text views once per view. bindView refills the text on every bind and
 * keeps those icons, so both methods must see the same mode and layout. reloadPending supplies the
 * mode-0 cursor, and createPigQuery builds a separate pig query. convertToString and getItem also
 * branch on mode.
 */
package adapter;

import app.api.action.ApiActions;
import app.renvotro.ReaderRegistry;
import app.databinding.text.DateFormatter;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.ApiAction;
import app.model.Pen;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.ui4.ClientUtils;
import eu.renrinex.android.R;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

public final class RecordCursorAdapter extends ResourceCursorAdapter {
    /**
     * Columns that mode 0 reads: _id is the row id that CursorAdapter requires, and the other
     * three feed bindView's type and error display.
     */
    public static final String[] PROJECTION = {"_id", "type", "lastErrorStatus", "lastErrorMessage"};
    /**
     * Fixed at construction; it selects the branch in newView, bindView and getItem, while
     * convertToString only special-cases 2.
     */
    public final int mode;

    /**
     * The layout must contain the views that the chosen mode looks up by id, or findViewById
     * returns null and the following calls on those views throw.
     */
    public RecordCursorAdapter(Context context, int layout, Cursor cursor, int flags, int mode) {
        super(context, layout, cursor, flags);
        this.mode = mode;
    }

    /**
     * Builds a PigQuery2 over pigs inner-joined to apiActionRelations and then to apiActions. The
     * conditions are built from the table and column names shown and the literals "Pig",
     * "unconfirmed" and the createPig action type.
     */
    public static PigQuery2 createPigQuery() {
        FieldRules pigsWithRelations = DatabaseTables.PIGS.innerJoinWhere("apiActionRelations",
                androidx.lifecycle.e0_2.j("apiActionRelations", "associationId", "pigs", "_id"),
                androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", "Pig"));
        SqlFilter[] actionFilters = {androidx.lifecycle.e0_2.j("apiActions", "_id", "apiActionRelations", "apiActionId"),
                androidx.lifecycle.e0_2.i("apiActions", "status", "unconfirmed"),
                androidx.lifecycle.e0_2.i("apiActions", "type", "leeo/v2/createPig")};
        FieldRules pigs = ModelFinder.selectAll(((QueryBuilder) pigsWithRelations).innerJoinWhere("apiActions", actionFilters), "pigs");
        return new PigQuery2(pigs, 0);
    }

    /**
     * Queries apiActions for rows whose status is "pending", limited to PROJECTION and ordered by
     * queuedAt, and swaps the result in as the adapter's cursor; these are exactly the columns
     * mode 0's bindView reads.
     */
    public void reloadPending(DatabaseSession databaseSession) {
        QueryBuilder queryBuilder = new QueryBuilder(PROJECTION);
        queryBuilder.from("apiActions");
        SqlFilter statusFilter = new SqlFilter("status");
        statusFilter.equalToValue("pending");
        SqlFilter[] filters = {statusFilter};
        ArrayList whereArgs = (ArrayList) queryBuilder.whereArgs;
        // Appends the single status filter to the where clause and to the whereArgs the builder
        // will query with.
        QueryBuilder.appendFilters(queryBuilder.whereClause, whereArgs, filters, true);
        queryBuilder.orderBy(null, "queuedAt", 1, false);
        // changeCursor closes the previous cursor, so no earlier reference to that cursor may be
        // used afterwards.
        changeCursor(queryBuilder.query(databaseSession));
    }

    @Override // android.widget.CursorAdapter
    public final void bindView(View view, Context context, Cursor cursor) {
        // Only the default branch uses this; -1 means the conflict reason matched none of the
        // three known strings.
        int reasonKind = -1;
        switch (this.mode) {
            case 0: {
                TextView typeText = (TextView) view.findViewById(android.R.id.text1);
                TextView statusText = (TextView) view.findViewById(android.R.id.text2);
                int statusIndex = cursor.getColumnIndex("lastErrorStatus");
                int messageIndex = cursor.getColumnIndex("lastErrorMessage");
                // A row with neither error column set is shown as normal: no icon, plus the
                // neutral status text and colour.
                if (cursor.isNull(statusIndex) && cursor.isNull(messageIndex)) {
                    typeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    statusText.setText(2131886190);
                    statusText.setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.record_cursor));
                } else {
                    // Otherwise an error icon goes on the type text, and the status text switches
                    // to the sync-status colour.
                    IconDrawable errorIcon = new IconDrawable(context, Icons.ERROR);
                    ClientUtils.applyStyle(context, R.dimen.small_icon, errorIcon, context, 2131099788);
                    typeText.setCompoundDrawablesWithIntrinsicBounds(errorIcon, null, null, null);
                    statusText.setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.notification_sync_status));
                    int errorStatus = cursor.getInt(statusIndex);
                    // Status 401 has its own message. Any other status gets the generic error
                    // text, and statuses of 400 or more also append the formatted status in
                    // parentheses: 503 gives generic text + " (" + formatted 503 + ")", while 0 or
                    // 399 gives the generic text alone.
                    if (errorStatus == 401) {
                        statusText.setText(2131886183);
                    } else {
                        statusText.setText(2131886189);
                        if (errorStatus >= 400) {
                            statusText.append(" (");
                            statusText.append(context.getString(2131886188, Integer.valueOf(errorStatus)));
                            statusText.append(")");
                        }
                    }
                }
                // ApiActions.describeAction turns the action type string into display text for
                // every row, with or without an error.
                typeText.setText(ApiActions.describeAction(1, context, cursor.getString(cursor.getColumnIndex("type"))));
                return;
            }
            case 1: {
                TextView earTagText = (TextView) view.findViewById(R.id.pig_earTagText);
                TextView nameText = (TextView) view.findViewById(R.id.pig_nameText);
                TextView bornOnText = (TextView) view.findViewById(R.id.pig_bornOnText);
                // getColumnIndexOrThrow throws IllegalArgumentException if the mode-1 cursor lacks
                // any of these columns.
                String earTag = cursor.getString(cursor.getColumnIndexOrThrow("earTag"));
                String code = cursor.getString(cursor.getColumnIndexOrThrow("code"));
                String breedRegistryCode = cursor.getString(cursor.getColumnIndexOrThrow("breedRegistryCode"));
                SpannableString title;
                // Title precedence is a non-blank code, then a non-empty breed registry code, then
                // the formatted ear tag, else no text. The code is tested with isBlank but the
                // registry code only with isEmpty, so code "  " with registry "AB12" shows "AB12".
                if (!StringUtils.isBlank(code)) {
                    title = new SpannableString(code);
                    title.setSpan(new StyleSpan(1), 0, title.length(), 0);
                } else if (!StringUtils.isEmpty(breedRegistryCode)) {
                    title = new SpannableString(breedRegistryCode);
                    title.setSpan(new StyleSpan(1), 0, title.length(), 0);
                } else if (earTag != null) {
                    title = ReaderRegistry.createTag(earTag, cursor.getString(cursor.getColumnIndexOrThrow("earTagFormat")),
                            cursor.getString(cursor.getColumnIndexOrThrow("formattedEarTag"))).getDisplayName();
                } else {
                    title = null;
                }
                earTagText.setText(title);
                // Only the exact string "male" gets the male icon; any other value, or null, gets
                // the female icon with the other colour resource.
                if (JsonHelpers.isEqual("male", cursor.getString(cursor.getColumnIndexOrThrow("sex")))) {
                    // Index 0 is the left drawable that newView set (the ear tag icon); it is
                    // kept, and the sex icon goes on the right.
                    Drawable drawable = earTagText.getCompoundDrawables()[0];
                    IconDrawable sexIcon = new IconDrawable(context, Icons.MALE);
                    sexIcon.setColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.item_detail_compound_icon_2));
                    sexIcon.setSize(context.getResources().getDimensionPixelSize(R.dimen.small_icon));
                    earTagText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, sexIcon, null);
                } else {
                    Drawable drawable = earTagText.getCompoundDrawables()[0];
                    IconDrawable sexIcon = new IconDrawable(context, Icons.FEMALE);
                    sexIcon.setColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.item_detail_compound_icon));
                    sexIcon.setSize(context.getResources().getDimensionPixelSize(R.dimen.small_icon));
                    earTagText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, sexIcon, null);
                }
                String penName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String penType = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                // A pen title is built when either the name or the type is present, and
                // Pen.buildTitle then receives the other one as null.
                if (penName == null && penType == null) {
                    nameText.setText(null);
                } else {
                    nameText.setText(Pen.buildTitle(context, penName, penType));
                }
                // A null date clears the text, so a recycled view does not keep the previous row's
                // birth date.
                Date bornOn = JsonHelpers.getDate(cursor, cursor.getColumnIndexOrThrow("bornOn"));
                if (bornOn == null) {
                    bornOnText.setText(null);
                } else {
                    bornOnText.setText(DateFormatter.formatDateWithFlags(context, bornOn, false, 24));
                }
                return;
            }
            default: {
                TextView earTagText = (TextView) view.findViewById(R.id.pig_earTagText);
                ImageView pigImage = (ImageView) view.findViewById(2131298465);
                TextView penText = (TextView) view.findViewById(R.id.transferred_location_text);
                TextView conflictText = (TextView) view.findViewById(2131296738);
                // The text comes from convertToString, which builds the code-or-ear-tag label only
                // in mode 2; other modes that reach this branch get the base CursorAdapter string.
                earTagText.setText(convertToString(cursor));
                // The cast relies on newView's default branch having put an IconDrawable on the
                // left.
                IconDrawable earTagIcon = (IconDrawable) earTagText.getCompoundDrawables()[0];
                int breedingPigIndex = cursor.getColumnIndex("breedingPig");
                // breedingPig is optional: getColumnIndex gives -1 when the column is absent, and
                // that row is coloured like a non-breeding pig.
                if (breedingPigIndex != -1 && cursor.getInt(breedingPigIndex) != 0) {
                    earTagIcon.setColor(context.getResources().getColor(2131100939));
                } else {
                    earTagIcon.setColor(-16777216);
                }
                AppHelper.bindImage(context, cursor, pigImage);
                penText.setText(cursor.getString(cursor.getColumnIndexOrThrow("pens_name")));
                int conflictCount = cursor.getInt(cursor.getColumnIndexOrThrow("conflict_count"));
                // More than one conflict shows a plural count string, so 3 formats the quantity
                // string with 3; with 0 or 1 conflicts, the single conflict_reasons value is
                // mapped to a message instead.
                if (conflictCount > 1) {
                    conflictText.setText(context.getResources().getQuantityString(2131755059, conflictCount, Integer.valueOf(conflictCount)));
                } else {
                    String conflictReasons = cursor.getString(cursor.getColumnIndexOrThrow("conflict_reasons"));
                    switch (conflictReasons) {
                        case "duplicate_current_ear_tag":
                            reasonKind = 0;
                            break;
                        case "duplicate_breed_registry_code":
                            reasonKind = 1;
                            break;
                        case "duplicate_current_code":
                            reasonKind = 2;
                            break;
                        default:
                            break;
                    }
                    switch (reasonKind) {
                        case 0:
                            conflictText.setText(2131887824);
                            break;
                        case 1:
                            conflictText.setText(2131887822);
                            break;
                        case 2:
                            conflictText.setText(2131887823);
                            break;
                        // An unrecognised reason clears the text, so a recycled view does not keep
                        // an old message.
                        default:
                            conflictText.setText(null);
                            break;
                    }
                }
                return;
            }
        }
    }

    @Override // android.widget.CursorAdapter
    public CharSequence convertToString(Cursor cursor) {
        // Mode 2 labels a pig by its non-blank code, else by its formatted ear tag, else null;
        // unlike mode 1, there is no breed registry fallback.
        if (this.mode == 2) {
            String string = cursor.getString(cursor.getColumnIndexOrThrow("code"));
            if (StringUtils.isBlank(string)) {
                String string2 = cursor.getString(cursor.getColumnIndexOrThrow("earTag"));
                if (string2 != null) {
                    return ReaderRegistry.createTag(string2, cursor.getString(cursor.getColumnIndexOrThrow("earTagFormat")), cursor.getString(cursor.getColumnIndexOrThrow("formattedEarTag"))).getDisplayName();
                }
                return null;
            }
            SpannableString spannableString = new SpannableString(string);
            spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 0);
            return spannableString;
        } else {
            return super.convertToString(cursor);
        }
    }

    @Override // android.widget.CursorAdapter
    public Object getItem(int i) {
        switch (this.mode) {
            case 0:
                Cursor cursor = getCursor();
                // This moves the adapter's shared cursor, so code iterating that same cursor loses
                // its position.
                cursor.moveToPosition(i);
                ApiAction apiAction = new ApiAction();
                apiAction.loadFromCursor(cursor);
                return apiAction;
            default:
                return super.getItem(i);
        }
    }

    @Override // android.widget.ResourceCursorAdapter
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                // The drawable padding is set once at creation; bindView only swaps the drawables.
                View newView = super.newView(context, cursor, viewGroup);
                ((TextView) newView.findViewById(16908308)).setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.margin));
                return newView;
            // Mode 1 puts ear tag, pen and birthday icons on the left of its three texts; bindView
            // keeps the ear tag icon when it adds the sex icon.
            case 1:
                View newView2 = super.newView(context, cursor, viewGroup);
                TextView textView = (TextView) newView2.findViewById(R.id.pig_earTagText);
                TextView textView2 = (TextView) newView2.findViewById(R.id.pig_nameText);
                TextView textView3 = (TextView) newView2.findViewById(R.id.pig_bornOnText);
                IconDrawable iconDrawable = new IconDrawable(context, Icons.EAR_TAG);
                iconDrawable.setSize(context.getResources().getDimensionPixelSize(R.dimen.small_icon));
                textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) iconDrawable, (Drawable) null, (Drawable) null, (Drawable) null);
                IconDrawable iconDrawable2 = androidx.lifecycle.e0_2.r(Icons.PEN, "metadata", context, Icons.PEN);
                iconDrawable2.setSize(context.getResources().getDimensionPixelSize(R.dimen.small_icon));
                textView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) iconDrawable2, (Drawable) null, (Drawable) null, (Drawable) null);
                IconDrawable iconDrawable3 = androidx.lifecycle.e0_2.r(Icons.BIRTHDAY, "metadata", context, Icons.BIRTHDAY);
                iconDrawable3.setSize(context.getResources().getDimensionPixelSize(R.dimen.small_icon));
                textView3.setCompoundDrawablesWithIntrinsicBounds((Drawable) iconDrawable3, (Drawable) null, (Drawable) null, (Drawable) null);
                return newView2;
            default:
                // The default layout gets plain IconDrawables, which bindView later recolours by
                // casting the ear tag text's left drawable.
                View newView3 = super.newView(context, cursor, viewGroup);
                TextView textView4 = (TextView) newView3.findViewById(R.id.pig_earTagText);
                TextView textView5 = (TextView) newView3.findViewById(R.id.transferred_location_text);
                IconDrawable iconDrawable4 = new IconDrawable(context, Icons.EAR_TAG);
                iconDrawable4.setSize(context.getResources().getDimensionPixelSize(R.dimen.small_icon));
                textView4.setCompoundDrawablesWithIntrinsicBounds((Drawable) iconDrawable4, (Drawable) null, (Drawable) null, (Drawable) null);
                IconDrawable iconDrawable5 = new IconDrawable(context, Icons.PEN);
                iconDrawable5.setSize(context.getResources().getDimensionPixelSize(R.dimen.small_icon));
                textView5.setCompoundDrawablesWithIntrinsicBounds((Drawable) iconDrawable5, (Drawable) null, (Drawable) null, (Drawable) null);
                return newView3;
        }
    }
}
