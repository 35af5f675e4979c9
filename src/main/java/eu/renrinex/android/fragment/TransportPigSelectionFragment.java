/*
 * Start screen for picking pigs for a new transport: four cards, each wired to a
 * TransportPigNavClickListener with its own index. When the current user carries the session flag,
 * onCreate navigates straight to the transport tag list.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.CardListBinding;

import app.ui2.SyncAwareFragment;
import app.ui2.TransportPigNavClickListener;

import app.pigs.LabelViewModel;

import androidx.navigation.ActionOnlyNavDirections;

import app.ui4.PenReminderKind;

import eu.renrinex.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TransportPigSelectionFragment extends SyncAwareFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final boolean inSession = PenReminderKind.session.isCurrentUserFlagged(requireContext());
        if (inSession) {
            // The redirect is issued in onCreate, before onCreateView builds the cards.
            navigate(new ActionOnlyNavDirections(R.id.showTransportTagList));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CardListBinding binding = CardListBinding.inflate(inflater, container, false);
        binding.primaryIcon.setImageDrawable(requireContext().getDrawable(R.drawable.tag));

        binding.primaryCard.setOnClickListener(new TransportPigNavClickListener(this, 0));
        binding.secondaryCard.setOnClickListener(new TransportPigNavClickListener(this, 1));
        // The quaternary card gets index 2 and the tertiary card index 3, so the indices follow
        // the order of these calls, not the card names.
        binding.quaternaryCard.setOnClickListener(new TransportPigNavClickListener(this, 2));
        binding.tertiaryCard.setOnClickListener(new TransportPigNavClickListener(this, 3));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        LabelViewModel lm = getViewModelProvider().get(LabelViewModel.class);
        lm.setSecondLabel(getString(R.string.new_transport_section_1));
    }
}
