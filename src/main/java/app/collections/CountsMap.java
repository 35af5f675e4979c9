package app.collections;

import java.util.HashMap;

/**
 * Counts read from one summary row, by column name (the picklist summary: selected, forced,
 * rejected and the remaining must-go and eligible pigs).
 */
public final class CountsMap extends HashMap<String, Integer> {

    /** The filled map, once every count is put. */
    public CountsMap build() {
        return this;
    }
}
