/*
 * Hosts a support ticket fragment directly in the window's content view and does not require
 * login; the up arrow is enabled only when an action bar exists.
 */
package eu.renrinex.android;

import support2.SupportTicketCallback;
import support2.SupportTicketFragment;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import app.ui4.BaseActivity;

public class SupportTicketActivity extends BaseActivity implements SupportTicketCallback {

    @Override
    public final boolean requiresLogin() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is looked up by this fixed tag, and after recreation the restored fragment
        // is found and reused instead of a second one being stacked on top.
        if (getSupportFragmentManager().findFragmentByTag("EmpolySupportTicketFragment") == null) {
            FragmentManager manager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(android.R.id.content, new SupportTicketFragment(), "EmpolySupportTicketFragment");
            transaction.commit();
        }
    }

    @Override
    public final boolean showsMenuOnKey() {
        return false;
    }
}
