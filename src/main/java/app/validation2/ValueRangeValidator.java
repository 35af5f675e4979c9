/*
 * Checks and wraps text for one position in one of two ways, chosen by mode. Mode 0 treats the
 * text as an integer that must lie in range; any other mode checks only the text's length against
 * range.
 */
package app.validation2;

import parsing.IntParser;
import ranges.VoltageRange;
import mapping.TaggedValue;

public final class ValueRangeValidator
        extends ValidatorBase {
    public final VoltageRange range;
    public final int mode;

    // Mode 1 hands the range to the base as is; other modes hand it the digit counts of the bounds.
    public ValueRangeValidator(int i, VoltageRange r, int mode) {
        // The digit count is floor(log10(x)) + 1, so bounds 5 and 250 give the base 1 and 3.
        super(i, mode == 1 ? r : new VoltageRange((int)Math.floor(Math.log10(r.lowerBound)) + 1, (int)Math.floor(Math.log10(r.upperBound)) + 1, 1));
        this.range = r;
        this.mode = mode;
    }

    @Override
    public final TaggedValue createValue(final String value) {
        int i = this.mode;
        switch (i) {
            case 0: {
                // Integer.parseInt throws NumberFormatException on non-integer text. The value is
                // stored with its re-formatted string, so "007" becomes 7 and "7".
                i = Integer.parseInt(value);
                return new TaggedValue(this.position, i, String.valueOf(i));
            }
            default:
                return new TaggedValue(this.position, value, value);
        }
    }

    @Override
    public final boolean isValid(final String value) {
        boolean b;
        switch (this.mode) {
            case 0: {
                final Integer parse = IntParser.parse(value);
                b = (parse != null && this.range.contains(parse));
                return b;
            }
            default:
                // The length is checked against the range itself, so a range of 3 to 5 accepts
                // "abcd" with its length 4.
                return this.range.contains(value.length());
        }
    }
}
