/*
 * Carries one int argument, bucketIndex, for the navigation action to the feed registration bucket
 * setup destination. It also gives the directions value equality, so two instances with the same
 * index compare equal.
 */
package app.ui2;

import android.os.Bundle;


import eu.renrinex.android.R;

import java.util.HashMap;

public final class FeedRegistrationSetupBucketArgs2 implements androidx.navigation.NavDirections {
    /**
     * Holds bucketIndex boxed as an Integer. The constructor always puts it, so it is never
     * missing unless the public map is changed.
     */
    public final HashMap arguments;

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // With the constructor's entry present, the index goes into the bundle as an int.
        if (this.arguments.containsKey("bucketIndex")) {
            bundle.putInt("bucketIndex", ((Integer) this.arguments.get("bucketIndex")).intValue());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.feedRegistrationSetupBucket;
    }

    public int getBucketIndex() {
        // Unboxing throws NullPointerException if the entry has been removed from the map.
        return ((Integer) this.arguments.get("bucketIndex")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FeedRegistrationSetupBucketArgs2 feedRegistrationSetupBucketArgs2 = (FeedRegistrationSetupBucketArgs2) object;
        // Compares whether the key is present and then the index. The action id is a constant, so
        // it is not compared.
        if (this.arguments.containsKey("bucketIndex") != feedRegistrationSetupBucketArgs2.arguments.containsKey("bucketIndex") || getBucketIndex() != feedRegistrationSetupBucketArgs2.getBucketIndex()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: bucketIndex 2 gives (2 + 31) * 31 = 1023, plus the action id.
        return (getBucketIndex() + 31) * 31 + R.id.feedRegistrationSetupBucket;
    }

    @Override
    public String toString() {
        return "FeedRegistrationSetupBucket(actionId=" + R.id.feedRegistrationSetupBucket + "){bucketIndex=" + getBucketIndex() + "}";
    }

    public FeedRegistrationSetupBucketArgs2(int i) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("bucketIndex", Integer.valueOf(i));
    }
}
