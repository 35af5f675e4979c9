package app.ui2;

/**
 * Declares no members, so implementing it adds nothing to a class's contract.
 */
public interface PigletActions {
}
