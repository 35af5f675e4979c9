/*
 * Handles a click on one entry of the main menu. The actionIndex given at construction picks the
 * target. Indexes 0 to 6 each start a specific activity from menuActivity and then finish the
 * menu. Any other index asks menuActivity to start a sync.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import eu.renrinex.android.ErrorCorrectionActivity;
import eu.renrinex.android.MenuActivity;
import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.RFIDReaderActivity;
import eu.renrinex.android.ScaleReaderActivity;
import eu.renrinex.android.ScanTagActivity;
import eu.renrinex.android.activity.ChangePigIdentifierActivity;
import eu.renrinex.android.preference.PreferenceActivity;

public final class MenuNavigationListener implements View.OnClickListener {
    public final int actionIndex;
    public final MenuActivity menuActivity;

    public MenuNavigationListener(MenuActivity menuActivity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.menuActivity = menuActivity;
    }

    @Override
    public final void onClick(View v) {
        // Every case from 0 to 6 finishes the menu right after starting its activity, so the menu
        // does not stay on the back stack.
        switch (actionIndex) {
            case 0:
                // The scan screen opens with CLEAR_TOP and the FINISH_AFTER_SCAN extra set to
                // true.
                menuActivity.startActivity(new Intent(menuActivity, ScanTagActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("nl.leeo.extra.FINISH_AFTER_SCAN", true));
                menuActivity.finish();
                break;
            case 1: {
                Intent intent = new Intent(menuActivity, PerformActionActivity.class);
                // The generic action screen is told which action to run through the ACTION extra,
                // here "reportDeath".
                intent.putExtra("nl.leeo.extra.ACTION", "reportDeath");
                menuActivity.startActivity(intent);
                menuActivity.finish();
                break;
            }
            case 2:
                // Cases 2 and 3 start their activities without CLEAR_TOP, unlike the reader and
                // preference entries.
                menuActivity.startActivity(new Intent(menuActivity, ChangePigIdentifierActivity.class));
                menuActivity.finish();
                break;
            case 3:
                menuActivity.startActivity(new Intent(menuActivity, ErrorCorrectionActivity.class));
                menuActivity.finish();
                break;
            case 4:
                menuActivity.startActivity(new Intent(menuActivity, RFIDReaderActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                menuActivity.finish();
                break;
            case 5:
                menuActivity.startActivity(new Intent(menuActivity, ScaleReaderActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                menuActivity.finish();
                break;
            case 6:
                menuActivity.startActivity(new Intent(menuActivity, PreferenceActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                menuActivity.finish();
                break;
            default:
                // The menu closes only when startSync(true) returns true. Otherwise it stays open.
                if (menuActivity.startSync(true)) {
                    menuActivity.finish();
                }
                break;
        }
    }
}
