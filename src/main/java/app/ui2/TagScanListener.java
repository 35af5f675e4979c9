package app.ui2;

/**
 * A screen that takes a scanned ear tag.
 */
public interface TagScanListener {
    void onTagScanned(String earTag);
}
