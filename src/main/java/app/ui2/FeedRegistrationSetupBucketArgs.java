/*
 * Navigation arguments for the feed bucket setup screen, holding one required integer,
 * bucketIndex. fromBundle fills it, and equals, hashCode and toString all unbox it. On an instance
 * without bucketIndex those methods throw a NullPointerException.
 */
package app.ui2;

import android.os.Bundle;

import app.databinding.adapters.ViewUtils;

import java.util.HashMap;

public final class FeedRegistrationSetupBucketArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static FeedRegistrationSetupBucketArgs fromBundle(Bundle bundle) {
        FeedRegistrationSetupBucketArgs feedRegistrationSetupBucketFragmentArgs = new FeedRegistrationSetupBucketArgs();
        // Without the key the method throws instead of returning arguments with a default.
        if (ViewUtils.hasKey(bundle, FeedRegistrationSetupBucketArgs.class, "bucketIndex")) {
            feedRegistrationSetupBucketFragmentArgs.arguments.put("bucketIndex", Integer.valueOf(bundle.getInt("bucketIndex")));
            return feedRegistrationSetupBucketFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"bucketIndex\" is missing and does not have an android:defaultValue");
    }

    public int getBucketIndex() {
        return ((Integer) this.arguments.get("bucketIndex")).intValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FeedRegistrationSetupBucketArgs feedRegistrationSetupBucketFragmentArgs = (FeedRegistrationSetupBucketArgs) obj;
        return this.arguments.containsKey("bucketIndex") == feedRegistrationSetupBucketFragmentArgs.arguments.containsKey("bucketIndex") && getBucketIndex() == feedRegistrationSetupBucketFragmentArgs.getBucketIndex();
    }

    public int hashCode() {
        // Equal to 31 * 1 + index, so index 2 gives 33.
        return 31 + getBucketIndex();
    }

    public String toString() {
        return "FeedRegistrationSetupBucketFragmentArgs{bucketIndex=" + getBucketIndex() + "}";
    }
}
