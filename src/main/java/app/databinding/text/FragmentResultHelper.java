/*
 * Sends a fragment result through a ManualPigSearchDialog's fragment manager, either straight to a
 * registered listener or into the pending-results store.
 */
package app.databinding.text;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import app.host.FragmentManager;
import app.host.ResultListenerEntry;
import app.ui.ManualPigSearchDialog;

public abstract class FragmentResultHelper {
	
	public static void setFragmentResult(final ManualPigSearchDialog $this, 
		String requestKey, 
		Bundle result) {
		final var fragmentManager = $this.fragmentManager();
		final var entry = (ResultListenerEntry) fragmentManager.resultListeners.get(requestKey);
		// Delivers now only when a listener is registered for the key and its owner is at least
		// STARTED.
		if (entry != null && entry.owner.state.compareTo(
			Lifecycle.State.STARTED) >= 0) {
			entry.listener.onFragmentResult(requestKey, result);
		} else {
			fragmentManager.pendingResults.put(requestKey, result);
		}
		// Level 2 is verbose; logging happens whichever branch ran.
		if (FragmentManager.isLoggable(2)) {
			Log.v("FragmentManager", 
				"Setting fragment result with key " + requestKey + " and result " + result);
		}
	}
}
