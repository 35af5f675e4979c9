package app.ui.binding;

import android.view.View;

import app.ui2.ConnectScaleReaderFragment;

/**
 * The connect button of the scale reader screen: disables the button so it is pressed once, then
 * connects the scale at the user's request.
 */
public final class ConnectScaleClickListener implements View.OnClickListener {
    public final ConnectScaleReaderFragment fragment;

    public ConnectScaleClickListener(ConnectScaleReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        view.setEnabled(false);
        fragment.connectScale(true);
    }
}
