/*
 * Opens the EULA activity from the clicked view's context. target must be set first: the getClass
 * call throws NullPointerException when it is null, before anything starts.
 */
package app.ui.binding;

import android.view.View;
import android.content.Intent;
import app.pigs.TextFormatViewModel;
import eu.renrinex.android.activity.EulaActivity;

/**
 * Opens the EULA screen.
 */
public final class EulaOpenClickListener implements View.OnClickListener {
    public TextFormatViewModel target;

    @Override
    public void onClick(View view) {
        ((TextFormatViewModel) target).getClass();
        view.getContext().startActivity(new Intent(view.getContext(), EulaActivity.class), null);
        return;
    }
}
