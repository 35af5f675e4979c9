package app.ui.binding;

import android.view.View;

/**
 * Wraps one included recycler_list layout in a table of 2 slots. All of its state lives in
 * contentModel, whose pending work is folded into this binding's E, J and L.
 */
public final class RecyclerListBinding3 extends DetailBinding4 {

    public static final A.z0_2 includes;
    static {
        includes = new A.z0_2(2);
        includes.l0(0, new String[] {"recycler_list"}, new int[] {1}, new int[] {2131493483});
    }

    public long dirtyFlags;

    public RecyclerListBinding3(N0.f_2 container, View root, ContentView contentView) {
        super(container, root, contentView);
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // There is nothing of its own to bind, so once the flags are cleared only the include
        // runs.
        contentModel.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentModel.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            // 0x2 marks a full rebind, and 0x1 comes only from content changes. Neither is tested
            // in E.
            dirtyFlags = 2L;
        }
        this.contentModel.L();
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onContentModelChanged((ContentView) object, fieldId);
        }
        return false;
    }

    private boolean onContentModelChanged(ContentView contentModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        // The lifecycle owner is passed on to the include too.
        this.contentModel.U(lifecycleOwner);
    }

}
