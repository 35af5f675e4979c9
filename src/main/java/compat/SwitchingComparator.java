package compat;

import java.util.Comparator;

import adapter.UnsuccessfulTagMapper;

/**
 * Comparators for releases without Comparator.comparing (before API 24), chosen by kind.
 * Kind 4 orders unsuccessful tags by their tag's identifier, as UnsuccessfulTagMapper gives it.
 */
public final class SwitchingComparator implements Comparator {
    public final int kind;

    public SwitchingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 4: {
                UnsuccessfulTagMapper mapper = new UnsuccessfulTagMapper();
                return ((Comparable) mapper.apply(first)).compareTo(mapper.apply(second));
            }
            default:
                throw new IllegalStateException("Unknown comparator kind " + this.kind);
        }
    }
}
