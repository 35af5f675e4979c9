/*
 * Tracks attach and restore flags for a RegistryOwner and a ProviderDispatcher. performAttach must
 * run once, during the owner's initialization. It calls registry.dispatch and then adds a
 * CaseObserver built around this controller.
 */
package savedstate;

import android.os.Bundle;

import androidx.lifecycle.r_2;
import androidx.lifecycle.w_2;

import java.util.LinkedHashMap;

import logging.LogSink;
import app.model.ProviderDispatcher;
import observer.CaseObserver;
import registry.RegistryOwner;
import runtime.Intrinsics;

public final class SavedStateController {
    public final RegistryOwner owner;
    public final LinkedHashMap providers;
    public final ProviderDispatcher registry;
    /**
     * Starts true; the other flags start false and restoredState starts null.
     */
    public boolean allowRestore;
    public boolean attached;
    public boolean restored;
    public Bundle restoredState;
    public final LogSink helper;

    public SavedStateController(RegistryOwner owner, ProviderDispatcher registry) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.owner = owner;
        this.registry = registry;
        this.helper = new LogSink(21);
        this.providers = new LinkedHashMap();
        this.allowRestore = true;
    }

    /**
     * Throws IllegalStateException unless the owner's state is r_2.INITIALIZED, and again on a
     * second call. attached is set only after dispatch and the observer registration succeed, so a
     * failure there leaves the controller unattached.
     */
    public final void performAttach() {
        w_2 lifecycleOwner = this.owner;
        if (lifecycleOwner.a0().c != r_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        this.registry.dispatch();
        lifecycleOwner.a0().a(new CaseObserver(2, this));
        this.attached = true;
    }
}
