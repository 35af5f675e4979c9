/*
 * Keeps a message adapter in step with a list adapter. While counts has items, state holds one row
 * with the fragment's text for position, and when counts is empty, state is emptied. Each callback
 * submits only when state's size has to change, so a row already shown is not resubmitted.
 */
package app.ui2;

import adapter.ListPigAdapter;
import eu.renrinex.android.fragment.FarrowingDeathsRegistrationFragment;
import rows.MessageRowAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class DeathsRegistrationObserver extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {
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
    public final void onChanged() {
        // A full change can go either way, so both directions are checked here.
        if (counts.getItemCount() == 0) {
            if (state.getItemCount() != 0) {
                EmptyList emptyList = EmptyList.INSTANCE;
                state.submitList(emptyList);
            }
        } else if (state.getItemCount() == 0) {
            state.submitList(CollectionsKt.listOf(fragment.getText(position)));
        }
    }

    @Override
    public final void onItemRangeInserted(final int n, final int n2) {
        // An insert means counts is not empty, so only a missing message row is added.
        if (state.getItemCount() == 0) {
            state.submitList(CollectionsKt.listOf(fragment.getText(position)));
        }
    }

    @Override
    public final void onItemRangeRemoved(final int n, final int n2) {
        // A removal clears the message only when it left the list empty.
        if (counts.getItemCount() == 0) {
            EmptyList emptyList = EmptyList.INSTANCE;
            state.submitList(emptyList);
        }
    }
}
