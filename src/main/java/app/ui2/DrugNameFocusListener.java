/*
 * Validates the drug name when its field loses focus and writes the result to the view model's
 * nameError flag.
 */
package app.ui2;

import android.view.View;

import patterns.CodePattern;
import app.model.GovernmentCodePatternRecord;
import eu.renrinex.android.fragment.CreateDrugFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DrugNameFocusListener implements View.OnFocusChangeListener {
    public final CreateDrugFragment fragment;
    public final CodePattern validator;

    public DrugNameFocusListener(CreateDrugFragment createDrugFragment, CodePattern validator) {
        this.fragment = createDrugFragment;
        this.validator = validator;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            CreateDrugFragment fragment = this.fragment;
            String nameText = (String) fragment.getCreateDrugViewModel().name.getValue();
            boolean valid = true;
            // A null or blank name counts as valid, so clearing the field also clears the error.
            if (nameText != null && !StringsKt.isBlank(nameText)) {
                CodePattern sessionHolder = this.validator;
                String entityType = sessionHolder.prefillKey;
                GovernmentCodePatternRecord patternRecord = sessionHolder.record;
                String patternStr = (String) patternRecord.get(entityType);
                String pattern = patternStr != null ? StringsKt.trim(patternStr).toString() : null;
                String trimmedName = StringsKt.trim(nameText).toString();

                // A name that still equals the prefilled pattern text, with both sides trimmed, is
                // accepted without matching. For example, " AB " passes against "AB". Any other
                // name must pass matchesPattern, which receives the untrimmed text.
                if (!Intrinsics.areEqual(pattern, trimmedName)) {
                    if (!sessionHolder.matchesPattern(nameText)) {
                        valid = false;
                    }
                }
            }
            // Set on every focus loss, so an earlier error is cleared once the name becomes valid.
            fragment.getCreateDrugViewModel().nameError.set(!valid);
        }
    }
}
