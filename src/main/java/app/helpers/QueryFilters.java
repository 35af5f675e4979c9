package app.helpers;

import app.db.BaseQueryable;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.ui2.SwitchFunction1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import kotlin.text.StringsKt;

public abstract class QueryFilters {
    /**
     * Each match is a double-quoted phrase, a single-quoted phrase, or a run without whitespace,
     * so quotes keep spaces inside one term.
     */
    public static final a6.n_2 TOKEN_PATTERN = new a6.n_2("\"([^\"]*)\"|'([^']*)'|(\\S+)");

    /**
     * Null q, or q rejected by the x check, returns queryable itself. Otherwise every token adds
     * one rule over all columns to the immutable copy.
     */
    public static final FieldRules applySearchColumns(FieldRules queryable, String q, SqlFilter... columns) {
        Z5.m_2 tokens;
        if (q != null && !StringsKt.isBlank(q)) {
            Z5.f_2 matches = a6.n_2.c(TOKEN_PATTERN, q);
            SwitchFunction1 toToken = new SwitchFunction1(8);
            tokens = new Z5.m_2(matches, toToken, 1);
        } else {
            tokens = null;
        }
        if (tokens == null) {
            return queryable;
        }
        FieldRules result = ((BaseQueryable) queryable).toImmutable();
        for (Iterator iterator = tokens.b.iterator(); iterator.hasNext();) {
            Object match = iterator.next();
            String token = (String) tokens.c.g(match);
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

    public static final FieldRules applySearchTerms(FieldRules queryable, String q, String... columnNames) {
        ArrayList filters = new ArrayList<>(columnNames.length);
        for (String str : columnNames) {
            filters.add(new SqlFilter(str));
        }
        SqlFilter[] sqlFilterArr = (SqlFilter[]) filters.toArray(new SqlFilter[0]);
        return applySearchColumns(queryable, q, Arrays.copyOf(sqlFilterArr, sqlFilterArr.length));
    }
}
