package app.pigs;

import androidx.lifecycle.K_2;

/**
 * Pairs a name holder with a value holder for one item.
 */
public interface LabeledItem {
    K_2 getName();

    K_2 getValue();
}
