/*
 * Binds a health summary card from a PigDetailViewModel2: a record count with a status line, an
 * info list, up to four recent health records, and an action card that opens the health info
 * activity. Setters and observed-field callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits under the lock, then updates just
 * the views whose bits are set. Bit 0x1 tracks the count LiveData, 0x2 the info list, 0x4 the
 * records list, 0x8 the host, 0x10 the item and 0x20 a full rebind. Clicks reach onItemClick,
 * which acts only when both host and item are set.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;
import app.pigs.ComparableListItem;
import app.pigs.PigDetailViewModel2;
import app.model.SyncedEntity;
import app.databinding.text.ViewClickUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.icons2.Colors;

import eu.renrinex.android.HealthInfoActivity;
import eu.renrinex.android.R;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

public final class PicklistHealthBinding extends ViewDataBinding implements ItemClickCallback {

    public final LinearLayout infoLayout;
    public final MaterialCardView actionCard;
    public final LinearLayout itemList;
    public final TextView titleView;
    public final TextView listHint;
    public final TextView actionView;
    public final TextView statusView;
    public final TextView countView;
    /**
     * Handed this binding, which implements ItemClickCallback; executeBindings attaches it to the
     * action card together with the hasHost flag.
     */
    public final app.ui.callback.ClickDispatcher clickListener;
    /**
     * Pending-change bits; setters and field callbacks OR into it inside synchronized(this), and
     * executeBindings reads and clears it there.
     */
    public long dirtyFlags;

    /**
     * A null host hides the action view and turns off the card's focusability.
     */
    public ActivityHost host;
    /**
     * Source of recordCount, infoList, records and the entity opened on click; a null item binds
     * null for all three values.
     */
    public PigDetailViewModel2 item;

    public PicklistHealthBinding(final View view) {
        // Three observable local fields: id 0 is the count LiveData, 1 the info list and 2 the
        // records list, matching onFieldChange.
        super(null, view, 3);
        // Collects the layout's 8 tagged views into slots 0 to 7, which the casts below read.
        final Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, null);
        this.infoLayout = (LinearLayout) bindings[4];
        this.actionCard = (MaterialCardView) bindings[0];
        this.itemList = (LinearLayout) bindings[6];
        this.titleView = (TextView) bindings[1];
        this.listHint = (TextView) bindings[5];
        this.statusView = (TextView) bindings[3];
        this.countView = (TextView) bindings[2];
        // invalidateAll() at the end of the constructor overwrites this and leaves only the full-rebind bit
        // set.
        this.dirtyFlags = -1L;
        this.infoLayout.setTag(null);
        this.actionCard.setTag(null);
        this.itemList.setTag(null);
        this.titleView.setTag(null);
        this.listHint.setTag(null);
        this.actionView = (TextView) bindings[7];
        this.actionView.setTag(null);
        this.statusView.setTag(null);
        this.countView.setTag(null);
        this.setRootTag(view);
        this.clickListener = new app.ui.callback.ClickDispatcher(1, 0, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means changes that arrive while views update
        // set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ActivityHost host = this.host;
        final PigDetailViewModel2 item = this.item;
        // 0x28 is the full-rebind bit plus the host bit.
        final long hostFlags = dirtyFlags & 0x28L;
        boolean hasHost;
        int actionVisibility;
        if (hostFlags != 0L) {
            final boolean noHost = host == null;
            hasHost = host != null;
            if (hostFlags != 0L) {
                dirtyFlags |= noHost ? 512L : 256L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so the action view shows only when a host is
            // set.
            if (noHost) {
                actionVisibility = 8;
            } else {
                actionVisibility = 0;
            }
        } else {
            hasHost = false;
            actionVisibility = 0;
        }
        ObservableArrayList infoList;
        ObservableArrayList records;
        Integer count;
        boolean countMissing;
        boolean hasRecords;
        // 0x37 is every bit except the host: full rebind, item and the three observed fields;
        // 0x31, 0x32 and 0x34 narrow it to the count, info list and records.
        if ((dirtyFlags & 0x37L) != 0L) {
            final long countChangeFlags = dirtyFlags & 0x31L;
            if (countChangeFlags != 0L) {
                LiveData countData;
                if (item != null) {
                    countData = item.recordCount;
                } else {
                    countData = null;
                }
                // Moves the LiveData observation to the current item's recordCount, passing null
                // when there is no item, so later value changes arrive as local field 0 and set
                // bit 0x1.
                this.updateLiveDataRegistration(0, countData);
                if (countData != null) {
                    count = (Integer) countData.getValue();
                } else {
                    count = null;
                }
                countMissing = count == null;
                if (countChangeFlags != 0L) {
                    dirtyFlags |= countMissing ? 128L : 64L;
                }
            } else {
                count = null;
                countMissing = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                if (item != null) {
                    infoList = item.infoList;
                } else {
                    infoList = null;
                }
                // Registers the info list as local field 1, so its changes set bit 0x2.
                this.updateRegistration(1, infoList);
            } else {
                infoList = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                if (item != null) {
                    records = item.records;
                } else {
                    records = null;
                }
                // Registers the records list as local field 2, so its changes set bit 0x4.
                this.updateRegistration(2, records);
                // A null list counts as size 0, so hasRecords is false.
                hasRecords = (records != null ? records.size() : 0) > 0;
            } else {
                records = null;
                hasRecords = false;
            }
        } else {
            infoList = null;
            records = null;
            hasRecords = false;
            count = null;
            countMissing = false;
        }
        final long countFlags = dirtyFlags & 0x31L;
        // a missing count counts as zero
        final boolean countZero = countFlags != 0L && (countMissing ? 0 : count.intValue()) == 0;
        if ((dirtyFlags & 0x32L) != 0L) {
            // Runs on a full rebind, a new item or an info-list change.
            PigDetailViewModel2.bindInfoList(this.infoLayout, infoList, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            this.actionCard.setFocusable(hasHost);
            // Card focusability and the click-binding flag both follow hasHost.
            ViewClickUtils.setOnClick(this.actionCard, this.clickListener, hasHost);
            this.actionView.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            final LinearLayout itemList = this.itemList;
            final ExecutorService executor = PigDetailViewModel2.executor;
            // Rows are rebuilt from scratch on every records change, so no row from an earlier
            // list remains.
            itemList.removeAllViews();
            if (records != null) {
                final LayoutInflater inflater = LayoutInflater.from(itemList.getContext());
                // All rows show when there are exactly four records, otherwise at most three: 4
                // records give 4 rows, 5 give 3, 2 give 2 and 0 give none.
                int limit = 4;
                if (records.size() != 4) {
                    limit = 3;
                }
                try {
                    final Iterator iterator = records.iterator();
                    int shown = 0;
                    while (iterator.hasNext()) {
                        final ComparableListItem record = (ComparableListItem) iterator.next();
                        final View view = inflater.inflate(2131493394, itemList, false);
                        final TextView nameView = (TextView) view.findViewById(R.id.list_item_room);
                        final TextView dateView = (TextView) view.findViewById(R.id.list_item_date);
                        final TextView locationView = (TextView) view.findViewById(R.id.list_item_location);
                        final TextView detailView = (TextView) view.findViewById(2131298868);
                        final TextView quantityView = (TextView) view.findViewById(2131296379);
                        final View dividerView = (TextView) view.findViewById(R.id.list_item_divider);
                        nameView.setText(record.name);
                        // A day difference of 0 and of 1 each get their own fixed string; any
                        // other value uses a plural string formatted with the number, so 5 formats
                        // with 5.
                        final int days = JsonHelpers.daysBetween(record.date, JsonHelpers.clock.now());
                        if (days == 0) {
                            dateView.setText(2131886858);
                        } else if (days == 1) {
                            dateView.setText(2131886860);
                        } else {
                            final Resources resources = view.getResources();
                            dateView.setText(resources.getQuantityString(2131755146, days, Integer.valueOf(days)));
                        }
                        // An empty location hides both the location and the detail line, so the
                        // detail never shows without a location.
                        if (StringUtils.isEmpty(record.location)) {
                            locationView.setVisibility(8);
                            detailView.setVisibility(8);
                        } else {
                            locationView.setText(record.location);
                            locationView.setVisibility(0);
                            // The detail appears only when it is non-empty and differs from both
                            // the name and the location, so the same text is not repeated on one
                            // row.
                            if (!StringUtils.isEmpty(record.detail) && !record.detail.equals(record.name) && !record.detail.equals(record.location)) {
                                detailView.setText(record.detail);
                                detailView.setVisibility(0);
                            } else {
                                detailView.setVisibility(8);
                            }
                        }
                        // The quantity shows only for counts above 1; a count of 1 or less hides
                        // it.
                        if (record.count > 1) {
                            final Resources resources = view.getResources();
                            final int quantity = record.count;
                            quantityView.setText(resources.getQuantityString(2131755147, quantity, Integer.valueOf(quantity)));
                            quantityView.setVisibility(0);
                        } else {
                            quantityView.setVisibility(8);
                        }
                        // The divider is hidden on every row.
                        dividerView.setVisibility(8);
                        itemList.addView(view);
                        shown++;
                        // Stops once the row limit chosen above has been added.
                        if (shown >= limit) {
                            break;
                        }
                    }
                } catch (final ConcurrentModificationException ex) {
                    // the list changed while being shown; keep the rows added so far
                }
            }
            // listHint is visible exactly when records holds at least one entry, and it is updated
            // together with the rows.
            VisibilityBindingAdapter.setVisible(this.listHint, hasRecords);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // The title icon is applied only on a full rebind.
            CompoundDrawableHelper.setTextIcon(this.titleView, Colors.healthIcon, null, null);
        }
        if (countFlags != 0L) {
            // The status text shows when the count is zero or missing, and the count view is bound
            // with the count, which may be null.
            VisibilityBindingAdapter.setVisible(this.statusView, countZero);
            PigDetailViewModel2.bindCount(this.countView, count);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every pending bit with 0x20 alone; each mask in executeBindings includes
            // 0x20, so every view is rebound.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids match the registrations in executeBindings; only fieldId 0 marks a
        // change, and returning false leaves the binding clean.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onRecordCountChange(fieldId);
            }
            case 1: {
                return this.onInfoListChange(fieldId);
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    public final boolean onRecordCountChange(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onInfoListChange(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final void setHost(final ActivityHost host) {
        this.host = host;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        // Property id 68 is the same id that setVariable routes to setHost.
        this.notifyPropertyChanged(68);
        this.requestRebind();
    }

    public final void setItem(final PigDetailViewModel2 item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        // Property id 209 is the same id that setVariable routes to setItem.
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    @Override
    public final void onItemClick(final View view, final int sourceId) {
        final ActivityHost host = this.host;
        final PigDetailViewModel2 item = this.item;
        // Both host and item are required, otherwise the click does nothing; the host's context
        // must be an Activity for the cast to succeed.
        if (host != null && item != null) {
            final SyncedEntity entity = item.entity;
            // Opens HealthInfoActivity through the host, passing the item's entity along.
            host.openActivity(new Intent((Activity) host.context, HealthInfoActivity.class), entity);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 68 or 209 returns false, telling the caller the variable was not
        // handled.
        if (68 == variableId) {
            setHost((ActivityHost) variable);
        } else if (209 == variableId) {
            setItem((PigDetailViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
