/*
 * Binds a clock card: a ClockViewModel's time-zone, date clock, minute clock and visibility
 * LiveData fill the card's texts and visibility, and an optional DateSettingsOpener makes the card
 * clickable. Setters and onFieldChange only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Each LiveData is registered under a slot number (0 to 3) in executeBindings,
 * and onFieldChange maps the same slot back to its bit, so both places must stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.Date;
import java.util.TimeZone;

import app.databinding.adapters.ViewUtils;
import app.databinding.text.DateFormatter;
import app.databinding.text.TextViewUtils;
import app.databinding.text.ViewClickUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.cache.holder.DateSettingsOpener;
import app.icons2.Colors;
import app.pigs.ClockLiveData;
import app.pigs.ClockViewModel;
import app.pigs.ActionRecord;
import app.pigs.TimeZoneLiveData;

public final class CardItemBinding4 extends IconTextBinding {

    /**
     * Keys are view ids from the layout; values are the indexes those views get in the array
     * mapBindings fills. Slots 6 to 8 come from this map, while slots 0 to 5 are the views the
     * constructor untags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first bind that has a previewState and then reused. Later binds only swap its
     * target, so rebinding never builds a second listener.
     */
    public DateSettingsClickListener cardClickListener;
    /**
     * Bits: 0x1 zone, 0x2 date clock, 0x4 visibility, 0x8 minute clock, 0x10 previewState, 0x20
     * itemState, 0x40 full rebind. 0x80/0x100 and 0x200/0x400 are set inside executeBindings to
     * record whether the minute date and the date are present or missing. The -1 start is
     * overwritten with 0x40 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final MaterialCardView cardView;

    static {
        sViewsWithIds.put(2131297247, 6);
        sViewsWithIds.put(2131296920, 7);
        sViewsWithIds.put(2131296344, 8);
    }

    public CardItemBinding4(final View view) {
        // mapBindings walks the view tree once and returns 9 slots, indexes 0 to 8, which the
        // private constructor casts to their view types.
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private CardItemBinding4(final View root, final Object[] bindings) {
        super(null, root, (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (ImageView) bindings[1], (TextView) bindings[5]);
        final TextView iconLabel = (TextView) bindings[8];
        final TextView barrierLabel = (TextView) bindings[7];
        // Tags are reset to null after mapBindings has resolved the views; the root instead gets
        // this binding attached through setRootTag.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.iconView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x40 set; every view group's mask includes 0x40, so the first pass binds
        // all views.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset share the lock used by the setters and change callbacks. A change
        // arriving while this method runs therefore sets fresh bits for the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DateSettingsOpener previewState = this.previewState;
        final ClockViewModel itemState = this.itemState;
        String subtitle = null;
        DateSettingsClickListener previewItemClickListener;
        boolean noPreview;
        boolean visible;
        // 0x50 means a previewState change or a full rebind. With a previewState, the shared
        // listener is pointed at it; without one, the listener is null and noPreview is true.
        if ((dirtyFlags & 0x50L) != 0L) {
            if (previewState != null) {
                previewItemClickListener = this.cardClickListener;
                if (previewItemClickListener == null) {
                    previewItemClickListener = new DateSettingsClickListener();
                    this.cardClickListener = previewItemClickListener;
                }
                previewItemClickListener.target = previewState;
            } else {
                previewItemClickListener = null;
            }
            noPreview = previewState == null;
            if (previewState != null) {
                visible = true;
            } else {
                visible = false;
            }
        } else {
            previewItemClickListener = null;
            visible = false;
            noPreview = false;
        }
        String zoneId;
        Date date;
        boolean dateMissing;
        Boolean value;
        Date minuteDate;
        boolean minuteDateMissing;
        // 0x6F is any of the four LiveData bits, a new itemState or a full rebind. Each inner mask
        // adds 0x20 and 0x40, so a new itemState or a full rebind refreshes all four sources.
        if ((dirtyFlags & 0x6FL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                androidx.lifecycle.LiveData timeZoneData;
                if (itemState != null) {
                    timeZoneData = itemState.timeZoneClock;
                } else {
                    timeZoneData = null;
                }
                // Slot 0 must match the onFieldChange branch that calls onChangeTimeZone; with a
                // null itemState, null is registered in that slot and the zone text becomes null.
                this.updateLiveDataRegistration(0, timeZoneData);
                TimeZone zone;
                if (timeZoneData != null) {
                    zone = (TimeZone) timeZoneData.getValue();
                } else {
                    zone = null;
                }
                if (zone != null) {
                    zoneId = zone.getID();
                } else {
                    zoneId = null;
                }
            } else {
                zoneId = null;
            }
            final long clockDirty = dirtyFlags & 0x62L;
            if (clockDirty != 0L) {
                ClockLiveData clock;
                if (itemState != null) {
                    clock = itemState.dateClock;
                } else {
                    clock = null;
                }
                this.updateLiveDataRegistration(1, clock);
                // The date shown is the current time taken at bind, not a value read from the
                // clock; the clock only decides whether there is a date. Example: onChangeClock
                // sets 0x2, the clock exists, so date is now, 0x200 is set and the subtitle gets
                // the formatted time.
                if (clock != null) {
                    date = new Date();
                } else {
                    date = null;
                }
                dateMissing = date == null;
                // These derived bits carry the null check down to the formatting step, so
                // formatDateWithFlags only ever sees a present date.
                if (clockDirty != 0L) {
                    if (dateMissing) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                date = null;
                dateMissing = false;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                androidx.lifecycle.LiveData visibleData;
                if (itemState != null) {
                    visibleData = itemState.driftMediator;
                } else {
                    visibleData = null;
                }
                // The card's visibility follows this Boolean. It is null when there is no
                // itemState or the LiveData holds no value yet, and it reaches bindVisibility
                // unchanged.
                this.updateLiveDataRegistration(2, visibleData);
                if (visibleData != null) {
                    value = (Boolean) visibleData.getValue();
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
            final long minuteClockDirty = dirtyFlags & 0x68L;
            if (minuteClockDirty != 0L) {
                ClockLiveData minuteClock;
                if (itemState != null) {
                    minuteClock = itemState.minuteClock;
                } else {
                    minuteClock = null;
                }
                this.updateLiveDataRegistration(3, minuteClock);
                if (minuteClock != null) {
                    // Unlike the date clock, the minute clock supplies its own time through
                    // currentTime(); a null result marks the title as missing through 0x100.
                    minuteDate = minuteClock.currentTime();
                } else {
                    minuteDate = null;
                }
                minuteDateMissing = minuteDate == null;
                if (minuteClockDirty != 0L) {
                    if (minuteDateMissing) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                minuteDate = null;
                minuteDateMissing = false;
            }
        } else {
            zoneId = null;
            minuteDate = null;
            value = null;
            date = null;
            minuteDateMissing = false;
            dateMissing = false;
        }
        // Each format call runs only when its derived present bit is set, so a missing date or
        // minute date is never formatted.
        final String formattedDate = (dirtyFlags & 0x200L) != 0L ? DateFormatter.formatDateWithFlags(getRoot().getContext(), date, true, 2) : null;
        String title = (dirtyFlags & 0x80L) != 0L ? DateFormatter.formatDateWithFlags(getRoot().getContext(), minuteDate, true, 2) : null;
        final long titleDirty = dirtyFlags & 0x68L;
        // title is cleared unless its sources changed and the minute date exists; subtitle is kept
        // only when its sources changed and the date exists. Views whose bits are clear are not
        // written below.
        if (titleDirty == 0L || minuteDateMissing) {
            title = null;
        }
        final long subtitleDirty = dirtyFlags & 0x62L;
        if (subtitleDirty != 0L && !dateMissing) {
            subtitle = formattedDate;
        }
        if (titleDirty != 0L) {
            TextViewUtils.setTextIfChanged(this.titleText, title);
        }
        if (subtitleDirty != 0L) {
            TextViewUtils.setTextIfChanged(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewUtils.setTextIfChanged(this.valueText, zoneId);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            final ImageView iconView = this.iconView;
            // Runs only on a full rebind: the placeholder icon is sized from a dimension resource
            // and tinted with labelText's current colours. Later colour changes on labelText are
            // not applied until invalidateAll runs again.
            CompoundDrawableHelper.setImageIcon(iconView, Colors.placeholderIcon, ViewUtils.readDimension(iconView, 2131165373), this.labelText.getTextColors());
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            VisibilityBindingAdapter.bindVisibility(this.cardView, value);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // Focus and clicks are enabled only while a previewState is set; footerText receives
            // noPreview, the opposite value.
            this.cardView.setFocusable(visible);
            ViewClickUtils.bindClick(this.cardView, previewItemClickListener, visible);
            VisibilityBindingAdapter.setVisible(this.footerText, noPreview);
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
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot a source was registered under in executeBindings: 0 zone, 1
        // date clock, 2 visibility, 3 minute clock. Only fieldId 0, the change the LiveData
        // listener reports, marks a bit. A true result makes the caller request a rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        final ClockLiveData minuteClock = (ClockLiveData) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 0x8L;
                                return true;
                            }
                        }
                    }
                    return false;
                }
                // Slot 2's object is cast to ActionRecord, so whatever is registered in that slot
                // must be of that type.
                final ActionRecord visibleData = (ActionRecord) object;
                return this.onChangeVisible(fieldId);
            }
            final ClockLiveData clock = (ClockLiveData) object;
            return this.onChangeClock(fieldId);
        }
        final TimeZoneLiveData timeZoneData = (TimeZoneLiveData) object;
        return this.onChangeTimeZone(fieldId);
    }

    @Override
    public final void setPreviewState(final DateSettingsOpener previewState) {
        this.previewState = previewState;
        synchronized (this) {
            // Bit 0x10 appears only in the preview mask 0x50. The id passed to
            // notifyPropertyChanged is the one setVariable routes to this setter.
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(68);
        this.requestRebind();
    }

    @Override
    public final void setItemState(final ClockViewModel itemState) {
        this.itemState = itemState;
        synchronized (this) {
            // 0x20 is part of every LiveData mask, so a new itemState re-reads and re-registers
            // all four sources on the next pass.
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    public final boolean onChangeClock(final int n) {
        // This method and the two below each mark one source bit, and only for fieldId 0: 0x2 date
        // clock, 0x1 zone, 0x4 visibility.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTimeZone(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeVisible(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 68 and 209 are the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false, meaning unhandled.
        if (68 == variableId) {
            setPreviewState((DateSettingsOpener) variable);
        } else if (209 == variableId) {
            setItemState((ClockViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
