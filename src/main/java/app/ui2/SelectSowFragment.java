package app.ui2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.model.Pen;
import app.pigs.PigDetailViewModel3;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.ScanTagFragment;

/**
 * The "select another" step of preparing a birth: asks for the tag of the sow to bring into the
 * selected pen. The scan goes to the activity (onTagScanned), which moves the sow there and leaves
 * this screen.
 */
public class SelectSowFragment extends ScanTagFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The prompt follows the pen: one that holds pigs but no single sow, or an empty one.
        Pen pen = (Pen) new ViewModelProvider(requireActivity()).get(PigDetailViewModel3.class).selectedPig.getValue();
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putInt("readTagText", pen != null && pen.getPigs().exists()
                ? R.string.move_sow_to_pen_without_sow__scan_sow : R.string.move_sow_to_pen__scan_sow);
        setArguments(arguments);
        super.onCreate(savedInstanceState);
    }
}
