package app.databinding.text;

import app.host.Fragment;
import app.lang.Intrinsics;
import app.navigation.NavControllerTag;

public abstract class CoordinatorFactory {
	
	/**
	 * Rejects a null fragment, then returns FragmentScope's tag for it.
	 */
	public static final NavControllerTag createCoordinator(final Fragment $this) {
		Intrinsics.checkNotNullParameter(
			$this, 
			"<this>");
		return FragmentScope.of($this);
	}
}
