/*
 * Navigation directions for a fixed action id that carry an int bucketIndex. The caller fills
 * arguments, and getArguments copies it into a Bundle.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class NextBucketAction implements androidx.navigation.NavDirections {
    /**
     * Maps argument names to values. bucketIndex must be an Integer when it is present.
     */
    public final HashMap arguments = new HashMap<>();

    @Override
    public final int getActionId() {
        return 2131297657;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("bucketIndex")) {
            bundle.putInt("bucketIndex", ((Integer) this.arguments.get("bucketIndex")).intValue());
        } else {
            // When the key is absent, the Bundle gets 0.
            bundle.putInt("bucketIndex", 0);
        }
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NextBucketAction nextBucketAction = (NextBucketAction) obj;
        return this.arguments.containsKey("bucketIndex") == nextBucketAction.arguments.containsKey("bucketIndex") && getBucketIndex() == nextBucketAction.getBucketIndex();
    }

    public final int getBucketIndex() {
        // There is no default here: if bucketIndex was never put, unboxing null throws
        // NullPointerException.
        return ((Integer) this.arguments.get("bucketIndex")).intValue();
    }

    public final int hashCode() {
        // For example, bucketIndex 2 gives (2 + 31) * 31 = 1023, plus the action id.
        return ((getBucketIndex() + 31) * 31) + 2131297657;
    }

    public final String toString() {
        return "Next(actionId=2131297657){bucketIndex=" + getBucketIndex() + "}";
    }
}
