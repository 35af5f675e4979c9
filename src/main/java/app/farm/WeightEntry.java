package app.farm;

/**
 * A weight entered for an action, in grams, with how it was entered (the weight's entryType).
 */
public final class WeightEntry {
    public final int weight;
    public final String entryType;

    public WeightEntry(int weight, String entryType) {
        this.weight = weight;
        this.entryType = entryType;
    }
}
