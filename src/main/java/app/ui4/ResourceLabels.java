package app.ui4;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import eu.renrinex.android.R;

public final class ResourceLabels extends IntentIntegrator {
    public final Fragment fragment;

    /**
     * Resolves the four label strings of the install prompt once, at construction, from the
     * fragment's activity.
     */
    public ResourceLabels(Fragment fragment) {
        super(fragment.requireActivity());
        this.fragment = fragment;
        Context context = fragment.requireActivity();

        setTitle(context.getString(R.string.resource_labels_2));
        setMessage(context.getString(R.string.resource_labels));
        setButtonYes(context.getString(R.string.action_click_7));
        setButtonNo(context.getString(R.string.action_click_5));
    }

    /** Starts the barcode scan (or offers to install the scanner app). */
    public final void start() {
        initiateScan();
    }

    /** The scan result goes back to the fragment that started it. */
    @Override
    protected void startActivityForResult(Intent intent, int code) {
        this.fragment.startActivityForResult(intent, code);
    }
}
