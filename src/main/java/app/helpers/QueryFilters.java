/*
 * Adds free-text search rules to a FieldRules query. The text is split into words, and a double-
 * or single-quoted phrase counts as one word. For each word, one rule is added that LIKE-matches
 * that word against every given column. The String-based entry points first wrap each column name
 * in a new SqlFilter.
 */
package app.helpers;

import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class QueryFilters {
    /**
     * Matches, in order of preference, a double-quoted phrase, a single-quoted phrase, or a run of
     * non-space characters. LastGroupValue turns each match into the word string.
     */
    public static final Regex TOKEN_PATTERN = new Regex("\"([^\"]*)\"|'([^']*)'|(\\S+)");

    public static final FieldRules applySearchColumns(FieldRules queryable, String q, SqlFilter... columns) {
        Sequence tokens;
        // Null or blank text returns the query unchanged, without freezing it.
        if (q != null && !StringsKt.isBlank(q)) {
            Sequence matches = TOKEN_PATTERN.findAll(q, 0);
            LastGroupValue toToken = new LastGroupValue();
            tokens = SequencesKt.map(matches, toToken);
        } else {
            tokens = null;
        }
        if (tokens == null) {
            return queryable;
        }
        // The cast needs queryable to be an app.db.QueryBuilder. Each withRule result replaces
        // result, so the rules build up in word order.
        FieldRules result = ((QueryBuilder) queryable).freeze();
        for (Iterator iterator = tokens.iterator(); iterator.hasNext();) {
            String token = (String) iterator.next();
            ArrayList arrayList = new ArrayList<>(columns.length);
            for (SqlFilter sqlFilter : columns) {
                sqlFilter.like(token, true, true);
                arrayList.add(sqlFilter);
            }
            SqlFilter[] sqlFilterArr = (SqlFilter[]) arrayList.toArray(new SqlFilter[0]);
            result = result.withRule(Arrays.copyOf(sqlFilterArr, sqlFilterArr.length));
        }
        return result;
    }

    /** applySearchColumns under the name the observation search calls. */
    public static final FieldRules matching(FieldRules queryable, String q, SqlFilter... columns) {
        return applySearchColumns(queryable, q, columns);
    }

    /** applySearchTerms under the name the treatment picker calls. */
    public static final FieldRules applySearch(FieldRules queryable, String q, String... columnNames) {
        return applySearchTerms(queryable, q, columnNames);
    }

    public static final FieldRules applySearchTerms(FieldRules queryable, String q, String... columnNames) {
        ArrayList filters = new ArrayList<>(columnNames.length);
        // An empty columnNames array still adds one rule per word, built from no filters.
        for (String str : columnNames) {
            filters.add(new SqlFilter(str));
        }
        SqlFilter[] sqlFilterArr = (SqlFilter[]) filters.toArray(new SqlFilter[0]);
        return applySearchColumns(queryable, q, Arrays.copyOf(sqlFilterArr, sqlFilterArr.length));
    }
}
