/*
 * Cursor adapter for pig search rows that flags and labels rows matching the dialog's query.
 * Before each reload the dialog sets query and matcher. Binding then tests the pig code against
 * the regex, then the breed registry code. For queries of five or more characters it also does a
 * case-sensitive substring test on the ear tag's raw id. The first hit decides the row's match,
 * which is exact when the value equals the query ignoring case.
 */
package app.ui;

import adapter.CardCursorViewHolder;
import adapter.PigCursorAdapter;
import adapter.PigSelectionAdapter;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import app.renvotro.RfidTag;
import app.auth.SupportMessage;
import app.helpers.Match;
import app.icons2.Icons;
import app.model.Pig;
import kotlin.text.Regex;
import app.ui.binding.PartialPigListBinding;
import eu.renrinex.android.R;


public final class PigSearchAdapter extends PigCursorAdapter {

    /**
     * Raw search text used for the exact-match test and the ear tag substring test.
     */
    public String query;
    public Regex matcher;

    @Override
    public final CardCursorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardCursorViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Search rows get no per-row action listener, leaving only the adapter's click handling.
        holder.actionListener = null;
        return holder;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        PigSelectionAdapter viewHolder = (PigSelectionAdapter) holder;
        // The base binding fills pigRecord from the cursor row, which the matching below reads.
        bindViewHolder(viewHolder, position, position);

        Pig pig = viewHolder.pigRecord;
        String query = this.query;
        Regex matcher = this.matcher;
        Match match;
        // With no matcher yet, no row is marked as matched.
        if (matcher != null) {
            String code = pig.getCode();
            if (code != null && matcher.matches(code)) {
                match = new Match("code", code.equalsIgnoreCase(query));
            } else {
                String breedRegistryCode = pig.getBreedRegistryCode();
                if (breedRegistryCode != null && matcher.matches(breedRegistryCode)) {
                    match = new Match("breedRegistryCode", breedRegistryCode.equalsIgnoreCase(query));
                } else if (query.length() >= 5) {
                    RfidTag earTag = pig.getParsedEarTag();
                    String tagNumber;
                    if (earTag != null) {
                        tagNumber = earTag.getRawId();
                    } else {
                        tagNumber = null;
                    }

                    // The last argument false makes this containment test case-sensitive, unlike
                    // the exact test beside it.
                    if (tagNumber != null && kotlin.text.StringsKt.contains(tagNumber, query, false)) {
                        match = new Match("earTag", tagNumber.equalsIgnoreCase(query));
                    } else {
                        match = null;
                    }
                } else {
                    match = null;
                }
            }
        } else {
            match = null;
        }

        boolean matched = match != null;
        // selected and the icon follow the match for every row, duplicates included.
        viewHolder.selected = matched;
        viewHolder.updateIcon((app.ui.binding.PigItemBaseBinding) viewHolder.binding10, matched);
        // Label the row with the matched attribute, coloured by whether the match is exact.
        if (!pig.isDuplicate() && match != null) {
            Context context = this.context;
            boolean exact = match.exact;
            CharSequence text = context.getText(exact ? 2131888270 : 2131888264);
            String attribute = match.attribute;
            // A code match shows the plain text. Other attributes append their localized name, or
            // the escaped attribute key when no string resource exists, in parentheses.
            if (!attribute.equals("code")) {
                CharSequence attributeName = SupportMessage.findStringResource(context, pig.model.name, attribute);
                CharSequence label = attributeName == null ? SupportMessage.escapeString(attribute, true) : attributeName;
                text = text + " (" + label + ")";
            }
            viewHolder.setLabelText(text, Icons.SEARCH_MATCH, androidx.core.content.ContextCompat.getColorStateList(context, exact ? R.color.pig_search_exact : R.color.pig_search_not_exact));
            return;
        }
        // The label is cleared so a recycled holder does not keep a previous row's match label.
        viewHolder.setLabelText(null, null, null);
    }

    public PigSearchAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }
}
