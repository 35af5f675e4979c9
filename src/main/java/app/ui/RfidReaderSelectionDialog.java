/*
 * Reader picker built on ListSelectionDialog. It lists the known RFID readers plus the active one,
 * makes the chosen reader active and tries to connect it. Its button opens the reader connection
 * screen in quick-add mode.
 */
package app.ui;

import android.content.Intent;

import eu.renrinex.android.ConnectRFIDReaderActivity;
import eu.renrinex.android.R;

import adapter.DeviceAdapter;
import app.renvotro.Reader;
import app.renvotro.ReaderComparator;
import app.renvotro.ReaderRegistry;
import app.databinding.adapters.ReaderException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class RfidReaderSelectionDialog extends ListSelectionDialog<Reader> {

	public final ArrayList<Reader> readers;

	public RfidReaderSelectionDialog() {
		super();
		this.readers = new ArrayList<>(16);
	}

	@Override
	public final DeviceAdapter createAdapter() {
		// Rebuilt from scratch each time: the registry readers, then the active reader if equals
		// finds no match in the list, all sorted with ReaderComparator.
		readers.clear();
		readers.addAll(ReaderRegistry.getReaders(requireActivity()));
		final Reader activeReader = ReaderRegistry.getActiveReader(requireContext());
		if (activeReader != null && readers.contains(activeReader) == false) {
			readers.add(activeReader);
		}
		Collections.sort(readers, new ReaderComparator(0, requireContext()));
		return new DeviceAdapter(requireContext(), readers, 1);
	}

	@Override
	public final void onItemSelected(Object device) {
		Reader reader = (Reader) device;
		ReaderRegistry.setActiveReader(reader);
		try {
			// Connection errors are swallowed: the reader stays active and the dialog closes
			// either way.
			reader.connect(false);
		} catch (IOException | ReaderException e) {
		}
		dismiss();
	}

	@Override
	public final void onAddClicked() {
		startActivity(new Intent(requireContext(), ConnectRFIDReaderActivity.class)
			.putExtra("nl.leeo.extra.QUICK_ADD", true));
		dismiss();
	}

	@Override
	public final CharSequence getTitleText() {
		// Shown as the text of the list dialog's bottom button.
		return getString(R.string.add_reader);
	}

}
