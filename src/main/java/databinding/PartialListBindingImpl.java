package databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** Implementation of an included list with its empty text: its screen fills the list, so a pass binds nothing. */
public class PartialListBindingImpl extends PartialListBinding {

    public PartialListBindingImpl(DataBindingComponent bindingComponent, View root, ListView listView, TextView empty) {
        super(bindingComponent, root, 0, listView, empty);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
