package app.selection;

/**
 * A list row holder that reports the selection details of the row it currently shows.
 */
public interface BoundHolder {
    BoundItem getBoundItem();
}
