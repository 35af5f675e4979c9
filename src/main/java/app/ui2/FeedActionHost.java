package app.ui2;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface FeedActionHost {
}
