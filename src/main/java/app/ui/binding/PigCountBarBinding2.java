/*
 * Binds a container row holding an included pig_count_bar binding and a count label. Its only own
 * bound value is the label text, set on a full refresh (bit 2) from a plural string resource. Bit
 * 1 is set when the included binding reports a change. Every pass ends by flushing the included
 * binding, reached through the base field counterBinding cast to PigCountBarBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.text.TextViewUtils;
import androidx.databinding.ViewDataBinding;


public final class PigCountBarBinding2 extends ContainerItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final TextView pigCount;

    static {
        // Uses eight slots. The view in slot 1 includes pig_count_bar as slot 3, and slots 4 to 7
        // are id-only views.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"pig_count_bar"}, new int[]{3}, new int[]{2131493446});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297188, 4);
        sparseIntArray.put(2131298398, 5);
        sparseIntArray.put(2131297354, 6);
        sparseIntArray.put(2131297565, 7);
    }

    @Override // ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The plural form is chosen for a fixed quantity of 100. The text therefore depends on no
        // variable and is set only on a full refresh.
        if ((j & 2) != 0) {
            TextView textView = this.pigCount;
            TextViewUtils.setTextIfChanged(textView, textView.getResources().getQuantityString(2131755144, 100));
        }
        // Runs even when no bit here was set, so the child's own pending changes reach its views.
        executeBindingsOn(((PigCountBarBinding) this.counterBinding));
    }

    @Override // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (((PigCountBarBinding) this.counterBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 2, the only bit executeBindings reads.
            this.mDirtyFlags = 2;
        }
        ((PigCountBarBinding) this.counterBinding).invalidateAll();
        requestRebind();
    }

    @Override // ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the included counter; change id 0 marks bit 1 and returns true.
        if (i == 0) {
            PigCountBarBinding counter = (PigCountBarBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override // ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ((PigCountBarBinding) this.counterBinding).setLifecycleOwner(lifecycleOwner);
    }

    public PigCountBarBinding2(View view) {
        this(view, mapBindings(null, view, 8, sIncludes, sViewsWithIds));
    }

    private PigCountBarBinding2(View view, Object[] mapBindings) {
        // The include (slot 3) and its LinearLayout parent (slot 1) go to the base. Later code
        // reaches them as counterBinding and rootLayout.
        super(null, view, (PigCountBarBinding) mapBindings[3], (LinearLayout) mapBindings[1]);
        FragmentContainerView baseBarRail = (FragmentContainerView) mapBindings[4];
        TextView deleteLabel = (TextView) mapBindings[6];
        Button moveButton = (Button) mapBindings[7];
        Button infoButton = (Button) mapBindings[5];
        ((LinearLayout) mapBindings[0]).setTag(null);
        TextView textView = (TextView) mapBindings[2];
        this.pigCount = textView;
        textView.setTag(null);
        ViewDataBinding viewDataBinding = (PigCountBarBinding) this.counterBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        // The include's parent has its mapping tag cleared like the other bound views.
        LinearLayout linearLayout = (LinearLayout) this.rootLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
