/*
 * Returns the NavController that FragmentScope.of resolves for a fragment, after failing fast on a
 * null receiver.
 */
package app.databinding.text;

import androidx.navigation.NavController;

public abstract class CoordinatorFactory {
	
	public static final NavController createCoordinator(final androidx.fragment.app.Fragment $this) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
			$this, 
			"<this>");
		return FragmentScope.of($this);
	}
}
