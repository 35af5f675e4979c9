/*
 * Plain holder of five public fields, zero or null until set.
 */
package app.pigs;

public final class SyncRecord {
    public long timestamp;
    public String label;
    public int index;
    public int amount;
    public String note;
}
