/*
 * Forwards a click to one of twelve MainActivity handlers, chosen by the kind fixed at
 * construction. Kinds 0 to 10 each pick their own handler, and every other value, including
 * negatives, goes to onUnsentTransportWarningClick. activity must be assigned before a click
 * arrives.
 */
package app.ui.binding;

import android.view.View;

import eu.renrinex.android.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int kind;
    public MainActivity activity;

    public MainActivityClickListener(int kind) { this.kind = kind; }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: activity.onWorkListsClick(view); break;
            case 1: activity.onGetInfoClick(view); break;
            case 2: activity.onSettingsClick(view); break;
            case 3: activity.onLinkSlaughterTagsClick(view); break;
            case 4: activity.onPerformActionClick(view); break;
            case 5: activity.onToGroupClick(view); break;
            case 6: activity.onToPenClick(view); break;
            case 7: activity.onCreateTransportClick(view); break;
            case 8: activity.onToTransportsClick(view); break;
            case 9: activity.onLogoutClick(view); break;
            case 10: activity.onUnreceivedTransportWarningClick(view); break;
            default: activity.onUnsentTransportWarningClick(view); break;
        }
    }
}
