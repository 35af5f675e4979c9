/*
 * Binds the views of a pig detail screen to the LiveData values and the observable list held by a
 * PigDetailViewModel, using a dirty-bit mask and a single rebind pass. setViewModel, invalidateAll
 * and the per-field change handlers only set bits in mDirtyFlags under the object lock and ask for
 * a rebind. executeBindings later takes and clears that mask, re-registers observers on the dirty
 * view-model values, derives texts, hints and visibility flags, and writes them to the views.
 * Registration id n pairs each observed value with dirty bit 1<<n, so a change for one value
 * redoes only the views that depend on it. Two database existence queries also run inside the
 * rebind pass: one for defect rows and one for pigs with teat counts.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import app.bindings.IconBindingAdapter;
import app.bindings.TextViewBindings3;
import app.bindings.VisibilityBindingAdapter;
import app.pig2.DatabaseTables;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.helpers.GenderStyle;
import eu.renrinex.android.binding.DateBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Breed;
import app.model.Insemination;
import app.model.Pig;
import app.pigs.PigDetailViewModel;
import app.pigs.TeatCount;
import app.pigs.TeatCountInfo;
import app.databinding.adapters.ViewUtils;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class PigDetailBinding2 extends ViewDataBinding {
    public static final int NO_VIEWS_WITH_IDS = 0;
    /**
     * Read once at the start of each executeBindings pass. A null model is allowed: every
     * dependent value then becomes null or false, which clears the bound views. Set it through
     * setViewModel rather than directly, because only that call marks bit 0x10000 and requests a
     * rebind.
     */
    public PigDetailViewModel viewModel;
    public final TextView pigText;
    public final TextView observationsText;
    public final TextView birthDateText;
    public final TextView breedText;
    public final TextView sexText;
    public final TextView aliveText;
    public final Button motherButton;
    public final TextView fatherBreedText;
    public final TextView inseminationText;
    public final TextView damIdText;
    public final Button fatherButton;
    /** fatherButton under the name the passport screen reads: the first parent link. */
    public final Button firstLinkView;
    /** motherButton under the name the passport screen reads: the second parent link. */
    public final Button secondLinkView;
    public final TextView motherBreedText;
    public final TextView locationNameText;
    public final TextView notesText;
    public final TextView weanedAtText;
    /**
     * Pending-change bitmask, always written under synchronized(this). Bits 0x1 to 0x8000 belong
     * to the sixteen observed values, and 0x10000 and 0x20000 are described in executeBindings.
     * The higher bits that executeBindings derives (0x40000 and up) are only ORed into its local
     * copy and are never stored here.
     */
    public long mDirtyFlags;
    public final TextView locationIconView;
    /**
     * Its visibility is always written together with motherRow, and the two are opposites.
     */
    public final TableRow inseminationRow;
    public final TableRow motherRow;
    public final TableRow teatsRow;
    public final TextView teatCountText;
    /**
     * Its visibility is written only on a full rebind (bit 0x20000), from the defect existence
     * query.
     */
    public final TableRow defectRow;
    public final TableRow breedRow;
    public final TableRow crossBreedRow;
    /**
     * It gets its icon and tint only on a full rebind, using fatherBreedText's text colors.
     */
    public final ImageView crossIcon;

    /**
     * Expects a root whose layout maps 25 tagged views, indices 0 to 24 of the mapped array, with
     * index 0 being the ScrollView root. The array index, not the view class, decides which field
     * each view is assigned to.
     */
    public PigDetailBinding2(View view) {
        // The views are looked up before the superclass constructor runs.
        this(view, ViewDataBinding.mapBindings(null, view, 25, null, null));
    }

    /**
     * Fills the final view fields from the mapped array by fixed index, then requests the first
     * full rebind. The 16 passed to super is the number of observable local fields. It matches the
     * registration ids 0 to 15 used in executeBindings and the cases handled in onFieldChange.
     */
    private PigDetailBinding2(View view, Object[] bindings) {
        super(null, view, 16);
        pigText = (TextView) bindings[14];
        observationsText = (TextView) bindings[24];
        birthDateText = (TextView) bindings[12];
        breedText = (TextView) bindings[5];
        sexText = (TextView) bindings[3];
        aliveText = (TextView) bindings[2];
        motherButton = (Button) bindings[20];
        fatherBreedText = (TextView) bindings[7];
        inseminationText = (TextView) bindings[18];
        damIdText = (TextView) bindings[15];
        fatherButton = (Button) bindings[16];
        firstLinkView = fatherButton;
        secondLinkView = motherButton;
        motherBreedText = (TextView) bindings[9];
        locationNameText = (TextView) bindings[11];
        notesText = (TextView) bindings[1];
        weanedAtText = (TextView) bindings[13];
        // The all-ones value set here is replaced by invalidateAll() below, which leaves only 0x20000.
        mDirtyFlags = -1L;
        // mapBindings located these views through their tags. Each tag is cleared once the
        // reference is held, and the root later receives this binding as its tag through
        // setRootTag.
        pigText.setTag(null);
        observationsText.setTag(null);
        birthDateText.setTag(null);
        breedText.setTag(null);
        sexText.setTag(null);
        aliveText.setTag(null);
        motherButton.setTag(null);
        fatherBreedText.setTag(null);
        inseminationText.setTag(null);
        damIdText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        locationIconView = (TextView) bindings[10];
        locationIconView.setTag(null);
        inseminationRow = (TableRow) bindings[17];
        inseminationRow.setTag(null);
        motherRow = (TableRow) bindings[19];
        motherRow.setTag(null);
        teatsRow = (TableRow) bindings[21];
        teatsRow.setTag(null);
        teatCountText = (TextView) bindings[22];
        teatCountText.setTag(null);
        defectRow = (TableRow) bindings[23];
        defectRow.setTag(null);
        breedRow = (TableRow) bindings[4];
        breedRow.setTag(null);
        crossBreedRow = (TableRow) bindings[6];
        crossBreedRow.setTag(null);
        crossIcon = (ImageView) bindings[8];
        crossIcon.setTag(null);
        fatherButton.setTag(null);
        motherBreedText.setTag(null);
        locationNameText.setTag(null);
        notesText.setTag(null);
        weanedAtText.setTag(null);
        // setRootTag lets the root view lead back to this binding. invalidateAll comes last
        // because the pass it requests reads every field assigned above.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared at the start rather than at the end. A change notified while the
            // pass runs therefore sets a fresh bit and leads to another pass instead of being
            // lost.
            mDirtyFlags = 0L;
        }
        PigDetailViewModel viewModel = this.viewModel;
        // Bit 0x10000 marks a new view model, 0x20000 a full rebind; the lower bits mark single observed values.
        boolean hasDefects;
        // The existence check on DatabaseTables.EMPTY_TABLE for a non-null "defect" column runs
        // only on a full rebind. On other passes the false below is never applied, because
        // defectRow is written only inside the 0x20000 block.
        if ((dirtyFlags & 0x20000L) != 0L) {
            hasDefects = DatabaseTables.EMPTY_TABLE.whereNotNull("defect").exists();
        } else {
            hasDefects = false;
        }
        CharSequence isAliveValue;
        int breedStatusNull;
        Integer damIdValue;
        CharSequence isFemaleValue;
        boolean hasMotherPig;
        String fatherBreedHint;
        Breed breedStatusValue;
        ColorStateList locationColors;
        String inseminationDescription;
        String breedStatusName;
        FontAwesomeIcon locationIcon;
        boolean hasFatherPig;
        int hasInsemination;
        Pig fatherPigValue;
        int damIdNull;
        String fatherBreedName;
        boolean hasTeats;
        Date birthDateValue;
        String weanedAtHint;
        String teatCountString;
        Pig pig;
        Date weanedAt;
        ObservableList observationNamesValue;
        CharSequence notesValue;
        CharSequence locationNameValue;
        int observationNamesNull;
        String motherBreedName;
        androidx.lifecycle.LiveData fatherBreedData;
        androidx.lifecycle.LiveData motherPigData;
        Pig motherPigValue;
        Breed fatherBreedValue;
        androidx.lifecycle.LiveData motherBreedData;
        String motherBreedHint;
        Breed motherBreedValue;
        // All derivations sit under this check. When none of bits 0x1 to 0x20000 is set, the else
        // branch at the end gives every local a null, false or 0 default, no derived bit is added,
        // and no view below is written.
        if ((0x3ffffL & dirtyFlags) != 0L) {
            // Each group has the same shape. Its mask is its own bit plus 0x30000. It re-reads the
            // view-model field, getting null when there is no model. It re-registers the observer
            // for its id, so that id now watches the current LiveData, and then unwraps
            // getValue().
            if ((dirtyFlags & 0x30001L) != 0L) {
                androidx.lifecycle.LiveData isAliveData;
                if (viewModel != null) {
                    isAliveData = viewModel.isAlive;
                } else {
                    isAliveData = null;
                }
                // Id 0 leads back through onFieldChange case 0 to bit 0x1. Passing null drops any
                // earlier observer held under that id.
                updateLiveDataRegistration(0, isAliveData);
                if (isAliveData != null) {
                    isAliveValue = (CharSequence) isAliveData.getValue();
                } else {
                    isAliveValue = null;
                }
            } else {
                isAliveValue = null;
            }
            if ((dirtyFlags & 0x30002L) != 0L) {
                if (viewModel != null) {
                    fatherBreedData = viewModel.fatherBreed;
                } else {
                    fatherBreedData = null;
                }
                updateLiveDataRegistration(1, fatherBreedData);
                if (fatherBreedData != null) {
                    fatherBreedValue = (Breed) fatherBreedData.getValue();
                } else {
                    fatherBreedValue = null;
                }
                // A null father breed gives a null name, so fatherBreedText is set to empty text
                // when it is written below.
                if (fatherBreedValue != null) {
                    fatherBreedName = fatherBreedValue.getName();
                } else {
                    fatherBreedName = null;
                }
            } else {
                fatherBreedData = null;
                fatherBreedValue = null;
                fatherBreedName = null;
            }
            if ((dirtyFlags & 0x30004L) != 0L) {
                androidx.lifecycle.LiveData locationNameData;
                if (viewModel != null) {
                    locationNameData = viewModel.locationName;
                } else {
                    locationNameData = null;
                }
                updateLiveDataRegistration(2, locationNameData);
                GenderStyle locationNameLabel;
                if (locationNameData != null) {
                    locationNameLabel = (GenderStyle) locationNameData.getValue();
                } else {
                    locationNameLabel = null;
                }
                // The label object supplies three things: the icon from its metadata, the text
                // from getLabel with the root's Context, and a color state list loaded from its
                // iconRes id. A null label nulls all three, which clears both location views.
                if (locationNameLabel != null) {
                    locationIcon = locationNameLabel.metadata;
                    locationNameValue = locationNameLabel.getLabel(getRoot().getContext());
                    locationColors = androidx.core.content.ContextCompat.getColorStateList(getRoot().getContext(), locationNameLabel.iconRes);
                } else {
                    locationNameValue = null;
                    locationIcon = null;
                    locationColors = null;
                }
            } else {
                locationNameValue = null;
                locationIcon = null;
                locationColors = null;
            }
            // Masked by bits 0x8 and 0x10 together (pigGroup and motherPig) because the
            // insemination row depends on both. The result is recorded as a derived bit: 0x80000
            // when pigGroup holds an Insemination and 0x40000 when it holds null. Only the first
            // bit later leads to motherPig being consulted.
            long inseminationFlags = dirtyFlags & 0x30018L;
            if (inseminationFlags != 0L) {
                androidx.lifecycle.LiveData pigGroupData;
                if (viewModel != null) {
                    pigGroupData = viewModel.pigGroup;
                } else {
                    pigGroupData = null;
                }
                updateLiveDataRegistration(3, pigGroupData);
                if ((pigGroupData != null ? (Insemination) pigGroupData.getValue() : null) != null) {
                    hasInsemination = 1;
                } else {
                    hasInsemination = 0;
                }
                if (inseminationFlags != 0L) {
                    if (hasInsemination != 0) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                hasInsemination = 0;
            }
            // The presence of a mother pig enables motherButton, and the same Pig value is passed
            // to setPigButton below.
            if ((dirtyFlags & 0x30010L) != 0L) {
                if (viewModel != null) {
                    motherPigData = viewModel.motherPig;
                } else {
                    motherPigData = null;
                }
                updateLiveDataRegistration(4, motherPigData);
                if (motherPigData != null) {
                    motherPigValue = (Pig) motherPigData.getValue();
                } else {
                    motherPigValue = null;
                }
                if (motherPigValue != null) {
                    hasMotherPig = true;
                } else {
                    hasMotherPig = false;
                }
            } else {
                motherPigData = null;
                motherPigValue = null;
                hasMotherPig = false;
            }
            // The list is observed with updateRegistration rather than the LiveData variant, so
            // changes to the ObservableList itself arrive as case 5. A null list sets derived bit
            // 0x800000 and a non-null list sets 0x400000. Only the non-null case reaches the join
            // below.
            long observationsFlags = dirtyFlags & 0x30020L;
            if (observationsFlags != 0L) {
                if (viewModel != null) {
                    observationNamesValue = viewModel.observationNames;
                } else {
                    observationNamesValue = null;
                }
                updateRegistration(5, observationNamesValue);
                if (observationNamesValue == null) {
                    observationNamesNull = 1;
                } else {
                    observationNamesNull = 0;
                }
                if (observationsFlags != 0L) {
                    if (observationNamesNull != 0) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                observationNamesValue = null;
                observationNamesNull = 0;
            }
            // Reads viewModel.notes as a Date under id 6; the result feeds birthDateText.
            if ((dirtyFlags & 0x30040L) != 0L) {
                androidx.lifecycle.LiveData birthDateData;
                if (viewModel != null) {
                    birthDateData = viewModel.notes;
                } else {
                    birthDateData = null;
                }
                updateLiveDataRegistration(6, birthDateData);
                if (birthDateData != null) {
                    birthDateValue = (Date) birthDateData.getValue();
                } else {
                    birthDateValue = null;
                }
            } else {
                birthDateValue = null;
            }
            // viewModel.pigEvent is read as a TeatCount. A TeatCountInfo is formatted with a
            // resource string that takes the total and four section counts. Any other TeatCount
            // gives "total (text)", where the inner text comes from a resource string given left
            // and right formatted by the default NumberFormat. Example: left 7 and right 6 give
            // "13 (" plus that text built from "7" and "6", then ")".
            if ((dirtyFlags & 0x30080L) != 0L) {
                androidx.lifecycle.LiveData pigEventData;
                if (viewModel != null) {
                    pigEventData = viewModel.pigEvent;
                } else {
                    pigEventData = null;
                }
                updateLiveDataRegistration(7, pigEventData);
                TeatCount teatCount;
                if (pigEventData != null) {
                    teatCount = (TeatCount) pigEventData.getValue();
                } else {
                    teatCount = null;
                }
                // The string is built only when a view model is present. The Context is taken from
                // the root view so resource strings follow the view's configuration.
                if (viewModel != null) {
                    Context context = getRoot().getContext();
                    if (teatCount != null) {
                        if (teatCount instanceof TeatCountInfo) {
                            TeatCountInfo teatCountInfo = (TeatCountInfo) teatCount;
                            teatCountString = context.getString(2131887077, Integer.valueOf(teatCount.left + teatCount.right),
                                    Integer.valueOf(teatCountInfo.anteriorLeft), Integer.valueOf(teatCountInfo.anteriorRight),
                                    Integer.valueOf(teatCountInfo.posteriorLeft), Integer.valueOf(teatCountInfo.posteriorRight));
                        } else {
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            teatCountString = String.format(Locale.getDefault(), "%d (%s)", Integer.valueOf(teatCount.left + teatCount.right),
                                    context.getString(2131887199, numberFormat.format(teatCount.left), numberFormat.format(teatCount.right)));
                        }
                    } else {
                        teatCountString = null;
                    }
                } else {
                    teatCountString = null;
                }
            } else {
                teatCountString = null;
            }
            // Both breed hints depend only on whether the mother breed is null. A null mother
            // breed gives both text views the same string-resource hint; a non-null one clears
            // both hints.
            long motherBreedFlags = dirtyFlags & 0x30100L;
            if (motherBreedFlags != 0L) {
                if (viewModel != null) {
                    motherBreedData = viewModel.motherBreed;
                } else {
                    motherBreedData = null;
                }
                updateLiveDataRegistration(8, motherBreedData);
                if (motherBreedData != null) {
                    motherBreedValue = (Breed) motherBreedData.getValue();
                } else {
                    motherBreedValue = null;
                }
                if (motherBreedValue != null) {
                    motherBreedName = motherBreedValue.getName();
                } else {
                    motherBreedName = null;
                }
                int motherBreedNull;
                if (motherBreedValue == null) {
                    motherBreedNull = 1;
                } else {
                    motherBreedNull = 0;
                }
                if (motherBreedFlags != 0L) {
                    dirtyFlags |= motherBreedNull != 0 ? 10737418240L : 5368709120L;
                }
                if (motherBreedNull != 0) {
                    fatherBreedHint = this.fatherBreedText.getResources().getString(2131887130);
                } else {
                    fatherBreedHint = null;
                }
                if (motherBreedNull != 0) {
                    motherBreedHint = this.motherBreedText.getResources().getString(2131887130);
                } else {
                    motherBreedHint = null;
                }
            } else {
                motherBreedHint = null;
                motherBreedData = null;
                motherBreedValue = null;
                fatherBreedHint = null;
                motherBreedName = null;
            }
            // Masked by bits 0x2, 0x100 and 0x200 because the choice of breed row or cross-breed
            // row needs the breed status and both parent breeds. viewModel.birthDate is read as a
            // Breed here. A null value sets derived bit 0x2000000 and a non-null value sets
            // 0x1000000.
            long breedStatusFlags = dirtyFlags & 0x30302L;
            if (breedStatusFlags != 0L) {
                androidx.lifecycle.LiveData breedStatusData;
                if (viewModel != null) {
                    breedStatusData = viewModel.birthDate;
                } else {
                    breedStatusData = null;
                }
                updateLiveDataRegistration(9, breedStatusData);
                if (breedStatusData != null) {
                    breedStatusValue = (Breed) breedStatusData.getValue();
                } else {
                    breedStatusValue = null;
                }
                if (breedStatusValue == null) {
                    breedStatusNull = 1;
                } else {
                    breedStatusNull = 0;
                }
                if (breedStatusFlags != 0L) {
                    if (breedStatusNull != 0) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // The name is computed only under 0x30200 because breedText is written only under
                // that mask. A pass started by bit 0x2 or 0x100 alone leaves the name null and
                // does not touch breedText.
                if ((dirtyFlags & 0x30200L) != 0L && breedStatusValue != null) {
                    breedStatusName = breedStatusValue.getName();
                } else {
                    breedStatusName = null;
                }
            } else {
                breedStatusValue = null;
                breedStatusNull = 0;
                breedStatusName = null;
            }
            // Reads viewModel.breedStatus as a CharSequence under id 10; it feeds notesText
            // unchanged.
            if ((dirtyFlags & 0x30400L) != 0L) {
                androidx.lifecycle.LiveData notesData;
                if (viewModel != null) {
                    notesData = viewModel.breedStatus;
                } else {
                    notesData = null;
                }
                updateLiveDataRegistration(10, notesData);
                if (notesData != null) {
                    notesValue = (CharSequence) notesData.getValue();
                } else {
                    notesValue = null;
                }
            } else {
                notesValue = null;
            }
            // Same shape as the mother pig group: presence enables fatherButton, and the Pig is
            // passed to setPigButton.
            if ((dirtyFlags & 0x30800L) != 0L) {
                androidx.lifecycle.LiveData fatherPigData;
                if (viewModel != null) {
                    fatherPigData = viewModel.fatherPig;
                } else {
                    fatherPigData = null;
                }
                updateLiveDataRegistration(11, fatherPigData);
                if (fatherPigData != null) {
                    fatherPigValue = (Pig) fatherPigData.getValue();
                } else {
                    fatherPigValue = null;
                }
                if (fatherPigValue != null) {
                    hasFatherPig = true;
                } else {
                    hasFatherPig = false;
                }
            } else {
                fatherPigValue = null;
                hasFatherPig = false;
            }
            // Teats row visibility comes from a database existence query run synchronously inside
            // the pass whenever bit 0x1000 or 0x30000 is set. The value it filters on is
            // viewModel.location, read as a String.
            if ((dirtyFlags & 0x31000L) != 0L) {
                androidx.lifecycle.LiveData locationData;
                if (viewModel != null) {
                    locationData = viewModel.location;
                } else {
                    locationData = null;
                }
                updateLiveDataRegistration(12, locationData);
                String sex;
                if (locationData != null) {
                    sex = (String) locationData.getValue();
                } else {
                    sex = null;
                }
                if (viewModel != null) {
                    // Teats are shown when any pig of this sex has a teat count.
                    QueryBuilder pigsQuery = DatabaseTables.PIGS;
                    // A null value leaves the query unfiltered, so any pig in DatabaseTables.PIGS
                    // can satisfy it.
                    QueryBuilder filteredQuery = sex != null ? pigsQuery.having(new SqlFilter[]{androidx.lifecycle.e0_2.i("pigs", "sex", sex)}) : pigsQuery;
                    // Each of the two filters has negated set before isNull is called on it, and
                    // both are passed to orConditions. A pig matching either one is enough to make
                    // exists() true.
                    SqlFilter teatsLeftNotNull = new SqlFilter("pigs", "teatsLeft");
                    teatsLeftNotNull.negated = true;
                    teatsLeftNotNull.isNull();
                    SqlFilter teatsRightNotNull = new SqlFilter("pigs", "teatsRight");
                    teatsRightNotNull.negated = true;
                    teatsRightNotNull.isNull();
                    hasTeats = filteredQuery.orConditions(teatsLeftNotNull, teatsRightNotNull).exists();
                } else {
                    hasTeats = false;
                }
            } else {
                hasTeats = false;
            }
            // The Pig drives four views: pigText through setPig, inseminationText from the pig's
            // own insemination description, and the date and hint of weanedAtText. The weaned flag
            // picks the hint resource and a derived bit, 0x200000 when weaned and 0x100000 when
            // not. A null pig counts as not weaned, with no date.
            long pigFlags = dirtyFlags & 0x32000L;
            if (pigFlags != 0L) {
                androidx.lifecycle.LiveData pigData;
                if (viewModel != null) {
                    pigData = viewModel.pigLiveData;
                } else {
                    pigData = null;
                }
                updateLiveDataRegistration(13, pigData);
                if (pigData != null) {
                    pig = (Pig) pigData.getValue();
                } else {
                    pig = null;
                }
                Insemination insemination;
                boolean weaned;
                if (pig != null) {
                    insemination = pig.getInsemination();
                    weaned = pig.isWeaned();
                    // The weaning date is fetched by the "weanedAt" key through getValue and cast
                    // to Date.
                    weanedAt = (Date) pig.getValue("weanedAt");
                } else {
                    weanedAt = null;
                    insemination = null;
                    weaned = false;
                }
                if (pigFlags != 0L) {
                    dirtyFlags |= weaned ? 2097152L : 1048576L;
                }
                if (insemination != null) {
                    inseminationDescription = insemination.getDescription();
                } else {
                    inseminationDescription = null;
                }
                if (weaned) {
                    weanedAtHint = weanedAtText.getResources().getString(2131887130);
                } else {
                    weanedAtHint = weanedAtText.getResources().getString(2131887129);
                }
            } else {
                weanedAtHint = null;
                pig = null;
                inseminationDescription = null;
                weanedAt = null;
            }
            // A null dam id sets derived bit 0x8000000 and leaves damIdText empty. A non-null one
            // sets 0x4000000 and is printed in decimal; for example 42 becomes "42".
            long damIdDataFlags = dirtyFlags & 0x34000L;
            if (damIdDataFlags != 0L) {
                androidx.lifecycle.LiveData damIdData;
                if (viewModel != null) {
                    damIdData = viewModel.damId;
                } else {
                    damIdData = null;
                }
                updateLiveDataRegistration(14, damIdData);
                if (damIdData != null) {
                    damIdValue = (Integer) damIdData.getValue();
                } else {
                    damIdValue = null;
                }
                if (damIdValue == null) {
                    damIdNull = 1;
                } else {
                    damIdNull = 0;
                }
                if (damIdDataFlags != 0L) {
                    if (damIdNull != 0) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                damIdValue = null;
                damIdNull = 0;
            }
            // Id 15 is the only registration whose change is handled inline in onFieldChange
            // rather than by a helper.
            if ((dirtyFlags & 0x38000L) != 0L) {
                androidx.lifecycle.LiveData isFemaleData;
                if (viewModel != null) {
                    isFemaleData = viewModel.isFemale;
                } else {
                    isFemaleData = null;
                }
                updateLiveDataRegistration(15, isFemaleData);
                if (isFemaleData != null) {
                    isFemaleValue = (CharSequence) isFemaleData.getValue();
                } else {
                    isFemaleValue = null;
                }
            } else {
                isFemaleValue = null;
            }
        } else {
            hasMotherPig = false;
            isFemaleValue = null;
            breedStatusName = null;
            birthDateValue = null;
            breedStatusValue = null;
            fatherBreedHint = null;
            motherBreedHint = null;
            observationNamesValue = null;
            inseminationDescription = null;
            motherBreedName = null;
            weanedAt = null;
            pig = null;
            weanedAtHint = null;
            isAliveValue = null;
            hasTeats = false;
            motherPigData = null;
            motherPigValue = null;
            fatherBreedData = null;
            fatherBreedValue = null;
            notesValue = null;
            fatherPigValue = null;
            hasFatherPig = false;
            teatCountString = null;
            locationNameValue = null;
            locationIcon = null;
            locationColors = null;
            motherBreedData = null;
            observationNamesNull = 0;
            damIdNull = 0;
            hasInsemination = 0;
            motherBreedValue = null;
            breedStatusNull = 0;
            fatherBreedName = null;
            damIdValue = null;
        }
        // The list is joined with newlines only when it was non-null (bit 0x400000). Example:
        // ["Cough", "Limp"] becomes "Cough\nLimp", and an empty list gives an empty string.
        String observationNamesJoined;
        if ((dirtyFlags & 0x400000L) != 0L) {
            observationNamesJoined = TextUtils.join("\n", observationNamesValue);
        } else {
            observationNamesJoined = null;
        }
        String damIdString;
        if ((dirtyFlags & 0x4000000L) != 0L) {
            // safeUnbox would turn null into 0, but this runs only when the value was non-null.
            damIdString = Integer.toString(ViewDataBinding.safeUnbox(damIdValue));
        } else {
            damIdString = null;
        }
        int hasFatherBreed;
        boolean showInseminationRow;
        // Runs when the breed status is null (0x2000000) or an insemination exists (0x80000). Each
        // half repeats the LiveData read it needs, because the earlier group for that value may
        // not have run on this pass. For example, a pass started by bit 0x200 alone skips the
        // father breed group.
        if ((dirtyFlags & 0x2080000L) != 0L) {
            long fatherBreedFlags = dirtyFlags & 0x2000000L;
            if (fatherBreedFlags != 0L) {
                if (viewModel != null) {
                    fatherBreedData = viewModel.fatherBreed;
                }
                updateLiveDataRegistration(1, fatherBreedData);
                if (fatherBreedData != null) {
                    fatherBreedValue = (Breed) fatherBreedData.getValue();
                }
                if (fatherBreedValue != null) {
                    hasFatherBreed = 1;
                } else {
                    hasFatherBreed = 0;
                }
                // A present father breed sets 0x20000000 and an absent one sets 0x10000000. Only
                // the absent case leads to the mother breed being checked below.
                if (fatherBreedFlags != 0L) {
                    if (hasFatherBreed != 0) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                hasFatherBreed = 0;
            }
            if ((dirtyFlags & 0x80000L) != 0L) {
                if (viewModel != null) {
                    motherPigData = viewModel.motherPig;
                }
                updateLiveDataRegistration(4, motherPigData);
                if (motherPigData != null) {
                    motherPigValue = (Pig) motherPigData.getValue();
                }
                // With an insemination on record, the insemination row replaces the mother row
                // only when no mother pig is set.
                showInseminationRow = motherPigValue == null;
            } else {
                showInseminationRow = false;
            }
        } else {
            showInseminationRow = false;
            hasFatherBreed = 0;
        }
        // The result is true only when the insemination group ran on this pass, found a value, and
        // no mother pig was set. Example: pigGroup holds an Insemination and motherPig holds null,
        // so inseminationRow shows and motherRow is gone. Setting a mother pig swaps the two rows
        // back.
        long inseminationFlags = dirtyFlags & 0x30018L;
        if (inseminationFlags == 0L || hasInsemination == 0) {
            showInseminationRow = false;
        }
        long observationsFlags = dirtyFlags & 0x30020L;
        String observationsValue;
        if (observationsFlags != 0L) {
            observationsValue = observationNamesNull != 0 ? null : observationNamesJoined;
        } else {
            observationsValue = null;
        }
        long damIdFlags = dirtyFlags & 0x34000L;
        String damIdDisplay = damIdFlags != 0L ? damIdNull != 0 ? null : damIdString : null;
        boolean hasParentBreed;
        // Reached only after the father breed was found null. hasParentBreed then reflects whether
        // the mother breed is present.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            if (viewModel != null) {
                motherBreedData = viewModel.motherBreed;
            }
            updateLiveDataRegistration(8, motherBreedData);
            if (motherBreedData != null) {
                motherBreedValue = (Breed) motherBreedData.getValue();
            }
            if (motherBreedValue != null) {
                hasParentBreed = true;
            } else {
                hasParentBreed = false;
            }
        } else {
            hasParentBreed = false;
        }
        // In total, hasParentBreed is true when either parent breed is non-null. It is forced
        // false whenever the breed status is not null.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (hasFatherBreed != 0) {
                hasParentBreed = true;
            }
        } else {
            hasParentBreed = false;
        }
        // Example: the breed status is null, the father breed is set and the mother breed is null.
        // Bits 0x2000000 and 0x20000000 are set and hasParentBreed becomes true at the father
        // check, so breedRow goes and crossBreedRow shows. With both parent breeds null, both
        // checks fail and breedRow stays.
        long breedStatusFlags = dirtyFlags & 0x30302L;
        // Without a breed status, the father and mother breeds are shown instead.
        boolean showCrossBreed = breedStatusFlags == 0L || breedStatusNull == 0 ? false : hasParentBreed;
        // From here on the views are written, each under the same mask that guarded its value. A
        // view is therefore touched only when its inputs were recomputed on this pass.
        if ((dirtyFlags & 0x32000L) != 0L) {
            TextViewBindings3.setPig(pig, pigText);
            TextViewBindingAdapter.setText(inseminationText, inseminationDescription);
            weanedAtText.setHint(weanedAtHint);
            DateBindingAdapter.formatDate(weanedAtText, weanedAt, false);
        }
        if (observationsFlags != 0L) {
            TextViewBindingAdapter.setText(observationsText, observationsValue);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            DateBindingAdapter.formatDate(birthDateText, birthDateValue, false);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            TextViewBindingAdapter.setText(breedText, breedStatusName);
            // breedText receives the name through setText, and then setBreed is given the Breed
            // object itself.
            TextViewBindings3.setBreed(breedText, breedStatusValue, null);
        }
        if ((dirtyFlags & 0x38000L) != 0L) {
            TextViewBindingAdapter.setText(sexText, isFemaleValue);
        }
        if ((dirtyFlags & 0x30001L) != 0L) {
            TextViewBindingAdapter.setText(aliveText, isAliveValue);
        }
        if ((dirtyFlags & 0x30010L) != 0L) {
            motherButton.setEnabled(hasMotherPig);
            TextViewBindings3.setPigButton(motherPigValue, motherButton);
        }
        if ((dirtyFlags & 0x30100L) != 0L) {
            // Both hints are written under the mother breed mask, since whether the mother breed
            // is null is the only input they have. Changing only the father breed leaves
            // fatherBreedText's hint as it was.
            this.fatherBreedText.setHint(fatherBreedHint);
            this.motherBreedText.setHint(motherBreedHint);
            TextViewBindingAdapter.setText(this.motherBreedText, motherBreedName);
            TextViewBindings3.setBreed(this.motherBreedText, motherBreedValue, null);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            TextViewBindingAdapter.setText(this.fatherBreedText, fatherBreedName);
            TextViewBindings3.setBreed(this.fatherBreedText, fatherBreedValue, null);
        }
        // Work done only on a full rebind: start icons on the two breed texts, defect row
        // visibility and the cross icon. None of it reads the view model, so setViewModel (bit
        // 0x10000) alone does not redo it.
        if ((dirtyFlags & 0x20000L) != 0L) {
            TextView fatherBreedView = this.fatherBreedText;
            FontAwesomeIcon maleIcon = Icons.male;
            Float fatherIconSize = ViewUtils.getDimension(fatherBreedView, 2131165385);
            ViewUtils.setStartIcon(this.fatherBreedText, 2131100876, fatherBreedView, maleIcon, fatherIconSize);
            VisibilityBindingAdapter.setVisible(defectRow, hasDefects);
            ImageView crossView = crossIcon;
            // The cross icon is tinted with fatherBreedText's text colors as they are when this
            // line runs.
            IconBindingAdapter.setImageIcon(crossView, Icons.cross, ViewUtils.getPixelSize(crossView, R.dimen.cross_icon_size), this.fatherBreedText.getTextColors());
            TextView motherBreedView = this.motherBreedText;
            FontAwesomeIcon femaleIcon = Icons.female;
            Float motherIconSize = ViewUtils.getDimension(motherBreedView, 2131165385);
            ViewUtils.setStartIcon(this.motherBreedText, 2131099973, motherBreedView, femaleIcon, motherIconSize);
        }
        if (damIdFlags != 0L) {
            TextViewBindingAdapter.setText(damIdText, damIdDisplay);
        }
        if ((dirtyFlags & 0x30004L) != 0L) {
            IconBindingAdapter.setTextIcon(locationIconView, locationIcon, null, locationColors);
            TextViewBindingAdapter.setText(locationNameText, locationNameValue);
        }
        // inseminationRow and motherRow take opposite visibility from the same flag.
        if (inseminationFlags != 0L) {
            VisibilityBindingAdapter.setVisible(inseminationRow, showInseminationRow);
            VisibilityBindingAdapter.setGone(motherRow, showInseminationRow);
        }
        if ((dirtyFlags & 0x31000L) != 0L) {
            VisibilityBindingAdapter.setVisible(teatsRow, hasTeats);
        }
        if ((dirtyFlags & 0x30080L) != 0L) {
            TextViewBindingAdapter.setText(teatCountText, teatCountString);
        }
        // breedRow and crossBreedRow take opposite visibility from showCrossBreed.
        if (breedStatusFlags != 0L) {
            VisibilityBindingAdapter.setGone(breedRow, showCrossBreed);
            VisibilityBindingAdapter.setVisible(crossBreedRow, showCrossBreed);
        }
        if ((dirtyFlags & 0x30800L) != 0L) {
            fatherButton.setEnabled(hasFatherPig);
            TextViewBindings3.setPigButton(fatherPigValue, fatherButton);
        }
        if ((dirtyFlags & 0x30400L) != 0L) {
            TextViewBindingAdapter.setText(notesText, notesValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 131072L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onPigChanged(fieldId);
                }
            case 1:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onLocationChanged(fieldId);
                }
            case 2:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onCountChanged(fieldId);
                }
            case 3:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onWeightChanged(fieldId);
                }
            case 4:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onAlertsChanged(fieldId);
                }
            case 5:
                {
                    ObservableList observable = (ObservableList) object;
                    return onNoteChanged(fieldId);
                }
            case 6:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onBirthChanged(fieldId);
                }
            case 7:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onEarTagChanged(fieldId);
                }
            case 8:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onStatusChanged(fieldId);
                }
            case 9:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onEventsChanged(fieldId);
                }
            case 10:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onTeatChanged(fieldId);
                }
            case 11:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onSexChanged(fieldId);
                }
            case 12:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onNameChanged(fieldId);
                }
            case 13:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onWeaningChanged(fieldId);
                }
            case 14:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onDefectChanged(fieldId);
                }
            // Id 15 (viewModel.isFemale) marks bit 0x8000 directly here instead of going through a
            // helper.
            case 15:
                {
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x8000L;
                            return true;
                        }
                    }
                    break;
                }
            default:
                break;
        }
        return false;
    }

    /**
     * Called for id 5, the viewModel.observationNames list. Only a whole-object change (field id
     * 0) marks its bit, which redoes the joined observations text.
     */
    public final boolean onNoteChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 6, viewModel.notes, which feeds birthDateText.
     */
    public final boolean onBirthChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 9, viewModel.birthDate read as a Breed. Its bit redoes breedText and the
     * choice between the breed row and the cross-breed row.
     */
    public final boolean onEventsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 0, viewModel.isAlive, which feeds aliveText.
     */
    public final boolean onPigChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 10, viewModel.breedStatus, which feeds notesText.
     */
    public final boolean onTeatChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 4, viewModel.motherPig. Its bit redoes motherButton and the insemination and
     * mother rows.
     */
    public final boolean onAlertsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 1, viewModel.fatherBreed. Its bit redoes fatherBreedText and the cross-breed
     * decision.
     */
    public final boolean onLocationChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 3, viewModel.pigGroup, which decides whether the insemination row can show.
     */
    public final boolean onWeightChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 14, viewModel.damId, which feeds damIdText.
     */
    public final boolean onDefectChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 11, viewModel.fatherPig, which feeds fatherButton.
     */
    public final boolean onSexChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 8, viewModel.motherBreed. Its bit redoes motherBreedText, both breed hints and
     * the cross-breed decision.
     */
    public final boolean onStatusChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 13, viewModel.pigLiveData. Its bit redoes pigText, inseminationText and
     * weanedAtText.
     */
    public final boolean onWeaningChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 2, viewModel.locationName. Its bit redoes the location icon, its tint and the
     * location name text.
     */
    public final boolean onCountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 12, viewModel.location. Its bit reruns the teats database query.
     */
    public final boolean onNameChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for id 7, viewModel.pigEvent. Its bit redoes teatCountText.
     */
    public final boolean onEarTagChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * The field is assigned outside the lock, and the bit set inside it makes the next pass
     * re-read every value from the new model. All sixteen observer ids then move onto its
     * LiveData, or are dropped when the model is null. notifyPropertyChanged(209) uses the same
     * variable id that setVariable accepts.
     */
    public final void setViewModel(PigDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (209 == variableId) {
            setViewModel((PigDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
