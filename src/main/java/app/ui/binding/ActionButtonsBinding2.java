/*
 * Declares the abstract data-binding base for a layout of six buttons, five text views and an
 * icon, and keeps each view as a final field. It also holds the variables a concrete subclass
 * binds: a DeviceSyncViewModel, header, item and footer models, and an observed MutableLiveData
 * status. The subclass implements reloadItems and the setters, while this class only stores the
 * references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.model.Barn;
import app.model.Pen;
import app.model.Room;
import app.pigs.DeviceSyncViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are stored by position, not by name: positiveButton becomes primaryButton,
     * migrateButton becomes deleteButton and subtitleUpdate becomes footerView, so callers must
     * pass views in the declared order. The 5 given to the superclass is the number of observable
     * local fields a subclass may register.
     */
    public ActionButtonsBinding2(DataBindingComponent _bindingComponent, View _root, MaterialButton positiveButton, MaterialButton negativeButton, TextView noteIcon, TextView noteText, MaterialButton alternateButton, MaterialButton migrateButton, MaterialButton updateButton, TextView timestampText, TextView subtitleMigrate, MaterialButton primaryButton2, ImageView iconMigrate, TextView subtitleUpdate) {
        super(_bindingComponent, _root, 5);
        this.primaryButton = positiveButton;
        this.secondaryButton = negativeButton;
        this.titleView = noteIcon;
        this.subtitleView = noteText;
        this.editButton = alternateButton;
        this.deleteButton = migrateButton;
        this.shareButton = updateButton;
        this.dateView = timestampText;
        this.valueView = subtitleMigrate;
        this.toggleButton = primaryButton2;
        this.iconView = iconMigrate;
        this.footerView = subtitleUpdate;
    }

    public abstract void reloadItems();
    /**
     * These abstract setters for the bound variables leave it to the concrete subclass to decide
     * how each value reaches the views.
     */
    public abstract void setItemModel(Barn ItemModel);
    public abstract void setFooterModel(Room FooterModel);
    public abstract void setHeaderModel(Pen HeaderModel);
    public abstract void setStatus(androidx.lifecycle.MutableLiveData Status);

    public DeviceSyncViewModel viewModel;
    public Pen headerModel;
    public Room footerModel;
    public Barn itemModel;
    public androidx.lifecycle.MutableLiveData observedStatus;
    public boolean hasPendingChange;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final MaterialButton editButton;
    public final MaterialButton deleteButton;
    public final MaterialButton shareButton;
    public final TextView dateView;
    public final TextView valueView;
    public final MaterialButton toggleButton;
    public final ImageView iconView;
    public final TextView footerView;
}
