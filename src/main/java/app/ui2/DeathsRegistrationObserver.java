package app.ui2;

import adapter.ListPigAdapter;
import eu.renrinex.android.fragment.FarrowingDeathsRegistrationFragment;
import rows.MessageRowAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Keeps the message adapter's single row in step with the counts adapter. It is cleared when
 * counts is empty and filled with the message for this position once counts has items.
 */
public final class DeathsRegistrationObserver extends o1.J_2 {
    public final ListPigAdapter counts;
    public final MessageRowAdapter state;
    public final FarrowingDeathsRegistrationFragment fragment;
    public final int position;

    public DeathsRegistrationObserver(ListPigAdapter listPigAdapter, MessageRowAdapter messageRowAdapter, FarrowingDeathsRegistrationFragment farrowingDeathsRegistrationFragment, int position) {
        counts = listPigAdapter;
        state = messageRowAdapter;
        this.fragment = farrowingDeathsRegistrationFragment;
        this.position = position;
    }

    @Override
    public final void a() {
        // Refills only when the message row is missing, so it never appears twice.
        if (counts.c() == 0) {
            if (state.c() != 0) {
                EmptyList emptyList = EmptyList.INSTANCE;
                state.w(emptyList);
            }
        } else if (state.c() == 0) {
            state.w(CollectionsKt.listOf(fragment.getText(position)));
        }
    }

    @Override
    public final void d(final int n, final int n2) {
        // After items are added, the message is added only if it is not already there.
        if (state.c() == 0) {
            state.w(CollectionsKt.listOf(fragment.getText(position)));
        }
    }

    @Override
    public final void f(final int n, final int n2) {
        // After removals, the message is cleared only when no counts remain.
        if (counts.c() == 0) {
            EmptyList emptyList = EmptyList.INSTANCE;
            state.w(emptyList);
        }
    }
}
