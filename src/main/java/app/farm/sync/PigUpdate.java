package app.farm.sync;

/**
 * The corrected values of a pig's registrations: a registered observation, a death report or a
 * pig sample. Built with a flag, it goes with the removal of inseminations: false when the user
 * ticked the extra box of the removal dialog (pigs still refer to the inseminations, or they are
 * 45 days old or more), true otherwise.
 */
public final class PigUpdate extends FieldChanges {
    public final boolean flag;

    public PigUpdate(int kind) {
        super(kind);
        this.flag = false;
    }

    public PigUpdate(boolean flag) {
        super(0);
        this.flag = flag;
    }
}
