/*
 * Parser for replies that only need to be consumed: a line matching the given pattern is accepted
 * and nothing else happens.
 */
package ble.drugapplicator;

import parser.PatternParser;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class IgnoreMatchHandler extends PatternParser {
    public IgnoreMatchHandler(Regex barcode) {
        super(barcode);
    }

    @Override
    public final void onMatch(MatchResult match) {
    }
}
