/*
 * Shows the summary for a room whose setup is done, binding the shared layout model, the current
 * room as detail and the current barn as summary. For a known room type it sets two texts from
 * fixed string resources. It then fills the first text with a pen description chosen by the pen
 * count, and wires two buttons to one listener class told apart by index.
 */
package eu.renrinex.android;

import app.ui.binding.ActionButtonsBinding3;
import app.ui.binding.ActionCardBinding;

import app.ui2.ViewModelHost;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui4.RoomFinishedClickListener;

import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import androidx.databinding.DataBindingUtil;

public class BarnLayoutRoomFinishedFragment extends ViewModelHost {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionButtonsBinding3 binding = (ActionButtonsBinding3) DataBindingUtil.inflate(inflater, R.layout.fragment_barn_layout_room_finished, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        LabelListViewModel viewModel = getViewModel();
        // Bind the barn layout and mark it dirty so the views refresh
        ActionCardBinding cardBinding = (ActionCardBinding) binding;
        cardBinding.setBarnLayout(viewModel);
        LabelBuilder roomLabel = getViewModel().currentRoom();
        binding.setDetail(roomLabel);
        binding.setSummary(getViewModel().currentBarn());
        if(roomLabel != null) {
            String roomType = (String) roomLabel.type.getValue();
            if(roomType != null) {
                // Only these five type values are matched; any other string, like a null type,
                // leaves both texts as the layout set them.
                switch(roomType) {
                case "breeding":
                    binding.fourthValueText.setText(2131887543);
                    binding.thirdValueText.setText(2131886455);
                    break;
                case "farrowing":
                    binding.fourthValueText.setText(2131887545);
                    binding.thirdValueText.setText(2131886456);
                    break;
                case "finisher":
                    binding.fourthValueText.setText(2131887547);
                    binding.thirdValueText.setText(2131886457);
                    break;
                case "gestation":
                    binding.fourthValueText.setText(2131887549);
                    binding.thirdValueText.setText(2131886458);
                    break;
                case "nursery":
                    binding.fourthValueText.setText(2131887551);
                    binding.thirdValueText.setText(2131886460);
                }
            }

            Integer penCount = (Integer) roomLabel.penCount.getValue();
            // A null or zero count gets a fixed text; a count other than 0 or 1 with a base name
            // shows the base name and lastPenName as a range; otherwise the plural string is used.
            // Example: count 1, or count 5 with no base name, both fall through to the plural
            // string.
            if(penCount == null || penCount.intValue() == 0) {
                binding.firstValueText.setText(2131886418);
            } else if(penCount.intValue() != 1 && roomLabel.penBaseName.getValue() != null) {
                binding.firstValueText.setText(this.getString(R.string.barn_layout_room_finished, roomLabel.penBaseName.getValue(), roomLabel.lastPenName()));
            } else {
                // getQuantityString chooses the plural form by the count and also formats the
                // count in as the argument.
                binding.firstValueText.setText(this.getResources().getQuantityString(2131755057, penCount.intValue(), new Object[]{penCount}));
            }
        }

        // Index 0 belongs to the secondary button and 1 to the primary; the listener tells them
        // apart only by this number.
        binding.secondaryButton.setOnClickListener(new RoomFinishedClickListener(this, 0));
        binding.primaryButton.setOnClickListener(new RoomFinishedClickListener(this, 1));
        return binding.getRoot();
    }
}
