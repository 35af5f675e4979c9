/*
 * Click-handler contract for one screen, with twelve methods, one for each action, each taking the
 * clicked View. The actions cover transport warnings, navigation to pens, groups and transports,
 * work lists, settings and logout.
 */
package app.ui.holder;

import android.view.View;

public interface ScreenClickListener {
    public void onUnreceivedTransportWarningClick(View v);

    public void onUnsentTransportWarningClick(View v);

    public void onToPenClick(View v);

    public void onToGroupClick(View v);

    public void onPerformActionClick(View v);

    public void onWorkListsClick(View v);

    public void onCreateTransportClick(View v);

    public void onToTransportsClick(View v);

    public void onLinkSlaughterTagsClick(View v);

    public void onGetInfoClick(View v);

    public void onSettingsClick(View v);

    public void onLogoutClick(View v);
}
