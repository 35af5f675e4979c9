/*
 * Shows a card asking the user to turn on notifications, and handles two clicks on it. A full bind
 * sets the card's icon and both click listeners, and sets the card's visibility from the system
 * notification setting and the stored dismissal time. Click id 1 opens the route to enable
 * notifications. Click id 2 stores the current time and hides the main activity's details include.
 * Both clicks act only after setItem has supplied a MainActivity.
 */
package app.ui.binding;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.MainActivity;

import java.util.Date;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.farm.util.JsonHelpers;
import app.ui.holder.ScreenClickListener;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui4.NotificationHelper;
import app.icons2.Colors;

public final class NotificationPromptBinding extends ActivityBaseBinding implements ItemClickCallback {
    /**
     * Puts three view ids into slots 3, 4 and 5 of the six slots mapBindings fills.
     */
    public static final android.util.SparseIntArray VIEW_IDS;
    public final MaterialCardView card;
    /**
     * Created with ids 1 and 2, the values onItemClick switches on.
     */
    public final ClickDispatcher cardClickListener;
    public final ClickDispatcher actionClickListener;
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(2131297247, 3);
        VIEW_IDS.put(2131296910, 4);
        VIEW_IDS.put(2131298748, 5);
    }

    public NotificationPromptBinding(View view) {
        this(view, mapBindings(null, view, 6, null, VIEW_IDS));
    }

    private NotificationPromptBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[3], (ImageView) bindings[1], (Button) bindings[2]);
        TextView textView = (TextView) bindings[4];
        TextView otherTextView = (TextView) bindings[5];
        this.iconImage.setTag(null);
        this.actionButton.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so they exist when the first bind attaches them.
        this.cardClickListener = new ClickDispatcher(1, 0, this);
        this.actionClickListener = new ClickDispatcher(2, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        boolean showPrompt;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2, set only by invalidateAll, drives the whole bind; the bit 1 that setItem sets
        // does not rerun it.
        if ((dirty & 2) != 0) {
            ImageView iconImage = this.iconImage;
            CompoundDrawableHelper.setIcon(iconImage, Colors.notificationIcon, ViewUtils.getDimension(iconImage, 2131165377), this.titleText.getTextColors());
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.card.setOnClickListener(this.cardClickListener);
            MaterialCardView materialCardView = this.card;
            Context context = getRoot().getContext();
            boolean enabled = NotificationHelper.hasNotificationChannels;
            // A null manager hides the card, and so does API below 24, where
            // areNotificationsEnabled is not available.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            // Shown while notifications are off, unless the prompt was put aside less than 7 days ago.
            if (notificationManager == null || Build.VERSION.SDK_INT < 24 || notificationManager.areNotificationsEnabled()) {
                showPrompt = false;
            } else {
                Date lastCheckedDate = NotificationHelper.lastCheckedDate;
                // Example: a dismissal 6 days back keeps the card hidden, 7 or more days shows it,
                // and no recorded date shows it.
                if (lastCheckedDate == null || JsonHelpers.daysBetween(lastCheckedDate, JsonHelpers.clock.now()) >= 7) {
                    showPrompt = true;
                } else {
                    showPrompt = false;
                }
            }
            VisibilityBindingAdapter.setVisible(materialCardView, showPrompt);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(ScreenClickListener screenClickListener) {
        // The item must be a MainActivity; any other ScreenClickListener fails this cast.
        this.mainActivity = (MainActivity) screenClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void onItemClick(View view, int id) {
        if (id == 1) {
            MainActivity mainActivity = this.mainActivity;
            if (mainActivity != null) {
                // Below API 33 the user is sent to this app's details page in system settings;
                // from 33 the activity's permissionLauncher asks for POST_NOTIFICATIONS.
                if (Build.VERSION.SDK_INT < 33) {
                    mainActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", mainActivity.getPackageName(), null)));
                    return;
                }
                mainActivity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        } else if (id == 2) {
            MainActivity mainActivity = this.mainActivity;
            if (mainActivity != null) {
                boolean enabled = NotificationHelper.hasNotificationChannels;
                // Storing now restarts the 7-day wait, then the include is set to GONE (8).
                NotificationHelper.lastCheckedDate = JsonHelpers.clock.now();
                mainActivity.binding.includeDetails.getRoot().setVisibility(8);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setItem((ScreenClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
