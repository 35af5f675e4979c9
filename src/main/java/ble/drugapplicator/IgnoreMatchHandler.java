package ble.drugapplicator;

import parser.PatternParser;

/**
 * Consumes matching lines with no effect, used to absorb command echoes.
 */
public final class IgnoreMatchHandler extends PatternParser {
    public IgnoreMatchHandler(Object barcode) {
        super(barcode);
    }

    @Override
    public final void onMatch(a6.k_2 match) {
    }
}
