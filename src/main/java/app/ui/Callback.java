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
}
