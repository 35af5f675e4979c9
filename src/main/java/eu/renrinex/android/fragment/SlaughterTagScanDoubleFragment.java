/*
 * Fills a screen about a pig, or a bare ear tag, that already has a slaughter transport record,
 * and shows its existing slaughter tag next to the tag it would get now. The screen arguments give
 * the new pig id, the new ear tag and an optional link id. The pig and the link are loaded by id,
 * and the model looks up the existing record. Titles, hint and value text are filled from these,
 * and two buttons receive click listeners.
 */
package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.binding.FeederDetailsBindingBase;

import app.model.Pig;
import app.model.SlaughterTransportPig;

import app.renvotro.ReaderRegistry;

import app.ui2.SlaughterTagScanArgs;
import app.ui2.SlaughterTagScanClickListener;
import app.ui2.SyncAwareFragment;

import app.pig2.DatabaseTables;

import app.pigs.SlaughterTagViewModel;


import kotlin.jvm.internal.Reflection;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class SlaughterTagScanDoubleFragment extends SyncAwareFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FeederDetailsBindingBase binding = (FeederDetailsBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_slaughter_scan_tag_double, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // requireArguments throws when the fragment was started without arguments.
        final SlaughterTagScanArgs arguments = SlaughterTagScanArgs.fromBundle(requireArguments());

        // A null id skips the lookup, leaving no pig.
        Pig newPig = arguments.getNewPigId() == null
                ? null
                : (Pig) DatabaseTables.PIGS.findById(arguments.getNewPigId());

        final SlaughterTagViewModel model = (SlaughterTagViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SlaughterTagViewModel.class));
        SlaughterTransportPig record = model.findExistingRecord(
                newPig,
                arguments.getNewEarTag()
        );

        SlaughterTransportPig link = arguments.getLinkId() == null
                ? null
                : (SlaughterTransportPig) DatabaseTables.SLAUGHTER_TRANSPORT_PIGS.findById(arguments.getLinkId());

        final TextView titleText = binding.titleText;
        // Title order: the pig's styled name, else the display name of the tag parsed from the ear
        // tag string, else an empty title.
        if (newPig != null) {
            titleText.setText(newPig.getStyledName());
        } else if (arguments.getNewEarTag() != null) {
            titleText.setText(ReaderRegistry.createTagFromString(arguments.getNewEarTag()).getDisplayName());
        } else {
            titleText.setText(null);
        }

        // With no existing record, null is formatted into the tag text.
        final String tagText = getString(R.string.slaughter_tag_scan_double_tag, record != null ? record.getFormattedSlaughterTag() : null);
        binding.subtitleText.setText(tagText);

        // First number: the existing tag, or 0 without a record. Second: the link's tag, or else
        // the model's next tag. For example, no record, no link and a next tag of 17 give 0 and
        // 17.
        final String hint = getString(R.string.slaughter_tag_scan_double_hint, record == null ? 0 : record.getSlaughterTag(), link == null ? model.nextSlaughterTag() : link.getSlaughterTag());
        binding.hintText.setText(hint);

        // The same two numbers go into the value text.
        final String value = getString(R.string.slaughter_tag_scan_double, record == null ? 0 : record.getSlaughterTag(), link == null ? model.nextSlaughterTag() : link.getSlaughterTag());
        binding.valueText.setText(value);

        binding.secondaryButton.setOnClickListener(new SlaughterTagScanClickListener(this, 0));
        binding.primaryButton.setOnClickListener(new SlaughterTagScanClickListener(this, 1));

        return binding.getRoot();
    }
}
