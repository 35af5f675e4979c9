package app.ui2;

/**
 * Host of a round-up list: told which item was picked.
 */
public interface SamplingCallback {
    void selectItem(long id);
}
