/*
 * Lets a parent supply form fields and store checked choices.
 */
package app.ui;

import app.model.TransportFormField;

public interface SelectionHost {
    TransportFormField getFormField(long formFieldId);

    void saveCheckedIds(long formFieldId, long[] checkedIds);
}
