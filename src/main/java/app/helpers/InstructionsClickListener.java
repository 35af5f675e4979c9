/*
 * Click handler that shows a form field's instructions in the default locale. It looks up the
 * localized FormFieldTranslation for fieldId, and if that translation has non-null "instructions"
 * it opens an HtmlDocumentDialog in the fragment's child fragment manager; otherwise it shows a
 * short toast.
 */
package app.helpers;

import app.db.Model;
import app.model.FormFieldTranslation;
import app.pig2.PigQuery;
import app.pig2.QueryHelpers;
import app.ui.HtmlDocumentDialog;
import app.ui2.InstructionsLifecycleObserver;
import app.ui2.SyncAwareFragment;

import android.view.View;
import android.widget.Toast;

import java.util.Locale;
import eu.renrinex.android.R;

public final class InstructionsClickListener implements View.OnClickListener {
    public final long fieldId;
    public final SyncAwareFragment fragment;

    public InstructionsClickListener(final long fieldId, final SyncAwareFragment fragment) {
        this.fieldId = fieldId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final Model localizedOrder = (FormFieldTranslation) QueryHelpers.localizedOrder(PigQuery.forSurveyFormField(this.fieldId), Locale.getDefault());
        final androidx.fragment.app.Fragment host = this.fragment;
        if (localizedOrder != null && (String) localizedOrder.getValue("instructions") != null) {
            final HtmlDocumentDialog htmlDocumentDialog = new HtmlDocumentDialog();
            // The observer is added before show, so it is registered in time for the dialog's
            // lifecycle events.
            htmlDocumentDialog.getLifecycle().addObserver(new InstructionsLifecycleObserver(htmlDocumentDialog, localizedOrder));
            htmlDocumentDialog.show(host.getChildFragmentManager(), "instructions");
            return;
        }
        // A duration of 0 is Toast.LENGTH_SHORT, and requireContext throws if the fragment is not
        // attached.
        Toast.makeText(host.requireContext(), R.string.instructions_click, 0).show();
    }
}
