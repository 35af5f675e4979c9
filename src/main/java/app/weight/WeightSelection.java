package app.weight;

import androidx.fragment.app.Fragment;

/** A scale reading shown for a fragment (WeightModule): its owner, and stopping the reading. */
public interface WeightSelection {
    void stopReading();

    Fragment getOwner();
}
