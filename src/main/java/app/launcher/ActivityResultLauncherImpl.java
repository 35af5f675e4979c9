/*
 * Starts an activity-result request through a shared registry, and can remove itself from that
 * registry by key. launch looks up the request code stored for key, marks the key pending, then
 * dispatches. If dispatch fails, the key is unmarked and the failure is rethrown.
 */
package app.launcher;

import activity.ActivityResultRegistry;

import app.databinding.text.ActivityResultContract;

public final class ActivityResultLauncherImpl extends ActivityResultLauncher {
    /**
     * Selects a branch in launch, but kind 0 and every other value run the same steps.
     */
    public final int kind;
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public ActivityResultLauncherImpl(ActivityResultRegistry registry, String key,
            ActivityResultContract contract, int i) {
        this.kind = i;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        switch (kind) {
            case 0:
                final ActivityResultRegistry registry = this.registry;
                // A missing code means the key is not registered, so launching fails before any
                // registry state changes.
                final Integer requestCode = (Integer) registry.keyToCode.get(key);
                final ActivityResultContract contract = this.contract;
                if (requestCode == null) {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                // The key is added to pendingKeys before dispatchLaunch runs, so it is already
                // recorded during the call.
                registry.pendingKeys.add(key);
                try {
                    registry.dispatchLaunch(requestCode, contract, input);
                    return;
                } catch (Exception e) {
                    // On a failed dispatch the key is removed again before rethrowing, so a failed
                    // launch leaves no pending entry behind.
                    registry.pendingKeys.remove(key);
                    throw e;
                }
            default:
                final ActivityResultRegistry registry2 = this.registry;
                final Integer requestCode2 = (Integer) registry2.keyToCode.get(key);
                final ActivityResultContract contract2 = this.contract;
                if (requestCode2 == null) {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract2 + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                registry2.pendingKeys.add(key);
                try {
                    registry2.dispatchLaunch(requestCode2, contract2, input);
                    return;
                } catch (Exception e) {
                    registry2.pendingKeys.remove(key);
                    throw e;
                }
        }
    }

    /**
     * Removal is left to the registry, which uses this launcher's key.
     */
    public void unregister() {
        this.registry.unregister(key);
    }
}
