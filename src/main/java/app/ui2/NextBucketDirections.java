/*
 * Describes one navigation step with a fixed action id and a single int argument, bucketIndex,
 * which is kept in a map and copied into a Bundle by getArguments. The map is written only in the
 * constructor, so the index is always 1.
 */
package app.ui2;

import android.os.Bundle;

import java.util.HashMap;

public final class NextBucketDirections implements androidx.navigation.NavDirections {
    public final HashMap values;

    public NextBucketDirections() {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        hashMap.put("bucketIndex", 1);
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Always true here, because the constructor stores the key.
        if (this.values.containsKey("bucketIndex")) {
            bundle.putInt("bucketIndex", ((Integer) this.values.get("bucketIndex")).intValue());
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return 2131297660;
    }

    public final int getBucketIndex() {
        return ((Integer) this.values.get("bucketIndex")).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NextBucketDirections nextBucketDirections = (NextBucketDirections) obj;
        return this.values.containsKey("bucketIndex") == nextBucketDirections.values.containsKey("bucketIndex") && getBucketIndex() == nextBucketDirections.getBucketIndex();
    }

    @Override
    public final int hashCode() {
        // With the fixed index 1 this is (1 + 31) * 31 = 992 plus the action id, so all instances
        // hash alike, which matches equals.
        return ((getBucketIndex() + 31) * 31) + getActionId();
    }

    @Override
    public final String toString() {
        return "NextBucket(actionId=" + getActionId() + "){bucketIndex=" + getBucketIndex() + "}";
    }
}
