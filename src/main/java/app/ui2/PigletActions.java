package app.ui2;

/**
 * Host of a pen list that opens a pig whose tag was read instead of a pen's.
 */
public interface PigletActions {
    void openPigByTag(String tag);
}
