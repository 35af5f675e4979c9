/*
 * Hosts the scale connection fragment and keeps the active scale reader from reading while the
 * screen is in the background. onCreate adds the fragment only when the container is empty, so a
 * recreated activity keeps the fragment the framework restored. onPause stops a busy reader, and
 * onResume shows that reader's icon, or a default image when there is no reader.
 */
package eu.renrinex.android;

import app.ui2.Marker6;
import app.ui2.ScaleConnectionFragment;
import app.ui2.FeedActionHost;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.widget.ImageView;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import app.ui4.BaseActivity;

public class ScaleReaderActivity extends BaseActivity implements Marker6, FeedActionHost {
    @Override
    public final boolean requiresLogin() {
        // The scale screen can be opened without a logged-in user.
        return false;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        enableHomeButton();
        setTitle(2131886595);
        setWindowBackground();
        setContentView(2131493433);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
            backStackRecord.add(R.id.fragment, new ScaleConnectionFragment(), null);
            backStackRecord.commit();
        }
    }

    @Override
    public final void onPause() {
        ScaleReader activeReader = ScaleManager.getActiveReader(this);
        // Only a reader in its busy state is stopped; an idle one is left alone.
        if (activeReader != null && activeReader.hasBusyState()) {
            activeReader.stopReading();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        ScaleReader activeReader;
        super.onResume();
        ImageView imageView = (ImageView) findViewById(2131297860);
        // The image view may be missing from the layout. In that case neither branch touches it.
        if (imageView != null && (activeReader = ScaleManager.getActiveReader(this)) != null) {
            imageView.setImageDrawable(activeReader.getIcon(this));
        } else if (imageView != null) {
            imageView.setImageResource(2131240911);
        }
    }
}
