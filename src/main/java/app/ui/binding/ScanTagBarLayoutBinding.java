package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.pigs.DeviceSyncViewModel;

/**
 * Binding of the layout scan_tag_bar (a DeviceSyncViewModel's status icon and text, and an action
 * button): the type its includers hold. Its views are PhotoRowBinding's, the name some includers
 * cast the include to; ActionBarBinding is the layout's implementation.
 */
public abstract class ScanTagBarLayoutBinding extends PhotoRowBinding {
    public DeviceSyncViewModel mItem;

    protected ScanTagBarLayoutBinding(Object bindingComponent, View root, ImageButton actionButton, ImageView iconView, TextView titleView, LinearLayout container) {
        super((DataBindingComponent) bindingComponent, root, actionButton, iconView, titleView, container);
    }
}
