/*
 * Lists scale readers in a selection dialog, so the user can pick one to make active and connect,
 * or open the screen that connects a new reader. createAdapter rebuilds the list on each call.
 * Both onItemSelected and onAddClicked close the dialog.
 */
package app.ui;

import android.content.Intent;

import app.renvotro.ReaderComparator;
import adapter.DeviceAdapter;
import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.R;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class QuickAddPigFragment extends ListSelectionDialog<ScaleReader> {
    public final ArrayList<ScaleReader> items = new ArrayList<>(16);

    @Override
    public final DeviceAdapter createAdapter() {
        // The list is cleared first, so calling createAdapter again does not leave old or
        // duplicate readers in it.
        items.clear();
        items.addAll(ScaleManager.getReaders(requireActivity()));

        // Always include the currently active reader
        final ScaleReader activeReader = ScaleManager.getActiveReader(requireContext());
        // contains uses equals, so the active reader is added only when no equal reader is already
        // listed.
        if (activeReader != null && !items.contains(activeReader)) {
            items.add(activeReader);
        }

        Collections.sort(items, new ReaderComparator(1, requireContext()));
        return new DeviceAdapter(requireContext(), items, 2);
    }

    @Override
    public final CharSequence getTitleText() {
        return getText(R.string.title_select_scale_to_add);
    }

    @Override
    public final void onItemSelected(Object device) {
        ScaleReader item = (ScaleReader) device;
        ScaleManager.setActiveReader(item);

        // A failed connect is ignored, so the reader stays active and the dialog still closes.
        try {
            item.connect(false);
        } catch (final Exception e) {
            // Ignore
        }

        dismiss();
    }

    @Override
    public final void onAddClicked() {
        startActivity(new Intent(requireContext(), ConnectScaleReaderActivity.class).putExtra("nl.leeo.extra.QUICK_ADD", true));
        dismiss();
    }
}
