package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.PagedResponse;
import app.db.Model;

/**
 * The app's sync progress reporter (kept under its R8 name, which its sync tasks import): a download sync makes one
 * for its entity, calls {@link #b} when a page arrives, {@link #d} for each item stored and {@link #a} when the page
 * is done. It sends the {@code SYNC_PROGRESS} broadcast that InitialSyncActivity shows, as
 * CustomerLocationEjaculateSync does inline: the entity's plural label, the items stored so far and, as the maximum, the items
 * known so far (the pages give no total). Per-item broadcasts are throttled to one per 250 ms.
 */
public final class M_2 {
    public static final String ACTION_SYNC_PROGRESS = "eu.renrinex.action.SYNC_PROGRESS";
    public static final String EXTRA_SYNC_ENTITY = "nl.leeo.extra.SYNC_ENTITY";
    public static final String EXTRA_PROGRESS_CURRENT = "nl.leeo.extra.PROGRESS_CURRENT";
    public static final String EXTRA_PROGRESS_MAX = "nl.leeo.extra.PROGRESS_MAX";

    private static final long THROTTLE_MS = 250L;

    private final LocalBroadcastManager broadcastManager;
    private final Intent progressIntent;
    private int current;
    private int max;
    private long nextBroadcastAt;

    public M_2(Context context, Model entity) {
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
        this.progressIntent = new Intent(ACTION_SYNC_PROGRESS).putExtra(EXTRA_SYNC_ENTITY, entity.pluralLabel.getPluralText(context, 10));
    }

    /** A page arrived: its items count towards the maximum. */
    public final void b(PagedResponse<?> page) {
        if (page.items != null) {
            this.max = this.current + page.items.size();
        }
        send();
    }

    /** One item was stored. */
    public final void d() {
        this.current++;
        if (this.nextBroadcastAt < SystemClock.elapsedRealtime()) {
            send();
        }
    }

    /** The page is done: reports where the sync stands. */
    public final void a(PagedResponse<?> page) {
        if (this.current > this.max) {
            this.max = this.current;
        }
        send();
    }

    private void send() {
        this.broadcastManager.sendBroadcast(new Intent(this.progressIntent)
                .putExtra(EXTRA_PROGRESS_CURRENT, this.current)
                .putExtra(EXTRA_PROGRESS_MAX, this.max));
        this.nextBroadcastAt = SystemClock.elapsedRealtime() + THROTTLE_MS;
    }
}
