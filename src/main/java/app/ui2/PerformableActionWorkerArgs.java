/*
 * Holds the navigation arguments of a destination that takes one required, non-null string named
 * workName. fromBundle reads it from a Bundle and keeps it in a map. Equality and hashing look
 * only at that one entry.
 */
package app.ui2;

import android.os.Bundle;

import app.databinding.adapters.ViewUtils;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class PerformableActionWorkerArgs implements NavArgs {

	public final HashMap arguments = new HashMap();

	public static PerformableActionWorkerArgs fromBundle(Bundle bundle) {
		PerformableActionWorkerArgs properties = new PerformableActionWorkerArgs();
		// A missing key and a null value are rejected with separate messages, so a successful
		// result always holds a non-null workName.
		if (!ViewUtils.hasArgument(bundle, PerformableActionWorkerArgs.class, "workName")) {
			throw new IllegalArgumentException("Required argument \"workName\" is missing and does not have an android:defaultValue");
		}
		String str = bundle.getString("workName");
		if (str == null) {
			throw new IllegalArgumentException("Argument \"workName\" is marked as non-null but was passed a null value.");
		}
		properties.arguments.put("workName", str);
		return properties;
	}

	public final String getWorkName() {
		return (String) this.arguments.get("workName");
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		PerformableActionWorkerArgs fragmentArgs = (PerformableActionWorkerArgs) obj;
		// Presence is compared before value because get returns null both for a missing key and
		// for a null value. An instance made by the constructor alone has no key and never equals
		// one from fromBundle.
		if (this.arguments
				.containsKey("workName") !=
						fragmentArgs.arguments.containsKey("workName")) {
			return false;
		}
		if (getWorkName() != null ? !getWorkName().equals(fragmentArgs.getWorkName()) : fragmentArgs.getWorkName() != null) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int i1 = 0;
		if (getWorkName() != null) {
			i1 = getWorkName().hashCode();
		}
		// Gives 31 when workName is absent, and 31 plus its hash otherwise.
		return 31 + i1;
	}

	@Override
	public final String toString() {
		return "PerformableActionWorkerFragmentArgs{workName=" + getWorkName() + "}";
	}
}
