/*
 * Routes one setting of a sow alert model into its cached fields, chosen by n. With 0 it stores an
 * Integer count, with 1 an Integer limit, and with any other n a Boolean enabled flag. Each change
 * then calls updateEligibility.
 */
package app.pigs;

public final class SettingsObserver implements androidx.lifecycle.Observer {
    public final int n;
    public final SowAlertViewModel owner;

    public SettingsObserver(SowAlertViewModel owner, int n) {
        this.n = n;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {

        switch (n) {
        default:
        {
            // The value cast throws if an observer with this n receives something that is not a
            // Boolean.
            final Boolean value = (Boolean) obj;
            owner.cachedEnabled = value;
            owner.updateEligibility();
            break;
        }
        case 0:
        {
            final Integer value = (Integer) obj;
            owner.cachedCount = value;
            owner.updateEligibility();
            break;
        }
        case 1:
        {
            final Integer value = (Integer) obj;
            owner.cachedLimit = value;
            owner.updateEligibility();
            break;
        }
        }
    }
}
