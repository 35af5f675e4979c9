package app.ui2;

/**
 * Adds no members beyond those of SelectionListener.
 */
public interface FeedNavigationTarget extends SelectionListener {
}
