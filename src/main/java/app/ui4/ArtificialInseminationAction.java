/*
 * Carries one breedId as navigation arguments for a fixed action id. The id is stored in a map and
 * copied into a Bundle when the navigation framework asks for arguments. Equality, hashing and the
 * text form all read that same map entry, so two instances built from the same id compare equal
 * and hash alike.
 */
package app.ui4;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ArtificialInseminationAction implements NavDirections {
    public final HashMap arguments;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ArtificialInseminationAction.class != obj.getClass()) {
            return false;
        }
        ArtificialInseminationAction artificialInseminationAction = (ArtificialInseminationAction) obj;
        // The key presence is compared before the value. The constructor always stores breedId, so
        // in practice only the id decides equality.
        return this.arguments.containsKey("breedId") == artificialInseminationAction.arguments.containsKey("breedId") && getBreedId() == artificialInseminationAction.getBreedId();
    }

    @Override
    public final int getActionId() {
        return 2131297628;
    }

    public final long getBreedId() {
        // This unboxes the stored Long. It relies on the constructor having put the key, because a
        // missing entry would unbox null and throw.
        return ((Long) this.arguments.get("breedId")).longValue();
    }

    @Override
    public final int hashCode() {
        // (int) (id ^ id >>> 32) folds the 64-bit id into 32 bits by mixing its high and low
        // halves. For example, breedId 5 folds to 5.
        return androidx.lifecycle.e0_2.y(31, (int) (getBreedId() ^ (getBreedId() >>> 32)), 31, 2131297628);
    }

    @Override
    public final String toString() {
        return "NavigationActionArtificialInsemination(actionId=2131297628){breedId=" + getBreedId() + "}";
    }

    public ArtificialInseminationAction(long breedId) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // The id is boxed as a Long because getBreedId and getArguments both cast the stored value
        // back to Long.
        hashMap.put("breedId", Long.valueOf(breedId));
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("breedId")) {
            bundle.putLong("breedId", ((Long) hashMap.get("breedId")).longValue());
        }
        return bundle;
    }
}
