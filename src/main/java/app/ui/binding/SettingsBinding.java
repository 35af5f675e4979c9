/*
 * Keeps the views of a settings-style screen in step with five inputs: the viewState
 * WeaningViewModel, the statusData PigDetailViewModel, the primaryData and secondaryData objects,
 * and the checked flag. Setters and LiveData change callbacks only OR bits into dirtyFlags and ask
 * for a rebind. executeBindings then takes and clears those bits under the lock, reads each
 * LiveData whose bit is set, registers it under a fixed local id, derives texts, enabled states
 * and visibility, and writes to the views whose masks are hit. Bits below 0x100000 mark inputs,
 * and 0x100000 is the full-refresh bit that every mask contains. Higher bits are set during a pass
 * to record which branch a condition took, so later steps build only the strings that will be
 * shown.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.pig2.PigQuery2;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.db.SqlFilter;
import app.db.Query;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.helpers.AppHelper;
import app.icons2.ExtraIcons;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pen;
import app.model.state.GroupInfoViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.WeaningViewModel;
import app.farm.util.JsonHelpers;
import app.bindings.IconBindingAdapter;
import app.bindings.IconBindingAdapter;
import eu.renrinex.android.R;

public final class SettingsBinding extends PaymentOptionItemBinding {
    /**
     * Written by setChecked; the only effect in executeBindings is whether checkedCard is gone,
     * gated by bit 0x40000.
     */
    public boolean checked;
    /**
     * Passed to mapBindings so that four views found by id land in slots 30 to 33 of the 34-slot
     * bindings array.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    /**
     * Shown or hidden by the viewState selectedPenCount value, and given the label start icon on a
     * full refresh.
     */
    public final TextView primaryLabel;

    /**
     * Visible only while both isLoading and isSyncing are true, together with hintLabel and
     * footerLabel.
     */
    public final TextView secondaryLabel;

    /**
     * Visibility follows the hasSelectedPen value, matching firstSwitchContainer.
     */
    public final MaterialDivider firstDivider;

    /**
     * Visible only while loading and not syncing, together with noteLabel.
     */
    public final TextView tertiaryLabel;

    /**
     * Shows the selected pen's display text, or a fixed string when no pen is selected, with the
     * pen icon.
     */
    public final TextView quantityLabel;

    /**
     * Visibility follows the isPenSelected value; it carries the label start icon.
     */
    public final TextView descriptionLabel;

    public final TextView hintLabel;

    /**
     * Visibility follows the value read into optionsEnabledValue, as optionGroup's does.
     */
    public final MaterialDivider secondDivider;

    public final RadioGroup optionGroup;

    /**
     * Visibility follows the value read into hasUnsyncedValue, as secondSwitchContainer's does.
     */
    public final MaterialDivider thirdDivider;

    public final TextView footerLabel;

    /**
     * Visible only while loading and not syncing.
     */
    public final TextView noteLabel;

    /**
     * Shows the pen-to-notify text, or a fixed string when there is none, with the pen icon.
     */
    public final TextView countLabel;

    /**
     * Each listener below is attached on a full refresh: first to radioOptionA, second to
     * radioOptionB, third to firstSwitch, fourth to secondSwitch and fifth to thirdSwitch.
     */
    public final CheckedChangeListener firstListener;

    public final CheckedChangeListener secondListener;

    public final CheckedChangeListener thirdListener;

    public final CheckedChangeListener fourthListener;

    public final CheckedChangeListener fifthListener;

    // Each bit marks one observed value or bound variable as changed since the last binding pass.
    public long dirtyFlags;

    static {
        // Each entry maps a view id to its slot; the ids are used as they stand.
        idIndexMap.put(2131298602, 30);
        idIndexMap.put(2131298609, 31);
        idIndexMap.put(2131297972, 32);
        idIndexMap.put(2131297981, 33);
    }

    public SettingsBinding(View root) {
        // mapBindings walks the inflated tree from root and fills a 34-element array, which the
        // private constructor reads by fixed index.
        this(root, ViewDataBinding.mapBindings(null, root, 34, null, idIndexMap));
    }

    /**
     * These thirteen fields hold the same views that the superclass constructor receives, typed
     * here for use in executeBindings.
     */
    public final TextView countValue;
    public final TextView recentCountText;
    public final TextView countCaption;
    public final MaterialSwitch firstSwitch;
    public final LinearLayout firstSwitchContainer;
    public final TextView sowCountValue;
    public final TextView pigIdentifierText;
    public final TextView sowCountLabel;
    public final MaterialSwitch secondSwitch;
    public final LinearLayout secondSwitchContainer;
    public final CardView checkedCard;
    public final MaterialSwitch thirdSwitch;
    public final TextView titleText;

    private SettingsBinding(View root, Object[] bindings) {
        // The superclass takes the two radio buttons, the button and the shared labels, switches,
        // containers and card from their fixed slots before any field here is set.
        super(null, root, (MaterialRadioButton) bindings[28], (MaterialRadioButton) bindings[27], (MaterialButton) bindings[29], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[11], (MaterialSwitch) bindings[14], (LinearLayout) bindings[17], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (MaterialSwitch) bindings[4], (LinearLayout) bindings[6], (TextView) bindings[22], (CardView) bindings[21], (MaterialSwitch) bindings[23]);
        this.countValue = (TextView) bindings[12];
        this.recentCountText = (TextView) bindings[13];
        this.countCaption = (TextView) bindings[11];
        this.firstSwitch = (MaterialSwitch) bindings[14];
        this.firstSwitchContainer = (LinearLayout) bindings[17];
        this.sowCountValue = (TextView) bindings[2];
        this.pigIdentifierText = (TextView) bindings[3];
        this.sowCountLabel = (TextView) bindings[1];
        this.secondSwitch = (MaterialSwitch) bindings[4];
        this.secondSwitchContainer = (LinearLayout) bindings[6];
        this.checkedCard = (CardView) bindings[21];
        this.thirdSwitch = (MaterialSwitch) bindings[23];
        this.titleText = (TextView) bindings[22];
        // Each listener gets this binding and a distinct index from 0 to 4; the index order
        // matches the order in which they are attached to the five compound buttons.
        this.firstListener = new CheckedChangeListener(this, 0);
        this.secondListener = new CheckedChangeListener(this, 1);
        this.thirdListener = new CheckedChangeListener(this, 2);
        this.fourthListener = new CheckedChangeListener(this, 3);
        this.fifthListener = new CheckedChangeListener(this, 4);
        // Marks every bit at first; invalidateAll at the end of the constructor replaces this with
        // the full-refresh bit, which still reaches every mask.
        this.dirtyFlags = -1L;
        // Each bound view's tag is reset to null once mapBindings has placed it, so the layout's
        // tags are not left on the views.
        this.radioOptionA.setTag(null);
        this.radioOptionB.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.primaryLabel = (TextView) bindings[10];
        this.primaryLabel.setTag(null);
        this.secondaryLabel = (TextView) bindings[15];
        this.secondaryLabel.setTag(null);
        this.firstDivider = (MaterialDivider) bindings[16];
        this.firstDivider.setTag(null);
        this.tertiaryLabel = (TextView) bindings[18];
        this.tertiaryLabel.setTag(null);
        this.quantityLabel = (TextView) bindings[19];
        this.quantityLabel.setTag(null);
        this.descriptionLabel = (TextView) bindings[20];
        this.descriptionLabel.setTag(null);
        this.hintLabel = (TextView) bindings[24];
        this.hintLabel.setTag(null);
        this.secondDivider = (MaterialDivider) bindings[25];
        this.secondDivider.setTag(null);
        this.optionGroup = (RadioGroup) bindings[26];
        this.optionGroup.setTag(null);
        this.thirdDivider = (MaterialDivider) bindings[5];
        this.thirdDivider.setTag(null);
        this.footerLabel = (TextView) bindings[7];
        this.footerLabel.setTag(null);
        this.noteLabel = (TextView) bindings[8];
        this.noteLabel.setTag(null);
        this.countLabel = (TextView) bindings[9];
        this.countLabel.setTag(null);
        this.confirmButton.setTag(null);
        this.countValue.setTag(null);
        this.recentCountText.setTag(null);
        this.countCaption.setTag(null);
        this.firstSwitch.setTag(null);
        this.firstSwitchContainer.setTag(null);
        this.sowCountValue.setTag(null);
        this.pigIdentifierText.setTag(null);
        this.sowCountLabel.setTag(null);
        this.secondSwitch.setTag(null);
        this.secondSwitchContainer.setTag(null);
        this.titleText.setTag(null);
        this.checkedCard.setTag(null);
        this.thirdSwitch.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first binding pass; nothing is written to the views in the constructor
        // itself.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change that arrives during the
        // pass sets a bit for the next pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Inputs are read once into locals, so one pass works on a single set of objects even if a
        // setter runs while it is going on.
        final WeaningViewModel vm = this.viewState;
        PigDetailViewModel status = this.statusData;
        GroupInfoViewModel group = this.primaryData;
        boolean isChecked = this.checked;
        SelectedPigHolder holder = this.secondaryData;
        boolean syncHintShown;
        boolean notLoading;
        int penMissing;
        boolean firstSwitchEnabled;
        Pen penToNotify;
        String radioText;
        boolean loading;
        boolean syncHintHidden;
        Boolean loadingValue;
        int selectedPenMissing;
        Pen selectedPen;
        boolean hasUnsyncedData;
        Boolean penSelectedValue;
        boolean hasSelectedPen;
        Boolean penCountValue;
        LiveData optionsData;
        boolean optionsEnabled;
        Boolean hasSelectedPenValue;
        Boolean optionsEnabledValue;
        Boolean hasUnsyncedValue;
        // Mask for every value read from viewState, plus the statusData bit 0x10000 and the
        // full-refresh bit; 0x8000 appears in every mask that reads viewState.
        if ((flags & 0x11afddL) != 0L) {
            // For example, a change to penToNotify sets only 0x1, so this is nonzero and the pen
            // is read again, while the other viewState blocks skip unless their own bits are set.
            long penDirty = flags & 0x108001L;
            if (penDirty != 0L) {
                LiveData penToNotifyData;
                if (vm != null) {
                    penToNotifyData = vm.penToNotify;
                } else {
                    penToNotifyData = null;
                }
                // Observing the LiveData under local id 0 makes its changes reach onFieldChange
                // with that id; a null argument drops the observer.
                updateLiveDataRegistration(0, penToNotifyData);
                if (penToNotifyData != null) {
                    penToNotify = (Pen) penToNotifyData.getValue();
                } else {
                    penToNotify = null;
                }
                if (penToNotify == null) {
                    penMissing = 1;
                } else {
                    penMissing = 0;
                }
                if (penDirty != 0L) {
                    // Missing pen sets 0x100000000, present pen sets 0x80000000; only the latter
                    // lets the pen's display text be built further down.
                    if (penMissing != 0) {
                        flags |= 0x100000000L;
                    } else {
                        flags |= 0x80000000L;
                    }
                }
            } else {
                penToNotify = null;
                penMissing = 0;
            }
            if ((flags & 0x11a01cL) != 0L) {
                LiveData loadingData;
                if (vm != null) {
                    loadingData = vm.isLoading;
                } else {
                    loadingData = null;
                }
                // Local id 4 maps in onFieldChange to onChangeViewStateIsLoading, which sets bit
                // 0x10.
                updateLiveDataRegistration(4, loadingData);
                if (loadingData != null) {
                    loadingValue = (Boolean) loadingData.getValue();
                } else {
                    loadingValue = null;
                }
                // safeUnbox turns a null Boolean into false, so an unset isLoading counts as not
                // loading.
                loading = ViewDataBinding.safeUnbox(loadingValue);
                if ((flags & 0x118014L) != 0L) {
                    // Loading sets 0x400000000 and 0x400000, not loading sets 0x200000000 and
                    // 0x200000; the not-loading pair later allows reading pigIdentifier to decide
                    // which of two views is gone.
                    if (loading) {
                        flags |= 0x400400000L;
                    } else {
                        flags |= 0x200200000L;
                    }
                }
                if ((flags & 0x108018L) != 0L) {
                    // Either branch sets a bit that reaches the syncing mask 0x1003000000, so
                    // isSyncing is read whenever this group of views needs rebinding.
                    flags |= loading ? 68736253952L : 34368126976L;
                }
                if ((flags & 0x10a010L) != 0L) {
                    // Not loading sets 0x8000000, which later re-reads local id 13 from
                    // vm.optionsEnabled for the button label.
                    if (loading) {
                        flags |= 0x10000000L;
                    } else {
                        flags |= 0x8000000L;
                    }
                }
                if ((flags & 0x108010L) != 0L) {
                    flags |= loading ? 1073741824L : 536870912L;
                }
                long switchDirty = flags & 0x108018L;
                if (switchDirty != 0L) {
                    notLoading = !loading;
                    if (switchDirty != 0L) {
                        // Loading sets 0x2000000; together with 0x1000000 or 0x1000000000 from
                        // above this decides whether switchesEnabled is computed as not syncing.
                        flags |= !loading ? 67108864L : 33554432L;
                    }
                    if ((flags & 0x108010L) != 0L) {
                        // firstSwitch is enabled only while isLoading is false or null.
                        firstSwitchEnabled = notLoading;
                    } else {
                        firstSwitchEnabled = false;
                    }
                } else {
                    firstSwitchEnabled = false;
                    notLoading = false;
                }
                if ((flags & 0x108010L) != 0L) {
                    // The radioOptionA label comes from one of two string resources chosen by the
                    // loading state.
                    if (loading) {
                        radioText = this.radioOptionA.getResources().getString(2131888831);
                    } else {
                        radioText = this.radioOptionA.getResources().getString(2131888833);
                    }
                } else {
                    radioText = null;
                }
            } else {
                radioText = null;
                loadingValue = null;
                loading = false;
                firstSwitchEnabled = false;
                notLoading = false;
            }
            long selectedPenDirty = flags & 0x108040L;
            if (selectedPenDirty != 0L) {
                LiveData selectedPenData;
                if (vm != null) {
                    selectedPenData = vm.selectedPen;
                } else {
                    selectedPenData = null;
                }
                updateLiveDataRegistration(6, selectedPenData);
                if (selectedPenData != null) {
                    selectedPen = (Pen) selectedPenData.getValue();
                } else {
                    selectedPen = null;
                }
                // A null selected pen sets 0x10000000000; a present one sets 0x8000000000, which
                // gates building its display text so toDisplayText never sees null.
                if (selectedPen == null) {
                    selectedPenMissing = 1;
                } else {
                    selectedPenMissing = 0;
                }
                if (selectedPenDirty != 0L) {
                    if (selectedPenMissing != 0) {
                        flags |= 0x10000000000L;
                    } else {
                        flags |= 0x8000000000L;
                    }
                }
            } else {
                selectedPen = null;
                selectedPenMissing = 0;
            }
            if ((flags & 0x108080L) != 0L) {
                LiveData syncHintData;
                if (vm != null) {
                    syncHintData = vm.showSyncHint;
                } else {
                    syncHintData = null;
                }
                updateLiveDataRegistration(7, syncHintData);
                // The two radio buttons are driven opposite ways: radioOptionA is checked when the
                // hint flag is true and radioOptionB when it is false or null.
                syncHintShown = ViewDataBinding.safeUnbox(syncHintData != null ? (Boolean) syncHintData.getValue() : null);
                syncHintHidden = !syncHintShown;
            } else {
                syncHintShown = false;
                syncHintHidden = false;
            }
            if ((flags & 0x108100L) != 0L) {
                LiveData hasSelectedPenData;
                if (vm != null) {
                    hasSelectedPenData = vm.hasSelectedPen;
                } else {
                    hasSelectedPenData = null;
                }
                updateLiveDataRegistration(8, hasSelectedPenData);
                if (hasSelectedPenData != null) {
                    hasSelectedPenValue = (Boolean) hasSelectedPenData.getValue();
                } else {
                    hasSelectedPenValue = null;
                }
                // Drives whether firstSwitch is checked; the boxed value itself drives
                // firstDivider and firstSwitchContainer visibility, where null is passed on as is.
                hasSelectedPen = ViewDataBinding.safeUnbox(hasSelectedPenValue);
            } else {
                hasSelectedPenValue = null;
                hasSelectedPen = false;
            }
            if ((flags & 0x108200L) != 0L) {
                LiveData penCountData;
                if (vm != null) {
                    penCountData = vm.selectedPenCount;
                } else {
                    penCountData = null;
                }
                updateLiveDataRegistration(9, penCountData);
                if (penCountData != null) {
                    // Kept boxed and passed as is to the visibility adapter for primaryLabel.
                    penCountValue = (Boolean) penCountData.getValue();
                } else {
                    penCountValue = null;
                }
            } else {
                penCountValue = null;
            }
            if ((flags & 0x108400L) != 0L) {
                LiveData penSelectedData;
                if (vm != null) {
                    penSelectedData = vm.isPenSelected;
                } else {
                    penSelectedData = null;
                }
                updateLiveDataRegistration(10, penSelectedData);
                if (penSelectedData != null) {
                    penSelectedValue = (Boolean) penSelectedData.getValue();
                } else {
                    penSelectedValue = null;
                }
            } else {
                penSelectedValue = null;
            }
            if ((flags & 0x108800L) != 0L) {
                LiveData unsyncedData;
                if (vm != null) {
                    unsyncedData = vm.isPenSelected;
                } else {
                    unsyncedData = null;
                }
                // Local id 11 maps in onFieldChange to onChangeViewStateHasUnsyncedData, which
                // sets 0x800 and re-runs this block.
                updateLiveDataRegistration(11, unsyncedData);
                if (unsyncedData != null) {
                    hasUnsyncedValue = (Boolean) unsyncedData.getValue();
                } else {
                    hasUnsyncedValue = null;
                }
                hasUnsyncedData = ViewDataBinding.safeUnbox(hasUnsyncedValue);
            } else {
                hasUnsyncedValue = null;
                hasUnsyncedData = false;
            }
            if ((flags & 0x10a000L) != 0L) {
                if (vm != null) {
                    optionsData = vm.hasUnsyncedData;
                } else {
                    optionsData = null;
                }
                // Local id 13 is registered here and may be registered again against
                // vm.optionsEnabled when the not-loading bit 0x8000000 is set.
                updateLiveDataRegistration(13, optionsData);
                if (optionsData != null) {
                    optionsEnabledValue = (Boolean) optionsData.getValue();
                } else {
                    optionsEnabledValue = null;
                }
                optionsEnabled = ViewDataBinding.safeUnbox(optionsEnabledValue);
            } else {
                optionsEnabled = false;
                optionsData = null;
                optionsEnabledValue = null;
            }
        } else {
            // With no viewState-related bit set, every derived local takes a neutral default; the
            // view writes below are gated by the same masks, so these defaults never reach a view.
            syncHintShown = false;
            penCountValue = null;
            hasSelectedPenValue = null;
            penSelectedValue = null;
            loadingValue = null;
            hasSelectedPen = false;
            penToNotify = null;
            radioText = null;
            firstSwitchEnabled = false;
            selectedPen = null;
            syncHintHidden = false;
            penMissing = 0;
            optionsEnabledValue = null;
            optionsData = null;
            hasUnsyncedData = false;
            hasUnsyncedValue = null;
            loading = false;
            notLoading = false;
            selectedPenMissing = 0;
            optionsEnabled = false;
        }
        FontAwesomeIcon identifierIcon;
        LiveData pigIdentifierData;
        CharSequence pigIdentifier;
        // 0x114004 covers the pigIdentifier change 0x4, the icon change 0x4000, the statusData bit
        // 0x10000 and the full refresh.
        if ((flags & 0x114004L) != 0L) {
            if ((flags & 0x110004L) != 0L) {
                if (status != null) {
                    pigIdentifierData = status.pigIdentifier;
                } else {
                    pigIdentifierData = null;
                }
                updateLiveDataRegistration(2, pigIdentifierData);
                if (pigIdentifierData != null) {
                    pigIdentifier = (CharSequence) pigIdentifierData.getValue();
                } else {
                    pigIdentifier = null;
                }
            } else {
                pigIdentifierData = null;
                pigIdentifier = null;
            }
            if ((flags & 0x114000L) != 0L) {
                LiveData identifierIconData;
                if (status != null) {
                    identifierIconData = status.pigIdentifierIcon;
                } else {
                    identifierIconData = null;
                }
                // Local id 14 is handled inline in onFieldChange, setting bit 0x4000 for the icon.
                updateLiveDataRegistration(14, identifierIconData);
                if (identifierIconData != null) {
                    identifierIcon = (FontAwesomeIcon) identifierIconData.getValue();
                } else {
                    identifierIcon = null;
                }
            } else {
                identifierIcon = null;
            }
        } else {
            identifierIcon = null;
            pigIdentifierData = null;
            pigIdentifier = null;
        }
        // 0x120020 covers the sowCount change 0x20, the primaryData bit 0x20000 and the full
        // refresh.
        long sowDirty = flags & 0x120020L;
        int noSows;
        Integer sowCount;
        if (sowDirty != 0L) {
            LiveData sowCountData;
            if (group != null) {
                sowCountData = group.sowCount;
            } else {
                sowCountData = null;
            }
            updateLiveDataRegistration(5, sowCountData);
            if (sowCountData != null) {
                sowCount = (Integer) sowCountData.getValue();
            } else {
                sowCount = null;
            }
            // safeUnbox maps null to 0, so both a null and a zero sow count take the empty branch.
            if (ViewDataBinding.safeUnbox(sowCount) == 0) {
                noSows = 1;
            } else {
                noSows = 0;
            }
            if (sowDirty != 0L) {
                // Zero sets 0x1000000000000 for the empty plural text; nonzero sets
                // 0x800000000000, under which sowCount.intValue() below cannot meet a null.
                if (noSows != 0) {
                    flags |= 0x1000000000000L;
                } else {
                    flags |= 0x800000000000L;
                }
            }
        } else {
            sowCount = null;
            noSows = 0;
        }
        int noPigs;
        boolean belowLimit;
        int hasPigs;
        Integer pigCount;
        // 0x181002 covers countLive 0x2, limitLive 0x1000, the secondaryData bit 0x80000 and the
        // full refresh.
        if ((flags & 0x181002L) != 0L) {
            LiveData pigCountData;
            if (holder != null) {
                pigCountData = holder.countLive;
            } else {
                pigCountData = null;
            }
            updateLiveDataRegistration(1, pigCountData);
            if (pigCountData != null) {
                pigCount = (Integer) pigCountData.getValue();
            } else {
                pigCount = null;
            }
            int pigCountValue = ViewDataBinding.safeUnbox(pigCount);
            long pigCountDirty = flags & 0x180002L;
            if (pigCountDirty != 0L) {
                if (pigCountValue == 0) {
                    noPigs = 1;
                } else {
                    noPigs = 0;
                }
                // radioOptionA is enabled only below 100; for 99 pigs it is enabled, for 100 it is
                // not.
                belowLimit = pigCountValue < 100;
                if (pigCountDirty != 0L) {
                    // Zero sets 0x4000000000 for the empty plural text, nonzero sets 0x2000000000
                    // for a quantity string; a null count counts as zero.
                    if (noPigs != 0) {
                        flags |= 0x4000000000L;
                    } else {
                        flags |= 0x2000000000L;
                    }
                }
            } else {
                belowLimit = false;
                noPigs = 0;
            }
            if (pigCountValue > 0) {
                hasPigs = 1;
            } else {
                hasPigs = 0;
            }
            if ((flags & 0x181002L) != 0L) {
                // A positive count sets 0x400000000000, the only case in which limitLive is read
                // and the recent-birth count can be shown.
                if (hasPigs != 0) {
                    flags |= 0x400000000000L;
                } else {
                    flags |= 0x200000000000L;
                }
            }
        } else {
            belowLimit = false;
            pigCount = null;
            hasPigs = 0;
            noPigs = 0;
        }
        String sowQuantityText;
        if ((flags & 0x800000000000L) != 0L) {
            // Reached only in the nonzero branch, so sowCount is non-null here.
            sowQuantityText = this.sowCountLabel.getResources().getQuantityString(2131755166, sowCount.intValue());
        } else {
            sowQuantityText = null;
        }
        boolean hideSowCount;
        boolean hideIdentifier;
        // Set only when not loading; pigIdentifier is read again under the same local id because
        // the earlier read may have been skipped.
        if ((flags & 0x200200000L) != 0L) {
            if (status != null) {
                pigIdentifierData = status.pigIdentifier;
            }
            updateLiveDataRegistration(2, pigIdentifierData);
            if (pigIdentifierData != null) {
                pigIdentifier = (CharSequence) pigIdentifierData.getValue();
            }
            // When not loading, sowCountValue is gone if an identifier exists and
            // pigIdentifierText is gone if it is null, so exactly one of the two stays visible.
            hideSowCount = (flags & 0x200000000L) != 0L && pigIdentifier != null;
            if ((flags & 0x200000L) != 0L) {
                if (pigIdentifier == null) {
                    hideIdentifier = true;
                } else {
                    hideIdentifier = false;
                }
            } else {
                hideIdentifier = false;
            }
        } else {
            hideSowCount = false;
            hideIdentifier = false;
        }
        CharSequence sowText;
        String pigQuantityText;
        if ((flags & 0x2000000000L) != 0L) {
            Resources resources = this.countCaption.getResources();
            sowText = sowQuantityText;
            // Only reached for a nonzero count, so pigCount is non-null and the quantity string
            // gets the real count.
            pigQuantityText = resources.getQuantityString(2131755172, pigCount.intValue());
        } else {
            sowText = sowQuantityText;
            pigQuantityText = null;
        }
        SpannableStringBuilder penText;
        if ((flags & 0x80000000L) != 0L && penToNotify != null) {
            // Builds the pen text with the root view's context; reached only when the present-pen
            // bit was set in this pass.
            penText = penToNotify.toDisplayText(getRoot().getContext());
        } else {
            penText = null;
        }
        boolean switchesEnabled;
        boolean syncing;
        if ((flags & 0x1003000000L) != 0L) {
            LiveData syncingData;
            if (vm != null) {
                syncingData = vm.isSyncing;
            } else {
                syncingData = null;
            }
            updateLiveDataRegistration(3, syncingData);
            syncing = ViewDataBinding.safeUnbox(syncingData != null ? (Boolean) syncingData.getValue() : null);
            if ((flags & 0x3000000L) != 0L) {
                // Computed only while loading; syncing is read under local id 3, which maps to bit
                // 0x8.
                switchesEnabled = !syncing;
            } else {
                switchesEnabled = false;
            }
        } else {
            syncing = false;
            switchesEnabled = false;
        }
        SpannableStringBuilder selectedPenText;
        if ((flags & 0x8000000000L) != 0L && selectedPen != null) {
            selectedPenText = selectedPen.toDisplayText(getRoot().getContext());
        } else {
            selectedPenText = null;
        }
        CharSequence emptyPigText;
        CharSequence emptySowText;
        if ((flags & 0x1004000000000L) != 0L) {
            // 0x1004000000000 means the pig count or the sow count, or both, is null or zero, so
            // an empty-state plural text is needed.
            Resources resources = getRoot().getContext().getResources();
            if ((flags & 0x4000000000L) != 0L) {
                emptyPigText = AppHelper.getPluralText(resources, 2131755172);
            } else {
                emptyPigText = null;
            }
            if ((flags & 0x1000000000000L) != 0L) {
                emptySowText = AppHelper.getPluralText(resources, 2131755166);
            } else {
                emptySowText = null;
            }
        } else {
            emptySowText = null;
            emptyPigText = null;
        }
        boolean showRecent;
        if ((flags & 0x400000000000L) != 0L) {
            LiveData limitData;
            if (holder != null) {
                limitData = holder.limitLive;
            } else {
                limitData = null;
            }
            updateLiveDataRegistration(12, limitData);
            // With a null limit safeUnbox gives 0, which passes the check; for example a limit of
            // 10 shows the recent line and 15 does not.
            if (ViewDataBinding.safeUnbox(limitData != null ? (Integer) limitData.getValue() : null) < 15) {
                showRecent = true;
            } else {
                showRecent = false;
            }
        } else {
            showRecent = false;
        }
        // Reached only when not loading; the confirm button label below then depends on this
        // value.
        if ((flags & 0x8000000L) != 0L) {
            if (vm != null) {
                optionsData = vm.optionsEnabled;
            }
            updateLiveDataRegistration(13, optionsData);
            if (optionsData != null) {
                optionsEnabledValue = (Boolean) optionsData.getValue();
            }
            optionsEnabled = ViewDataBinding.safeUnbox(optionsEnabledValue);
        }
        // While loading, both sowCountValue and pigIdentifierText are hidden, whatever the
        // identifier is.
        if ((flags & 0x118014L) != 0L) {
            if (loading) {
                hideIdentifier = true;
            }
            if (loading) {
                hideSowCount = true;
            }
        } else {
            hideSowCount = false;
            hideIdentifier = false;
        }
        boolean loadingNotSyncing;
        // Outcome: loading and syncing shows secondaryLabel, hintLabel and footerLabel and
        // disables the two switches; loading and not syncing shows tertiaryLabel and noteLabel;
        // not loading hides all five and enables both switches.
        if ((flags & 0x108018L) != 0L) {
            if (loading) {
                loadingNotSyncing = switchesEnabled;
            } else {
                loadingNotSyncing = false;
            }
            if (notLoading) {
                switchesEnabled = true;
            }
            if (!loading) {
                syncing = false;
            }
        } else {
            syncing = false;
            switchesEnabled = false;
            loadingNotSyncing = false;
        }
        long buttonDirty = flags & 0x10a010L;
        String buttonText;
        CharSequence penLabelText;
        if (buttonDirty != 0L) {
            boolean busy;
            // busy is true while loading, otherwise it takes the optionsEnabled value; it picks
            // one of two string resources for confirmButton.
            if (loading) {
                busy = true;
            } else {
                busy = optionsEnabled;
            }
            if (buttonDirty != 0L) {
                flags |= busy ? 17592186044416L : 8796093022208L;
            }
            Resources resources;
            int textRes;
            if (busy) {
                resources = this.confirmButton.getResources();
                penLabelText = penText;
                textRes = 2131887455;
            } else {
                penLabelText = penText;
                resources = this.confirmButton.getResources();
                textRes = 2131886679;
            }
            buttonText = resources.getString(textRes);
        } else {
            penLabelText = penText;
            buttonText = null;
        }
        // A null pen to notify replaces the built text with a fixed string resource, the same
        // resource quantityLabel uses when no pen is selected.
        if ((flags & 0x108001L) != 0L) {
            if (penMissing != 0) {
                penLabelText = this.countLabel.getResources().getString(2131888297);
            }
        } else {
            penLabelText = null;
        }
        // A nonzero count gives the quantity string, a null or zero count gives the empty plural
        // text, and the text is null when the count group is not dirty.
        CharSequence pigCountText = (flags & 0x180002L) != 0L ? noPigs == 0 ? pigQuantityText : emptyPigText : null;
        CharSequence selectedPenLabelText;
        if ((flags & 0x108040L) != 0L) {
            selectedPenLabelText = selectedPenMissing != 0 ? this.quantityLabel.getResources().getString(2131888297) : selectedPenText;
        } else {
            selectedPenLabelText = null;
        }
        long recentDirty = flags & 0x181002L;
        // The recent line needs both a positive pig count and a limit below 15; for example 40
        // pigs with a limit of 10 shows it, 0 pigs never does.
        if (recentDirty != 0L) {
            if (hasPigs == 0) {
                showRecent = false;
            }
            if (recentDirty != 0L) {
                // 0x40000000000 gates building the recent-birth query, so the database count runs
                // only when the line will be shown.
                if (showRecent) {
                    flags |= 0x40000000000L;
                } else {
                    flags |= 0x20000000000L;
                }
            }
        } else {
            showRecent = false;
        }
        long sowLabelDirty = flags & 0x120020L;
        // The masked value cannot have the sign bit set, so this is 1 whenever any sow-related bit
        // is set and 0 otherwise.
        int sowLabelChanged = sowLabelDirty < 0L ? -1 : sowLabelDirty == 0L ? 0 : 1;
        CharSequence sowLabelText;
        if (sowLabelChanged != 0) {
            sowLabelText = noSows != 0 ? emptySowText : sowText;
        } else {
            sowLabelText = null;
        }
        String recentText;
        if ((flags & 0x40000000000L) != 0L) {
            PigQuery2 pigQuery;
            if (holder != null) {
                pigQuery = holder.pig;
            } else {
                pigQuery = null;
            }
            PigQuery2 recentQuery;
            // The holder's pig query is narrowed to rows whose bornOn is later than
            // JsonHelpers.ago(15, 5) and wrapped again with ensureTable for the pigs table.
            if (pigQuery != null) {
                // Pigs filtered by their birth date
                SqlFilter bornOn = new SqlFilter("pigs", "bornOn");
                bornOn.greaterThanDate(JsonHelpers.ago(15, 5));
                FieldRules tableQuery = ModelFinder.ensureTable(pigQuery.having(new SqlFilter[]{bornOn}), "pigs");
                recentQuery = new PigQuery2(tableQuery, 0);
            } else {
                recentQuery = null;
            }
            int recentCount;
            if (recentQuery != null) {
                // The count runs inside the binding pass each time the recent line is rebound and
                // is visible.
                recentCount = recentQuery.count(null);
            } else {
                recentCount = 0;
            }
            this.recentCountText.getResources().getQuantityString(2131755245, recentCount, Integer.valueOf(recentCount));
            // The count serves both as the plural selector and as the format argument, so 3
            // selects the plural form and fills in 3.
            recentText = this.recentCountText.getResources().getQuantityString(2131755245, recentCount, Integer.valueOf(recentCount));
        } else {
            recentText = null;
        }
        long countDirty = flags & 0x181002L;
        // Clears the text whenever the line is hidden, so a stale count is not left in the view.
        if (countDirty == 0L || !showRecent) {
            recentText = null;
        }
        if ((flags & 0x108080L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.radioOptionA, syncHintShown);
            CompoundButtonBindingAdapter.setChecked(this.radioOptionB, syncHintHidden);
        }
        if ((flags & 0x180002L) != 0L) {
            // Enabled state and both count texts are written together because they all derive from
            // countLive.
            this.radioOptionA.setEnabled(belowLimit);
            TextViewBindings.setNumberText(this.countValue, pigCount);
            TextViewBindingAdapter.setText(this.countCaption, pigCountText);
        }
        if ((flags & 0x108010L) != 0L) {
            TextViewBindingAdapter.setText(this.radioOptionA, radioText);
            // Passes the boxed isLoading value, so a null value is handed to the adapter as null.
            VisibilityBindingAdapter.setGone(this.countValue, loadingValue);
            this.firstSwitch.setEnabled(firstSwitchEnabled);
        }
        // Runs only when the full-refresh bit is set, which happens on construction and on
        // invalidateAll, so listeners and icons are set once per full refresh rather than on every
        // change.
        if ((flags & 0x100000L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.radioOptionA, null, firstListener);
            CompoundButtonBindingAdapter.setListeners(this.radioOptionB, null, secondListener);
            TextView primary = primaryLabel;
            FontAwesomeIcon labelIcon = Icons.LABEL;
            CompoundDrawableHelper.setStartIcon(primary, labelIcon, null, null);
            TextView quantity = quantityLabel;
            FontAwesomeIcon penIcon = Icons.PEN;
            // The pen icon is sized by the button icon dimension; sowCountValue gets the count
            // icon at the message icon dimension instead.
            IconBindingAdapter.setIcon(quantity, R.dimen.button_icon_size, quantity, penIcon, null);
            CompoundDrawableHelper.setStartIcon(descriptionLabel, labelIcon, null, null);
            TextView count = countLabel;
            IconBindingAdapter.setIcon(count, R.dimen.button_icon_size, count, penIcon, null);
            TextView countValue = this.countValue;
            FontAwesomeIcon countIcon = ExtraIcons.COUNT;
            IconBindingAdapter.setIcon(countValue, R.dimen.button_icon_size, countValue, countIcon, null);
            CompoundDrawableHelper.setStartIcon(this.recentCountText, labelIcon, null, null);
            CompoundButtonBindingAdapter.setListeners(this.firstSwitch, null, thirdListener);
            TextView sowCountValue = this.sowCountValue;
            IconBindingAdapter.setIcon(sowCountValue, R.dimen.message_icon_size, sowCountValue, countIcon, null);
            CompoundButtonBindingAdapter.setListeners(this.secondSwitch, null, fourthListener);
            CompoundDrawableHelper.setEndIcon(this.titleText, ExtraIcons.TITLE, null, null);
            CompoundButtonBindingAdapter.setListeners(this.thirdSwitch, null, fifthListener);
        }
        if ((flags & 0x108200L) != 0L) {
            VisibilityBindingAdapter.setVisible(primaryLabel, penCountValue);
        }
        // These writes share the loading and syncing mask, so the five labels and two switches
        // change together in one pass.
        if ((flags & 0x108018L) != 0L) {
            VisibilityBindingAdapter.setVisible(secondaryLabel, syncing);
            VisibilityBindingAdapter.setVisible(tertiaryLabel, loadingNotSyncing);
            VisibilityBindingAdapter.setVisible(hintLabel, syncing);
            VisibilityBindingAdapter.setVisible(footerLabel, syncing);
            VisibilityBindingAdapter.setVisible(noteLabel, loadingNotSyncing);
            this.secondSwitch.setEnabled(switchesEnabled);
            this.thirdSwitch.setEnabled(switchesEnabled);
        }
        if ((flags & 0x108100L) != 0L) {
            VisibilityBindingAdapter.setVisible(firstDivider, hasSelectedPenValue);
            CompoundButtonBindingAdapter.setChecked(this.firstSwitch, hasSelectedPen);
            VisibilityBindingAdapter.setVisible(this.firstSwitchContainer, hasSelectedPenValue);
        }
        if ((flags & 0x108040L) != 0L) {
            TextViewBindingAdapter.setText(quantityLabel, selectedPenLabelText);
        }
        if ((flags & 0x108400L) != 0L) {
            VisibilityBindingAdapter.setVisible(descriptionLabel, penSelectedValue);
        }
        if ((flags & 0x10a000L) != 0L) {
            VisibilityBindingAdapter.setVisible(secondDivider, optionsEnabledValue);
            VisibilityBindingAdapter.setVisible(optionGroup, optionsEnabledValue);
            // thirdSwitch, secondDivider and optionGroup all follow hasUnsyncedData.
            CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, optionsEnabled);
        }
        if ((flags & 0x108800L) != 0L) {
            VisibilityBindingAdapter.setVisible(thirdDivider, hasUnsyncedValue);
            // secondSwitch, its container and thirdDivider all follow isPenSelected.
            CompoundButtonBindingAdapter.setChecked(this.secondSwitch, hasUnsyncedData);
            VisibilityBindingAdapter.setVisible(this.secondSwitchContainer, hasUnsyncedValue);
        }
        // Reached on a pen change, a viewState change or a full refresh; otherwise penLabelText
        // was set to null and the view is left alone.
        if ((flags & 0x108001L) != 0L) {
            TextViewBindingAdapter.setText(countLabel, penLabelText);
        }
        if ((flags & 0x10a010L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmButton, buttonText);
        }
        // Text and visibility are written together so a hidden line never keeps an old count.
        if (countDirty != 0L) {
            TextViewBindingAdapter.setText(this.recentCountText, recentText);
            VisibilityBindingAdapter.setVisible(this.recentCountText, showRecent);
        }
        if ((flags & 0x118014L) != 0L) {
            // Gone states come from the merged loading and identifier rules, so they are written
            // under the mask that covers both.
            VisibilityBindingAdapter.setGone(this.sowCountValue, hideSowCount);
            VisibilityBindingAdapter.setGone(this.pigIdentifierText, hideIdentifier);
        }
        if (sowLabelChanged != 0) {
            // The raw count and the plural label are written together; a null count reaches
            // setNumberText as null.
            TextViewBindings.setNumberText(this.sowCountValue, sowCount);
            TextViewBindingAdapter.setText(this.sowCountLabel, sowLabelText);
        }
        if ((flags & 0x110004L) != 0L) {
            TextViewBindingAdapter.setText(this.pigIdentifierText, pigIdentifier);
        }
        if ((flags & 0x114000L) != 0L) {
            TextView identifierView = this.pigIdentifierText;
            // The icon is tinted with a fixed colour resource; a null icon is passed through to
            // the adapter.
            IconBindingAdapter.setTintedIcon(identifierView, R.color.gender_style_n2, identifierView, identifierIcon, null);
        }
        if ((flags & 0x140000L) != 0L) {
            // The card is gone when checked is true and shown when it is false.
            VisibilityBindingAdapter.setGone(this.checkedCard, isChecked);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but since every mask in executeBindings contains
                // 0x100000 the next pass still rebinds everything.
                dirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one observed LiveData and marks bit 1 << id, for example id 9
        // marks 0x200 and id 14 marks 0x4000.
        switch (localFieldId) {
            case 0 :
                return onChangeViewStatePenToNotify(fieldId);
            case 1 :
                return onChangeSecondaryDataCountLive(fieldId);
            case 2 :
                return onChangeStatusDataPigIdentifier(fieldId);
            case 3 :
                return onChangeViewStateIsSyncing(fieldId);
            case 4 :
                return onChangeViewStateIsLoading(fieldId);
            case 5 :
                return onChangePrimaryDataSowCount(fieldId);
            case 6 :
                return onChangeViewStateSelectedPen(fieldId);
            case 7 :
                return onChangeViewStateShowSyncHint(fieldId);
            case 8 :
                return onChangeViewStateHasSelectedPen(fieldId);
            case 9 :
                return onChangeViewStateSelectedPenCount(fieldId);
            case 10 :
                return onChangeViewStateIsPenSelected(fieldId);
            case 11 :
                return onChangeViewStateHasUnsyncedData(fieldId);
            case 12 :
                return onChangeSecondaryDataLimitLive(fieldId);
            case 13 :
                return onChangeViewStateOptionsEnabled(fieldId);
            case 14 :
                // Only fieldId 0 is acted on; any other id returns false and leaves the flags
                // unchanged.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4000L;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void bindPrimaryData(@Nullable SelectedPigHolder PrimaryData) {
        // The value is stored in secondaryData, the object whose countLive, limitLive and pig
        // query executeBindings reads, and bit 0x80000 reaches the pig-count masks.
        this.secondaryData = PrimaryData;
        synchronized(this) {
            dirtyFlags |= 0x80000L;
        }
        // Notifies listeners for property id 170 before asking for a rebind; the binding pass
        // itself runs later.
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public final void bindSecondaryData(@Nullable SelectedPigHolder SecondaryData) {
        // The value is stored in primaryData, whose sowCount executeBindings reads, and bit
        // 0x20000 reaches the sow masks.
        this.primaryData = SecondaryData;
        synchronized(this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public final void bindStatus(@Nullable PigDetailViewModel Status) {
        // Bit 0x10000 reaches every mask that reads pigIdentifier or its icon, plus the loading
        // mask that decides which of the two views is gone.
        this.statusData = Status;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public final void setChecked(boolean Checked) {
        // Bit 0x40000 reaches only the mask that shows or hides checkedCard.
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }

    public final boolean onChangeSecondaryDataCountLive(int fieldId) {
        // Each handler below follows the same rule: fieldId 0 sets its own bit and returns true,
        // any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 reruns the pig count, the enabled state of radioOptionA and the
                // recent-birth line.
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSecondaryDataLimitLive(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1000 reruns only the recent-birth line, since the limit is read only
                // there.
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePrimaryDataSowCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStatusDataPigIdentifier(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewStateIsSyncing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 appears in the loading and syncing mask 0x108018, so syncing changes
                // rebind the five labels and both switches.
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewStateHasSelectedPen(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewStateHasUnsyncedData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewStateSelectedPen(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewStateIsPenSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewStateIsLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 appears in most viewState masks, because loading affects labels,
                // switches, the radio text, the confirm button and the identifier views.
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewStatePenToNotify(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewStateSelectedPenCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewStateOptionsEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewStateShowSyncHint(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 170, 171, 192 and 214 are dispatched to their setters; any other id returns false
        // and changes nothing.
        if (170 == variableId) {
            bindPrimaryData((SelectedPigHolder) variable);
        } else if (171 == variableId) {
            bindSecondaryData((SelectedPigHolder) variable);
        } else if (192 == variableId) {
            bindStatus((PigDetailViewModel) variable);
        } else if (214 == variableId) {
            // The cast unboxes the value, so a null passed for id 214 throws NullPointerException
            // and a non-Boolean throws ClassCastException.
            setChecked((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
