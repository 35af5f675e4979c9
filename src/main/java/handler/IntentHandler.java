package handler;

import android.content.Intent;

/**
 * Takes the broadcasts that ActionReceiver forwards to it (ActionReceiver's handler role).
 */
public interface IntentHandler {
    void handle(Intent intent);
}
