package app.ui4;

import android.content.Context;

import c1.b_2;

/**
 * Loader whose result is the current user from PenReminderKind.session.
 */
public final class DataLoader extends b_2 {
    public DataLoader(Context context) {
        super(context);
    }

    @Override
    public final void e() {
        j();
    }

    @Override
    public final Object h() {
        return PenReminderKind.session.getCurrentUser(c);
    }
}
