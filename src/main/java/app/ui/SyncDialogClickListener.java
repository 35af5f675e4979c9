/*
 * Maps a click in the sync progress dialog to one of four fragment actions by code: 0 retries, 1
 * closes, 2 opens the support ticket screen, and any other code starts a sync. Codes 0 and 1 are
 * wired in the fragment's onCreateView, while updateViews sets codes 2 and 3 on the action button.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import eu.renrinex.android.SupportTicketActivity;

public final class SyncDialogClickListener implements View.OnClickListener
{
	public final int action;
	public final SyncProgressDialogFragment fragment;

	public SyncDialogClickListener(SyncProgressDialogFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}

	private void onRetryClicked(View view)
	{
		SyncProgressDialogFragment dialogFragment = this.fragment;
		// Disabled before syncing, so it can't be tapped again until updateViews enables it.
		view.setEnabled(false);
		dialogFragment.syncIfNeeded();
	}

	private void onCloseClicked(View view)
	{
		this.fragment.dismiss();
	}

	private void onSupportTicketClicked(View view)
	{
		SyncProgressDialogFragment dialogFragment = this.fragment;
		dialogFragment.dismiss();
		dialogFragment.startActivity(new Intent(dialogFragment.getActivity(), SupportTicketActivity.class));
	}

	private void onSyncClicked(View view)
	{
		this.fragment.syncIfNeeded();
	}

	@Override
	public final void onClick(View view)
	{
		switch(this.action)
		{
			case 0:
			{
				this.onRetryClicked(view);
				return;
			}
			case 1:
			{
				this.onCloseClicked(view);
				return;
			}
			case 2:
			{
				this.onSupportTicketClicked(view);
				return;
			}
			default:
			{
				this.onSyncClicked(view);
			}
		}
	}
}
