package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.RequiresApi;

/**
 * Registration of receivers for broadcasts sent by other apps (such as the handheld's scanner
 * service), which from API 33 must be registered as exported.
 */
@RequiresApi(33)
public final class ReceiverCompat {
  private ReceiverCompat() {
  }

  public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
  }
}
