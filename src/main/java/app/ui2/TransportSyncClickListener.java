/*
 * Serves three buttons of a transport synchronization fragment by index. 0 opens
 * ApiActionListActivity, 1 calls triggerSync(true), and any other value shows a send confirmation
 * that carries an ActivityRunnable for the host activity.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.fragment.TransportSynchronizationFragment;

public final class TransportSyncClickListener implements View.OnClickListener {
	public final int index;
	public final TransportSynchronizationFragment fragment;

	public TransportSyncClickListener(TransportSynchronizationFragment transportSynchronizationFragment, int i) {
		this.index = i;
		this.fragment = transportSynchronizationFragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.index) {
			case 0:
				androidx.fragment.app.Fragment activity = this.fragment;
				activity.startActivity(new Intent(activity.requireContext(), ApiActionListActivity.class));
				return;
			case 1:
				this.fragment.triggerSync(true);
				return;
			default:
				TransportSynchronizationFragment transportSynchronizationFragment = this.fragment;
				// The host activity must be an AppCompatActivity or this cast throws
				// ClassCastException, and requireActivity throws if the fragment is not attached.
				androidx.appcompat.app.AppCompatActivity activity2 = (androidx.appcompat.app.AppCompatActivity) transportSynchronizationFragment.requireActivity();
				transportSynchronizationFragment.showSendConfirmation(new ActivityRunnable(activity2, 0));
				return;
		}
	}
}
