/*
 * Describes how an app update flow is launched from an activity with a request code.
 */
package app.pigs;

import android.app.Activity;

public interface ActivityUpdateStarter {
   void start(Activity activity, int requestCode);
}
