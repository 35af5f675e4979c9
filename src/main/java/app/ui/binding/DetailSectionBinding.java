/*
 * Binds a vaccination view model's applicator state to a section of buttons and text views. O
 * turns a change in one of five LiveData values into a bit in mDirtyFlags, L sets the bit for a
 * full rebind, and J reports whether any bit is pending. E takes and clears the flags, reads only
 * the LiveData whose bits are set, and adds derived bits that record which way each boolean went.
 * It then updates only the view groups whose masks match. The slot numbers 0 to 4 given to W in E
 * are the localFieldId values that O tests.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.articles.Article;
import app.bindings.CompoundDrawableHelper;
import app.bindings.ListBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.VaccinationViewModel;

public final class DetailSectionBinding extends PigDetailsBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit layout: 0x1 supported, 0x2 enrolled, 0x4 level, 0x8 serial, 0x10 connected and 0x40 full
     * rebind. E also tests 0x20 in every mask that has 0x40, and adds bits from 0x80 upward that
     * last for one pass only.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131298677, 16);
    }

    @Override
    public final void E() {
        long dirtyFlags;
        // Copying and clearing under the lock means a bit that O sets while this method runs stays
        // in mDirtyFlags for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VaccinationViewModel viewModel = this.viewModel;
        boolean idalEntry;
        Boolean enrolledValue;
        Boolean connectedValue;
        boolean enrolled;
        String statusText;
        Boolean supportedValue;
        Article level;
        String levelHint;
        String serial;
        boolean connected;
        // 0x7f covers bits 0x1 to 0x40. When none of them is set, every value takes its default in
        // the final else, and each view update below is skipped by its own mask.
        if ((0x7fL & dirtyFlags) != 0L) {
            // 0x72 means enrolled, connected, 0x20 or a full rebind changed. isIdalEntry,
            // isEnrolled and applicatorConnected are read together because the status icon and
            // buttons depend on all three.
            if ((dirtyFlags & 0x72L) != 0L) {
                androidx.lifecycle.LiveData isEnrolled;
                androidx.lifecycle.LiveData applicatorConnected;
                if (viewModel != null) {
                    idalEntry = viewModel.isIdalEntry();
                    isEnrolled = viewModel.isEnrolled;
                    applicatorConnected = viewModel.applicatorConnected;
                } else {
                    idalEntry = false;
                    isEnrolled = null;
                    applicatorConnected = null;
                }
                W(1, isEnrolled);
                W(4, applicatorConnected);
                if ((dirtyFlags & 0x62L) != 0L) {
                    // When idalEntry is true this adds 0x100000, which later lets showNotEnrolled
                    // keep the value !enrolled.
                    dirtyFlags |= idalEntry ? 1310720L : 655360L;
                }
                if ((dirtyFlags & 0x70L) != 0L) {
                    if (idalEntry) {
                        // 0x400000 marks an idal entry within the connection masks and later lets
                        // showDisconnected take !connected.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if (isEnrolled != null) {
                    enrolledValue = (Boolean) isEnrolled.getValue();
                } else {
                    enrolledValue = null;
                }
                if (applicatorConnected != null) {
                    connectedValue = (Boolean) applicatorConnected.getValue();
                } else {
                    connectedValue = null;
                }
                // enrolledValue and connectedValue stay as Boolean objects, possibly null, for the
                // visibility adapters below, while enrolled and connected are the primitive flags
                // that the branches test.
                enrolled = N0.z_2.T(enrolledValue);
                connected = N0.z_2.T(connectedValue);
                if ((dirtyFlags & 0x72L) != 0L) {
                    // When enrolled is true this adds 0x1000000 and 0x10000, the two bits that let
                    // the status color and status icon be picked from connected below. When
                    // enrolled is false those bits stay clear and the enroll icon is used instead.
                    dirtyFlags |= enrolled ? 16842752L : 8421376L;
                }
                if ((dirtyFlags & 0x70L) != 0L) {
                    dirtyFlags |= connected ? 256L : 128L;
                }
                if ((dirtyFlags & 0x1000000L) != 0L) {
                    dirtyFlags |= connected ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x72L) != 0L) {
                    dirtyFlags |= connected ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x10000L) != 0L) {
                    dirtyFlags |= connected ? 67108864L : 33554432L;
                }
                // One of two string resources is chosen by connected. The lookup happens only when
                // 0x70 matches, and that is the same mask under which statusTextView's text is
                // set.
                statusText = (dirtyFlags & 0x70L) != 0L
                        ? statusTextView.getResources().getString(connected ? 2131888702 : 2131888706)
                        : null;
            } else {
                // When 0x72 is clear, so are 0x62, 0x70 and 0x60, so none of the views that read
                // these defaults is updated in this pass.
                idalEntry = false;
                enrolledValue = null;
                connectedValue = null;
                enrolled = false;
                statusText = null;
                connected = false;
            }
            // Supported depends only on its own bit, 0x20 and a full rebind, so it is read apart
            // from the connection state.
            if ((dirtyFlags & 0x61L) != 0L) {
                androidx.lifecycle.LiveData applicatorSupported;
                if (viewModel != null) {
                    applicatorSupported = viewModel.applicatorSupported;
                } else {
                    applicatorSupported = null;
                }
                W(0, applicatorSupported);
                if (applicatorSupported != null) {
                    supportedValue = (Boolean) applicatorSupported.getValue();
                } else {
                    supportedValue = null;
                }
            } else {
                supportedValue = null;
            }
            long levelFlags = dirtyFlags & 0x64L;
            if (levelFlags != 0L) {
                androidx.lifecycle.LiveData applicatorLevel;
                if (viewModel != null) {
                    applicatorLevel = viewModel.applicatorLevel;
                } else {
                    applicatorLevel = null;
                }
                W(2, applicatorLevel);
                if (applicatorLevel != null) {
                    level = (Article) applicatorLevel.getValue();
                } else {
                    level = null;
                }
                int levelMissing;
                // A missing level, whether from a null LiveData value or a null view model, puts a
                // string resource hint in articleView; a present level clears the hint to null.
                if (level == null) {
                    levelMissing = 1;
                } else {
                    levelMissing = 0;
                }
                if (levelFlags != 0L) {
                    dirtyFlags |= levelMissing != 0 ? 4096L : 2048L;
                }
                if (levelMissing != 0) {
                    levelHint = articleView.getResources().getString(2131887130);
                } else {
                    levelHint = null;
                }
            } else {
                level = null;
                levelHint = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                androidx.lifecycle.LiveData applicatorSerial;
                if (viewModel != null) {
                    applicatorSerial = viewModel.applicatorSerial;
                } else {
                    applicatorSerial = null;
                }
                W(3, applicatorSerial);
                if (applicatorSerial != null) {
                    serial = (String) applicatorSerial.getValue();
                } else {
                    serial = null;
                }
            } else {
                serial = null;
            }
        } else {
            serial = null;
            level = null;
            idalEntry = false;
            enrolledValue = null;
            connectedValue = null;
            enrolled = false;
            statusText = null;
            supportedValue = null;
            levelHint = null;
            connected = false;
        }
        // statusColor is computed only when 0x1000000 was added, that is when enrolled was true in
        // this pass. It then picks between two color resources by connected.
        int statusColor = (dirtyFlags & 0x1000000L) != 0L
                ? N0.z_2.I(statusIconView, connected ? 2131100964 : 2131100987)
                : 0;
        long connectionFlags = dirtyFlags & 0x72L;
        // This parses as (connectionFlags != 0 && connected) ? enrolled : false, so connectedView
        // shows only when connected and enrolled both hold. For example, connected true with
        // enrolled false gives false.
        boolean showConnected = connectionFlags != 0L && connected ? enrolled : false;
        long enrolledFlags = dirtyFlags & 0x62L;
        // In the same way, showIdalEnrolled is true only for an idal entry that is enrolled, and
        // startButton's visibility follows it.
        boolean showIdalEnrolled = enrolledFlags != 0L && idalEntry ? enrolled : false;
        // Example: enrolled and connected gives ic_ok_2, and enrolled but not connected gives
        // ic_remove. Just below, either one is replaced with ic_enroll and its own color when
        // enrolled is false.
        FontAwesomeIcon statusIcon = (dirtyFlags & 0x10000L) != 0L ? connected ? Icons.ic_ok_2 : Icons.ic_remove : null;
        boolean showNotEnrolled = (dirtyFlags & 0x100000L) != 0L ? !enrolled : false;
        boolean showDisconnected = (dirtyFlags & 0x400000L) != 0L ? !connected : false;
        // With the connection mask clear, the icon and color are reset, and the setIcon call that
        // uses them sits under the same mask.
        if (connectionFlags != 0L) {
            if (!enrolled) {
                statusIcon = Icons.ic_enroll;
            }
            if (!enrolled) {
                statusColor = N0.z_2.I(statusIconView, 2131099788);
            }
        } else {
            statusIcon = null;
            statusColor = 0;
        }
        // enrollButton and connectButton can appear only for an idal entry. showNotEnrolled needs
        // idalEntry and !enrolled, and showDisconnected needs idalEntry and !connected.
        if (enrolledFlags == 0L || !idalEntry) {
            showNotEnrolled = false;
        }
        long idalFlags = dirtyFlags & 0x70L;
        if (idalFlags == 0L || !idalEntry) {
            showDisconnected = false;
        }
        // enrollView is passed to setGone and statusTextView to setVisible with the same
        // enrolledValue, which is null when the LiveData holds no value.
        if (enrolledFlags != 0L) {
            VisibilityBindingAdapter.setVisible(enrollButton, showNotEnrolled);
            VisibilityBindingAdapter.setGone(enrollView, enrolledValue);
            VisibilityBindingAdapter.setVisible(statusTextView, enrolledValue);
            VisibilityBindingAdapter.setVisible(startButton, showIdalEnrolled);
        }
        // startButton and flagButton are enabled by connected even while hidden; their visibility
        // is set under other masks, by showIdalEnrolled and by idalEntry.
        if (idalFlags != 0L) {
            VisibilityBindingAdapter.setVisible(applicatorLabel, connectedValue);
            VisibilityBindingAdapter.setVisible(articleView, connectedValue);
            N2.y5_2.c(statusTextView, statusText);
            VisibilityBindingAdapter.setVisible(levelLabel, connectedValue);
            VisibilityBindingAdapter.setVisible(serialView, connectedValue);
            VisibilityBindingAdapter.setVisible(connectButton, showDisconnected);
            startButton.setEnabled(connected);
            flagButton.setEnabled(connected);
            VisibilityBindingAdapter.setVisible(applicatorDetails, connectedValue);
        }
        // The hint and the article are set together under 0x64, so a level that turns null brings
        // back the hint in the same pass.
        if ((dirtyFlags & 0x64L) != 0L) {
            articleView.setHint(levelHint);
            ListBindingAdapter.setArticle(articleView, level);
        }
        if (connectionFlags != 0L) {
            CompoundDrawableHelper.setIcon(statusIconView, statusIcon, null, ColorStateList.valueOf(statusColor));
            VisibilityBindingAdapter.setVisible(connectedView, showConnected);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            N2.y5_2.c(serialView, serial);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            VisibilityBindingAdapter.setVisible(supportedView, supportedValue);
        }
        // Only a full rebind sets these fixed icons, since no model change affects them.
        if ((dirtyFlags & 0x40L) != 0L) {
            CompoundDrawableHelper.setIcon(startButton, Icons.ic_file, null, null);
            CompoundDrawableHelper.setIcon(flagButton, Icons.ic_flag, null, null);
        }
        // 0x60 covers only 0x20 and a full rebind, because idalEntry comes from a method call on
        // the view model rather than a watched LiveData.
        if ((dirtyFlags & 0x60L) != 0L) {
            VisibilityBindingAdapter.setVisible(idalButton, idalEntry);
            VisibilityBindingAdapter.setVisible(flagButton, idalEntry);
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void L() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId == 4) {
                            androidx.lifecycle.MutableLiveData applicatorConnected = (androidx.lifecycle.MutableLiveData) object;
                            if (fieldId == 0) {
                                synchronized (this) {
                                    mDirtyFlags |= 0x10L;
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    androidx.lifecycle.MutableLiveData applicatorSerial = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeApplicatorSerial(fieldId);
                }
                androidx.lifecycle.MutableLiveData applicatorLevel = (androidx.lifecycle.MutableLiveData) object;
                return onChangeApplicatorLevel(fieldId);
            }
            androidx.lifecycle.MutableLiveData isEnrolled = (androidx.lifecycle.MutableLiveData) object;
            return onChangeIsEnrolled(fieldId);
        }
        androidx.lifecycle.MutableLiveData applicatorSupported = (androidx.lifecycle.MutableLiveData) object;
        return onChangeApplicatorSupported(fieldId);
    }

    /**
     * Sets the level bit 0x4 only for fieldId 0 and returns true. The three methods below follow
     * the same pattern for 0x1, 0x2 and 0x8.
     */
    public final boolean onChangeApplicatorLevel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeApplicatorSupported(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIsEnrolled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeApplicatorSerial(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the component, the root and fifteen views to PigDetailsBaseBinding in the same
     * order. mDirtyFlags starts at 0, so E updates nothing until L or O sets a bit.
     */
    public DetailSectionBinding(N0.f_2 bindingComponent, View root, MaterialButton enrollButton,
            TextView applicatorLabel, TextView articleView, TextView enrollView, TextView statusIconView,
            TextView statusTextView, TextView levelLabel, TextView serialView, TextView supportedView,
            MaterialButton connectButton, MaterialButton startButton, TextView connectedView,
            MaterialButton idalButton, MaterialButton flagButton, TextView applicatorDetails) {
        super(bindingComponent, root, enrollButton, applicatorLabel, articleView, enrollView, statusIconView,
                statusTextView, levelLabel, serialView, supportedView, connectButton, startButton, connectedView,
                idalButton, flagButton, applicatorDetails);
    }
}
