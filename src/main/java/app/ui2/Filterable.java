package app.ui2;

/**
 * Marks an activity whose screens are reached through its navigator (RFIDReaderActivity).
 */
public interface Filterable {
}
