/*
 * Turns free search text into matchers. buildRegex makes a Kotlin Regex for testing a value in
 * memory, and buildSearchQuery makes a SqlFilter over pigs columns. Both first split the text with
 * splitWords into letter runs and digit runs, so "ab-12" gives the tokens ab and 12. Each token's
 * antiglob string is placed inside negated character classes to limit what may border it.
 * buildOrClause is the shared step that ORs the glob alternatives within one group and ANDs the
 * groups together.
 */
package app.helpers;

import app.db.SqlFilter;
import app.util.QuerySupport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class QueryBuilder {
    /**
     * Letter runs (any script, via \p{L}) and digit runs match separately, so spaces, punctuation
     * and any change between letters and digits all split tokens.
     */
    public static final Regex WORD_PATTERN = new Regex("(\\p{L}+)|(\\d+)");

    /**
     * Returns null for null or blank text. With several tokens, the expression requires all of
     * them in order, anchored at both ends. Each gap before, between and after them excludes the
     * characters of the neighbouring tokens' antiglob classes.
     */
    public static Regex buildRegex(String query) {
        List splitWords = splitWords(query);
        if (splitWords == null) {
            return null;
        }
        String expr;
        if (splitWords.size() > 1) {
            StringBuilder sb = new StringBuilder();
            // Leading text may hold only characters outside the first token's antiglob class.
            sb.append("\\A[^" + ((Token) CollectionsKt.first(splitWords)).antiglob + "]*");
            Iterator iterator = splitWords.iterator();
            if (iterator.hasNext()) {
                ArrayList pairs = new ArrayList<>();
                Object previous = iterator.next();
                sb.append(Pattern.quote(((Token) previous).value));
                while (iterator.hasNext()) {
                    Object current = iterator.next();
                    Token next = (Token) current;
                    Token curr = (Token) previous;
                    // A gap between two tokens excludes both tokens' antiglob characters.
                    sb.append("[^" + curr.antiglob + next.antiglob + "]*");
                    sb.append(Pattern.quote(next.value));
                    pairs.add(sb);
                    previous = current;
                }
            }
            expr = sb.append("[^" + ((Token) CollectionsKt.last(splitWords)).antiglob + "]*\\z").toString();
        } else {
            // A single token, or none for punctuation-only text, uses the raw query. It must start
            // the value or follow a run of the opposite kind, and it must end the value or be
            // followed by such a run. For "12" the expression is ^(?:.*\D+)?0*\Q12\E(?:\D+.*)?$.
            // It matches "AB-012" and "12x" but not "112" or "123".
            String before = Character.isDigit(StringsKt.first(query)) ? "\\D+" : "\\d+";
            // Leading zeros are allowed only when the query starts with a digit, so "7" also finds
            // "007".
            String zeros = Character.isDigit(StringsKt.first(query)) ? "0*" : "";
            String quote = Pattern.quote(query);
            expr = "^(?:.*" + before + ")?" + zeros + quote + "(?:" + (Character.isDigit(StringsKt.last(query)) ? "\\D+" : "\\d+") + ".*)?$";
        }
        return new Regex(expr);
    }

    /**
     * Returns null for null or blank input. Otherwise it returns one Token per match, mapped by
     * MatchTokenizer. The list is empty when the text holds no letters or digits.
     */
    public static final List splitWords(String args) {
        if (args != null && !StringsKt.isBlank(args)) {
            Sequence matches = WORD_PATTERN.findAll(args, 0);
            MatchTokenizer toToken = new MatchTokenizer();
            return SequencesKt.toList(SequencesKt.map(matches, toToken));
        }
        return null;
    }

    /**
     * Each element of args is a group of glob patterns tested against LOWER(pigs.columnName).
     * Patterns within a group are ORed, then the groups are ANDed. Both folds apply or and and to
     * the first filter and return it. An empty args list, or any empty group, throws
     * UnsupportedOperationException.
     */
    public static SqlFilter buildOrClause(String columnName, List args) {
        ArrayList clauses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(args, 10));
        Iterator iterator = args.iterator();
        while (iterator.hasNext()) {
            Iterable patterns = (List) iterator.next();
            ArrayList filters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(patterns, 10));
            for (String pattern : (Iterable<String>) patterns) {
                SqlFilter filter = new SqlFilter("LOWER(pigs." + columnName + ")");
                filter.glob(pattern);
                filters.add(filter);
            }
            Iterator filterIterator = filters.iterator();
            if (!filterIterator.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            Object reduced = filterIterator.next();
            while (filterIterator.hasNext()) {
                SqlFilter other = (SqlFilter) filterIterator.next();
                SqlFilter acc = (SqlFilter) reduced;
                reduced = acc;
                acc.or(other);
            }
            clauses.add((SqlFilter) reduced);
        }
        Iterator clauseIterator = clauses.iterator();
        if (!clauseIterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        Object reduced = clauseIterator.next();
        while (clauseIterator.hasNext()) {
            SqlFilter other = (SqlFilter) clauseIterator.next();
            SqlFilter acc = (SqlFilter) reduced;
            reduced = acc;
            acc.and(other);
        }
        return (SqlFilter) reduced;
    }

    /**
     * Returns the always-true filter 1=1 for null or blank text. Quick mode matches by glob
     * patterns only. Otherwise it uses QuerySupport LIKE filters, plus pair patterns for several
     * tokens. Every path ORs one condition per preferred column, so an empty preferredColumns
     * array throws UnsupportedOperationException.
     */
    public static final SqlFilter buildSearchQuery(String query, boolean quick, String... preferredColumns) {
        List splitWords = splitWords(query);
        if (splitWords == null) {
            return SqlFilter.create("1=1");
        }
        List orderedTokens = EmptyList.INSTANCE;
        int isFirst = 1;
        ArrayList pairPatterns;
        // Quick mode needs at least one token; punctuation-only text falls through to the LIKE
        // path below.
        if (quick && !splitWords.isEmpty()) {
            if (splitWords.size() <= 1) {
                List alternatives = CollectionsKt.createListBuilder();
                Locale locale = Locale.ROOT;
                String itStart = query.toLowerCase(locale);
                alternatives.add(itStart);
                // A single quick token gives one group of three alternatives: the whole value
                // equals the query, or ends with it after one boundary character, or starts with
                // it followed by one. For "ab" these are ab, *[^a-z]ab and ab[^a-z]*. A digit
                // start uses [^1-9], so "5" still matches "A05".
                String startClass = Character.isDigit(StringsKt.first(query)) ? "[^1-9]" : "[^a-z]";
                String lowerStart = query.toLowerCase(locale);
                alternatives.add("*" + startClass + lowerStart);
                String lowerEnd = query.toLowerCase(locale);
                alternatives.add(lowerEnd + (Character.isDigit(StringsKt.last(query)) ? "[^0-9]" : "[^a-z]") + "*");
                orderedTokens = CollectionsKt.listOf(CollectionsKt.build(alternatives));
            } else {
                // Several quick tokens give one group per adjacent pair. Because buildOrClause
                // ANDs the groups, every adjacent pair must match somewhere in the value.
                Iterator iterator = splitWords.iterator();
                if (iterator.hasNext()) {
                    pairPatterns = new ArrayList<>();
                    orderedTokens = pairPatterns;
                    Object previous = iterator.next();
                    while (iterator.hasNext()) {
                        Object current = iterator.next();
                        Token next = (Token) current;
                        Token curr = (Token) previous;
                        List alternatives = CollectionsKt.createListBuilder();
                        // These extra forms apply to the first pair only and let the value start
                        // with it. With exactly two tokens, the value may also be just the pair,
                        // joined directly or by one separating character.
                        if (isFirst != 0) {
                            if (splitWords.size() == 2) {
                                alternatives.add(curr.value.concat(next.value));
                                alternatives.add(curr.value + "[^" + curr.antiglob + next.antiglob + "]" + next.value);
                            }
                            String firstValue = curr.value;
                            String secondValue = next.value;
                            String secondAntiglob = next.antiglob;
                            alternatives.add(firstValue + secondValue + "[^" + secondAntiglob + "]*");
                            alternatives.add(curr.value + "[^" + curr.antiglob + secondAntiglob + "]" + next.value + "[^" + secondAntiglob + "]*");
                            isFirst = 0;
                        }
                        String currAntiglob = curr.antiglob;
                        String nextAntiglob = next.antiglob;
                        StringBuilder sb = androidx.lifecycle.e0_2.q("*[^", currAntiglob, "]");
                        String currValue = curr.value;
                        StringBuilder sb1 = sb.append(currValue).append("[^").append(currAntiglob).append("]*[^").append(nextAntiglob)
                                .append("]");
                        String nextValue = next.value;
                        alternatives.add(sb1.append(nextValue).append("[^").append(nextAntiglob).append("]*").toString());
                        // Here the pair sits inside the value: after one character outside the
                        // first token's class, separated by exactly one character outside both
                        // classes, and followed by one character outside the second token's class.
                        String currAntiglob2 = curr.antiglob;
                        String nextAntiglob2 = next.antiglob;
                        alternatives.add("*[^" + currAntiglob2 + "]" + currValue + "[^" + currAntiglob2 + nextAntiglob2 + "]" + nextValue + "[^" + nextAntiglob2 + "]*");
                        // the last pair may also end the value
                        if (curr.equals(splitWords.get(splitWords.size() - 2)) && next.equals(CollectionsKt.last(splitWords))) {
                            alternatives.add("*[^" + currAntiglob2 + "]" + currValue + nextValue);
                            alternatives.add("*[^" + currAntiglob2 + "]" + currValue + "[^" + currAntiglob2 + nextAntiglob2 + "]" + nextValue);
                        }
                        pairPatterns.add(CollectionsKt.build(alternatives));
                        previous = current;
                    }
                }
            }
            ArrayList conditions = new ArrayList<>(preferredColumns.length);
            for (String column : preferredColumns) {
                conditions.add(buildOrClause(column, orderedTokens));
            }
            Iterator iterator = conditions.iterator();
            if (!iterator.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            Object reduced = iterator.next();
            while (iterator.hasNext()) {
                SqlFilter other = (SqlFilter) iterator.next();
                SqlFilter acc = (SqlFilter) reduced;
                reduced = acc;
                acc.or(other);
            }
            return (SqlFilter) reduced;
        }
        // A single token, or none, is matched by one LIKE filter on the raw query per column, and
        // these are ORed.
        if (splitWords.size() <= 1) {
            ArrayList conditions = new ArrayList<>(preferredColumns.length);
            for (String column : preferredColumns) {
                conditions.add(QuerySupport.likeFilter("pigs", column, query, true, true));
            }
            Iterator iterator = conditions.iterator();
            if (!iterator.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            Object reduced = iterator.next();
            while (iterator.hasNext()) {
                SqlFilter other = (SqlFilter) iterator.next();
                SqlFilter acc = (SqlFilter) reduced;
                reduced = acc;
                acc.or(other);
            }
            return (SqlFilter) reduced;
        }
        // Several tokens without quick mode give one group of two glob alternatives per adjacent
        // pair.
        Iterator iterator = splitWords.iterator();
        if (iterator.hasNext()) {
            pairPatterns = new ArrayList<>();
            orderedTokens = pairPatterns;
            Object previous = iterator.next();
            while (iterator.hasNext()) {
                // The second alternative lets any text lie between the pair, provided one
                // character outside the first token's class follows it and one outside the second
                // token's class precedes the second.
                String[] alternatives = new String[2];
                Object current = iterator.next();
                Token next = (Token) current;
                Token curr = (Token) previous;
                String currValue = curr.value;
                String nextAntiglob = next.antiglob;
                StringBuilder sb = androidx.lifecycle.e0_2.q("*", currValue, "[^");
                String currAntiglob = curr.antiglob;
                StringBuilder sb1 = sb.append(currAntiglob).append(nextAntiglob).append("]");
                String nextValue = next.value;
                alternatives[0] = QuerySupport.appendToString(sb1, nextValue, "*");
                alternatives[1] = "*" + curr.value + "[^" + currAntiglob + "]*[^" + next.antiglob + "]" + nextValue + "*";
                pairPatterns.add(CollectionsKt.listOf(alternatives));
                previous = current;
            }
        }
        // Each column's LIKE filter on the whole query is widened with or, so it also accepts a
        // value that meets every pair group.
        ArrayList conditions = new ArrayList<>(preferredColumns.length);
        for (String column : preferredColumns) {
            SqlFilter filter = QuerySupport.likeFilter("pigs", column, query, true, true);
            filter.or(buildOrClause(column, orderedTokens));
            conditions.add(filter);
        }
        Iterator conditionIterator = conditions.iterator();
        if (!conditionIterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        Object reduced = conditionIterator.next();
        while (conditionIterator.hasNext()) {
            SqlFilter other = (SqlFilter) conditionIterator.next();
            SqlFilter acc = (SqlFilter) reduced;
            reduced = acc;
            acc.or(other);
        }
        return (SqlFilter) reduced;
    }
}
