package app.ui;

import app.model.Pig;
import app.ui2.RoundUpPigFragment;

/**
 * Host (parent fragment or activity) of a round-up pig card: told when the card is left without a choice and when
 * the user gives the pig a picklist status.
 */
public interface Callback {
    void onPicklistChanged(RoundUpPigFragment sender);

    void handlePigSelection(RoundUpPigFragment sender, Pig pig, String status);

    /** The user takes a forced pig out of the picklist again. */
    void handleForcedPig(RoundUpPigFragment sender, Pig pig);

    /** The user asks where the pig is (found by its ear tag). */
    void showLocatePigDialog(RoundUpPigFragment sender, Pig pig);

    /** The user registers an observation for the pig. */
    void showRegisterObservation(RoundUpPigFragment sender, Pig pig);
}
