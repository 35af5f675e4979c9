/*
 * An activity that fills its fragment container with a ReaderFragment, which it adds only when the
 * container is empty, and sets up two action buttons. It reports that it needs no login and counts
 * as a tablet, and on pause it disconnects the active reader from ReaderRegistry when that reader
 * is supported.
 */
package eu.renrinex.android;

import app.ui2.HostActivity;
import app.ui2.ReaderFragment;
import app.ui2.Filterable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.renvotro.ReaderRegistry;
import app.renvotro.Reader;

import app.ui4.ActivityClickHandler;
import app.ui4.BaseActivity;

public class RFIDReaderActivity extends BaseActivity implements HostActivity, Filterable {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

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

        enableHomeButton();
        setTitle(R.string.rfidReader);
        setWindowBackground();

        setContentView(R.layout.fragmentcontainer);

        // The first action button is shown and wired to ActivityClickHandler mode 3. The null
        // check lets layouts without the button still load.
        Button btExport = (Button) findViewById(R.id.button_Action1);
        if (btExport != null) {
            btExport.setVisibility(View.VISIBLE);
            btExport.setOnClickListener(
                new ActivityClickHandler(3, this)
            );
        }

        View btClear = findViewById(R.id.button_Action2);
        if (btClear != null) {
            btClear.setVisibility(View.GONE);
        }

        // Recreation keeps the fragment that is already there, so a second ReaderFragment is not
        // stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.Content) == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.Content, new ReaderFragment(), null);
            transaction.commit();
        }
    }

    @Override
    public final void onPause() {
        // The disconnect runs before super.onPause, and only when a reader is active and reports
        // support.
        Reader r = ReaderRegistry.getActiveReader(this);
        if (r != null && r.isSupported()) {
            r.disconnect();
        }
        super.onPause();
    }

}
