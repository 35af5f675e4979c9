package app.ui4;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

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

        setTitle(context.getString(2131887181));
        setMessage(context.getString(2131887180));
        setButtonYes(context.getString(2131888888));
        setButtonNo(context.getString(2131887456));
    }
}
