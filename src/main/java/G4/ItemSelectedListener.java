package G4;

import android.view.View;
import android.widget.AdapterView;

import app.ui4.SampleTypeLabel;

import eu.renrinex.android.fragment.PigSamplingFragment;

/**
 * Spinner selection listeners; the kind selects the screen.
 * <ul>
 * <li>4: the sample type picked on the pig sampling screen. As with a scanned pig or barcode, the
 * sample is created once pig, type and barcode are all set.</li>
 * </ul>
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public ItemSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 4: {
                PigSamplingFragment fragment = (PigSamplingFragment) target;
                SampleTypeLabel label = (SampleTypeLabel) parent.getItemAtPosition(position);
                fragment.getSamplingViewModel().sampleType.setValue(label.type);
                if (fragment.getSamplingViewModel().pig.getValue() != null
                        && fragment.getSamplingViewModel().barcode.getValue() != null) {
                    fragment.getSamplingViewModel().createSample(fragment.requireContext());
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        switch (kind) {
            case 4:
                ((PigSamplingFragment) target).getSamplingViewModel().sampleType.setValue(null);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
