/*
 * Binds a layout of seven group headers, 47 action buttons and a title view to one
 * PigActionViewModel and one ActionButtonHandler, using the Android data binding library's
 * ViewDataBinding cycle. The constructor maps the view tree into a 58-slot array and keeps the
 * views as fields. It ends with invalidateAll(), which sets the full-rebind bit. The two setters
 * and onFieldChange record each change as a bit in the shared dirtyFlags word, under this object's
 * lock, so that a rebind follows. executeBindings then takes and clears that word, re-reads and
 * re-registers only the view-model fields whose masks match, and pushes them into the views
 * through BindingAdapters. Clicks on button25 go through clickHandler to onItemClick, which passes
 * the current heat-registration action to the handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.bindings.BindingAdapters;
import app.bindings.VisibilityBindingAdapter;
import app.cache.holder.ActionButtonHandler;
import app.databinding.adapters.ViewUtils;
import app.icons2.IconCatalog;
import app.pigs.ButtonBinding;
import app.pigs.DrawableButtonBinding;
import app.pigs.IconButtonStyle;
import app.pigs.ItemGroupState;
import app.pigs.PercentButtonBinding;
import app.pigs.PigActionViewModel;
import app.pigs.TextButtonBinding;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public final class KeypadBinding extends CoordinatorBinding implements ItemClickCallback {
    /**
     * Header for the reproduction group. It is filled from reproductionGroup (field 4), and its
     * icon is set only in the bit-59 block.
     */
    public final TextView text1;
    public final MaterialButton button10;
    public final MaterialButton button11;
    public final MaterialButton button12;
    public final MaterialButton button13;
    public final MaterialButton button14;
    public final MaterialButton button15;
    /**
     * Header for the registration group, driven by field 43. Its icon is set once, in the bit-59
     * block.
     */
    public final TextView text16;
    public final MaterialButton button17;
    public final MaterialButton button18;
    public final MaterialButton button19;
    public final MaterialButton button2;
    public final MaterialButton button20;
    public final MaterialButton button21;
    public final MaterialButton button22;
    public final MaterialButton button23;
    public final MaterialButton button24;
    /**
     * The one action button whose click goes through clickHandler instead of through extraButton.
     * It is bound from heatRegistrationAction (field 21).
     */
    public final MaterialButton button25;
    public final MaterialButton button26;
    /**
     * Header for the transport group, driven by field 12.
     */
    public final TextView text27;
    public final MaterialButton button28;
    public final MaterialButton button29;
    public final MaterialButton button3;
    public final MaterialButton button30;
    public final MaterialButton button31;
    public final MaterialButton button32;
    public final MaterialButton button33;
    /**
     * Header for the pig-groups group, driven by field 42.
     */
    public final TextView text34;
    public final MaterialButton button35;
    public final MaterialButton button36;
    public final MaterialButton button37;
    public final MaterialButton button38;
    public final MaterialButton button39;
    public final MaterialButton button4;
    /**
     * Header for the miscellaneous group, driven by field 52.
     */
    public final TextView text40;
    public final MaterialButton button41;
    public final MaterialButton button42;
    public final MaterialButton button43;
    public final MaterialButton button44;
    public final MaterialButton button45;
    public final MaterialButton button46;
    public final MaterialButton button47;
    public final MaterialButton button48;
    public final MaterialButton button49;
    public final MaterialButton button5;
    public final MaterialButton button50;
    public final MaterialButton button51;
    public final MaterialButton button52;
    public final MaterialButton button53;
    /**
     * Header for the unused group, driven by field 47.
     */
    public final TextView text54;
    public final MaterialButton button6;
    public final MaterialButton button7;
    /**
     * Header for the health group, driven by field 19.
     */
    public final TextView text8;
    public final MaterialButton button9;

    /**
     * Built with this binding as its ItemClickCallback, so a click on button25 comes back to
     * onItemClick here. The numeric arguments are passed through as they stand.
     */
    public final ClickDispatcher clickHandler;

    /**
     * Each bit is one pending reason to rebind: field changes, the two setters, or a full rebind.
     * Every read and write in this class happens inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    /**
     * Tells mapBindings to put the two views found by id, not by binding tag, into slots 56 and 57
     * of the array it returns.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131298302, 56);
        VIEW_ID_MAP.put(2131297176, 57);
    }

    /**
     * Asks mapBindings for 58 slots. Slots 0 to 55 hold the tagged views, and slots 56 and 57 hold
     * the two views listed in VIEW_ID_MAP.
     */
    public KeypadBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 58, null, VIEW_ID_MAP));
    }

    /**
     * Each slot index is the same as the number in the field's name, so button10 comes from
     * bindings[10]. A cast fails with ClassCastException if the layout puts a different view type
     * in a slot.
     */
    private KeypadBinding(View root, Object[] bindings) {
        // Slot 0 is the root coordinator and slot 55 is titleText. Both are handed to the
        // superclass, which owns those fields.
        super(null, root, (CoordinatorLayout) bindings[0], (TextView) bindings[55]);
        // The flexbox and scroll view are only cast into locals here and are not kept as fields.
        FlexboxLayout buttonLayout = (FlexboxLayout) bindings[57];
        ScrollView contentScrollView = (ScrollView) bindings[56];
        // Clears the tag that mapBindings used to find this view, so the tag can't be matched
        // again. Each view assignment below is followed by the same clear.
        this.coordinatorLayout.setTag(null);
        this.text1 = (TextView) bindings[1];
        this.text1.setTag(null);
        this.button10 = (MaterialButton) bindings[10];
        this.button10.setTag(null);
        this.button11 = (MaterialButton) bindings[11];
        this.button11.setTag(null);
        this.button12 = (MaterialButton) bindings[12];
        this.button12.setTag(null);
        this.button13 = (MaterialButton) bindings[13];
        this.button13.setTag(null);
        this.button14 = (MaterialButton) bindings[14];
        this.button14.setTag(null);
        this.button15 = (MaterialButton) bindings[15];
        this.button15.setTag(null);
        this.text16 = (TextView) bindings[16];
        this.text16.setTag(null);
        this.button17 = (MaterialButton) bindings[17];
        this.button17.setTag(null);
        this.button18 = (MaterialButton) bindings[18];
        this.button18.setTag(null);
        this.button19 = (MaterialButton) bindings[19];
        this.button19.setTag(null);
        this.button2 = (MaterialButton) bindings[2];
        this.button2.setTag(null);
        this.button20 = (MaterialButton) bindings[20];
        this.button20.setTag(null);
        this.button21 = (MaterialButton) bindings[21];
        this.button21.setTag(null);
        this.button22 = (MaterialButton) bindings[22];
        this.button22.setTag(null);
        this.button23 = (MaterialButton) bindings[23];
        this.button23.setTag(null);
        this.button24 = (MaterialButton) bindings[24];
        this.button24.setTag(null);
        this.button25 = (MaterialButton) bindings[25];
        this.button25.setTag(null);
        this.button26 = (MaterialButton) bindings[26];
        this.button26.setTag(null);
        this.text27 = (TextView) bindings[27];
        this.text27.setTag(null);
        this.button28 = (MaterialButton) bindings[28];
        this.button28.setTag(null);
        this.button29 = (MaterialButton) bindings[29];
        this.button29.setTag(null);
        this.button3 = (MaterialButton) bindings[3];
        this.button3.setTag(null);
        this.button30 = (MaterialButton) bindings[30];
        this.button30.setTag(null);
        this.button31 = (MaterialButton) bindings[31];
        this.button31.setTag(null);
        this.button32 = (MaterialButton) bindings[32];
        this.button32.setTag(null);
        this.button33 = (MaterialButton) bindings[33];
        this.button33.setTag(null);
        this.text34 = (TextView) bindings[34];
        this.text34.setTag(null);
        this.button35 = (MaterialButton) bindings[35];
        this.button35.setTag(null);
        this.button36 = (MaterialButton) bindings[36];
        this.button36.setTag(null);
        this.button37 = (MaterialButton) bindings[37];
        this.button37.setTag(null);
        this.button38 = (MaterialButton) bindings[38];
        this.button38.setTag(null);
        this.button39 = (MaterialButton) bindings[39];
        this.button39.setTag(null);
        this.button4 = (MaterialButton) bindings[4];
        this.button4.setTag(null);
        this.text40 = (TextView) bindings[40];
        this.text40.setTag(null);
        this.button41 = (MaterialButton) bindings[41];
        this.button41.setTag(null);
        this.button42 = (MaterialButton) bindings[42];
        this.button42.setTag(null);
        this.button43 = (MaterialButton) bindings[43];
        this.button43.setTag(null);
        this.button44 = (MaterialButton) bindings[44];
        this.button44.setTag(null);
        this.button45 = (MaterialButton) bindings[45];
        this.button45.setTag(null);
        this.button46 = (MaterialButton) bindings[46];
        this.button46.setTag(null);
        this.button47 = (MaterialButton) bindings[47];
        this.button47.setTag(null);
        this.button48 = (MaterialButton) bindings[48];
        this.button48.setTag(null);
        this.button49 = (MaterialButton) bindings[49];
        this.button49.setTag(null);
        this.button5 = (MaterialButton) bindings[5];
        this.button5.setTag(null);
        this.button50 = (MaterialButton) bindings[50];
        this.button50.setTag(null);
        this.button51 = (MaterialButton) bindings[51];
        this.button51.setTag(null);
        this.button52 = (MaterialButton) bindings[52];
        this.button52.setTag(null);
        this.button53 = (MaterialButton) bindings[53];
        this.button53.setTag(null);
        this.text54 = (TextView) bindings[54];
        this.text54.setTag(null);
        this.button6 = (MaterialButton) bindings[6];
        this.button6.setTag(null);
        this.button7 = (MaterialButton) bindings[7];
        this.button7.setTag(null);
        this.text8 = (TextView) bindings[8];
        this.text8.setTag(null);
        this.button9 = (MaterialButton) bindings[9];
        this.button9.setTag(null);
        // titleText is set by the superclass, so its tag is cleared only after super(...) has
        // returned.
        this.titleText.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // This must be assigned before invalidateAll(), because the bit-59 block of E() attaches it to
        // button25.
        this.clickHandler = new ClickDispatcher(1, 0, this);
        // invalidateAll() runs last, after every view field is set, because the pass it requests touches all
        // of them.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits instead of adding to them. Every mask tested in executeBindings
     * contains bit 59, so the next pass re-reads all fields, rebinds every view and also runs the
     * one-time icon block.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The field starts at -1L, but the constructor calls invalidateAll(), so this value is the first
            // real state.
            dirtyFlags = 0x800000000000000L;
        }
        // Called outside the lock, so the rebind request never runs while this object's monitor is
        // held.
        requestRebind();
    }

    /**
     * Reports work as pending whenever any bit is set, whatever its source. It returns false only
     * after executeBindings has cleared the word and nothing has marked it since.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the new view model and sets bit 56. Bit 56 is in every mask except the bit-59 icon
     * block's, so the next pass re-reads and re-registers all 56 observed fields. Listeners move
     * from the old model to the new one, and a null model registers nulls, binds null actions and
     * hides nothing but passes false for titleText.
     */
    @Override
    public final void setItemEditor(PigActionViewModel viewModel) {
        this.itemEditor = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100000000000000L;
        }
        // Property id 3 is the same id setVariable maps to this setter.
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * localFieldId is the id an observable was registered under with updateRegistration or
     * updateLiveDataRegistration in executeBindings. Ids 0 to 54 go to the matching markDirty
     * method and 55 is handled inline. Any other id returns false and marks nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty0(fieldId);
            case 1:
                return markDirty1(fieldId);
            case 2:
                return markDirty2(fieldId);
            case 3:
                return markDirty3(fieldId);
            case 4:
                return markDirty4(fieldId);
            case 5:
                return markDirty5(fieldId);
            case 6:
                return markDirty6(fieldId);
            case 7:
                return markDirty7(fieldId);
            case 8:
                return markDirty8(fieldId);
            case 9:
                return markDirty9(fieldId);
            case 10:
                return markDirty10(fieldId);
            case 11:
                return markDirty11(fieldId);
            case 12:
                return markDirty12(fieldId);
            case 13:
                return markDirty13(fieldId);
            case 14:
                return markDirty14(fieldId);
            case 15:
                return markDirty15(fieldId);
            case 16:
                return markDirty16(fieldId);
            case 17:
                return markDirty17(fieldId);
            case 18:
                return markDirty18(fieldId);
            case 19:
                return markDirty19(fieldId);
            case 20:
                return markDirty20(fieldId);
            case 21:
                return markDirty21(fieldId);
            case 22:
                return markDirty22(fieldId);
            case 23:
                return markDirty23(fieldId);
            case 24:
                return markDirty24(fieldId);
            case 25:
                return markDirty25(fieldId);
            case 26:
                return markDirty26(fieldId);
            case 27:
                return markDirty27(fieldId);
            case 28:
                return markDirty28(fieldId);
            case 29:
                return markDirty29(fieldId);
            case 30:
                return markDirty30(fieldId);
            case 31:
                return markDirty31(fieldId);
            case 32:
                return markDirty32(fieldId);
            case 33:
                return markDirty33(fieldId);
            case 34:
                return markDirty34(fieldId);
            case 35:
                return markDirty35(fieldId);
            case 36:
                return markDirty36(fieldId);
            case 37:
                return markDirty37(fieldId);
            case 38:
                return markDirty38(fieldId);
            case 39:
                return markDirty39(fieldId);
            case 40:
                return markDirty40(fieldId);
            case 41:
                return markDirty41(fieldId);
            case 42:
                return markDirty42(fieldId);
            case 43:
                return markDirty43(fieldId);
            case 44:
                return markDirty44(fieldId);
            case 45:
                return markDirty45(fieldId);
            case 46:
                return markDirty46(fieldId);
            case 47:
                return markDirty47(fieldId);
            case 48:
                return markDirty48(fieldId);
            case 49:
                return markDirty49(fieldId);
            case 50:
                return markDirty50(fieldId);
            case 51:
                return markDirty51(fieldId);
            case 52:
                return markDirty52(fieldId);
            case 53:
                return markDirty53(fieldId);
            case 54:
                return markDirty54(fieldId);
            case 55:
                // Field 55 is feedRegistrationAction. As with the other fields, only property id 0
                // counts, and it sets bit 55, which drives button26. Any other property id falls
                // through to return false.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80000000000000L;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Runs for clicks on button25, and sourceId is not used. Both the view model and the handler
     * are read at click time, so the action sent is whatever heatRegistrationAction holds now, not
     * the value last bound. If either one is null, the click does nothing.
     */
    @Override
    public final void onItemClick(View view, int sourceId) {
        PigActionViewModel viewModel = itemEditor;
        ActionButtonHandler handler = extraButton;
        if (handler != null && viewModel != null) {
            handler.onActionClick(view, viewModel.heatRegistrationAction);
        }
    }

    /**
     * Works in two phases. First, inside the outer guard, each observed field whose mask matches
     * is re-read from itemEditor and re-registered under its field id. Then each view whose mask
     * matches is rebound from those locals. For example, if only bit 4 is set, the
     * reproductionGroup block re-reads that field and the text1 header is rebound, and nothing
     * else runs.
     */
    @Override
    public final void executeBindings() {
        // A local copy, so the masks below are all tested against one consistent set of bits.
        long dirtyBits;
        synchronized (this) {
            // The word is taken and zeroed under the lock. A change that arrives while this pass
            // runs sets fresh bits, which the next pass handles.
            dirtyBits = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Both variables are read once, so a setter called during the pass doesn't mix two view
        // models within one pass.
        PigActionViewModel itemEditorRef = itemEditor;
        ActionButtonHandler extraButtonRef = extraButton;
        // Every local stays null unless its read block runs. Each bind block therefore uses
        // exactly the same mask as the read block that fills its local. If a maintainer changes
        // one mask without the other, that view is bound with null.
        String selectionTextValue = null;
        ButtonBinding renameGroupActionRef = null;
        ButtonBinding adoptPigletActionRef = null;
        ButtonBinding cullActionRef = null;
        ButtonBinding weaningActionRef = null;
        ItemGroupState reproductionGroupRef = null;
        ButtonBinding pregnancyCheckActionRef = null;
        ButtonBinding precautionaryTreatmentActionRef = null;
        TextButtonBinding externalHealthActionRef = null;
        ButtonBinding vaccinationActionRef = null;
        ButtonBinding assignCodesActionRef = null;
        ButtonBinding castrationActionRef = null;
        ButtonBinding moveOutboundActionRef = null;
        ItemGroupState transportGroupRef = null;
        DrawableButtonBinding viewMyRegistrationsActionRef = null;
        DrawableButtonBinding addGroupWeightActionRef = null;
        ButtonBinding changePigIdentifierActionRef = null;
        ButtonBinding reportDeathActionRef = null;
        DrawableButtonBinding receiveTransportActionRef = null;
        ButtonBinding registerAnomalyActionRef = null;
        ItemGroupState healthGroupRef = null;
        PercentButtonBinding pigSamplingActionRef = null;
        ButtonBinding heatRegistrationActionRef = null;
        ButtonBinding noteActionRef = null;
        ButtonBinding addToColorGroupActionRef = null;
        ButtonBinding locateActionRef = null;
        ButtonBinding fatThicknessActionRef = null;
        ButtonBinding incomingAdoptionActionRef = null;
        ButtonBinding administerDrugsActionRef = null;
        ButtonBinding inseminationActionRef = null;
        ButtonBinding reassignActionRef = null;
        ButtonBinding addToSpecifiedGroupActionRef = null;
        IconButtonStyle transportActionRef = null;
        ButtonBinding addPigsActionRef = null;
        boolean actionEventsValue = false;
        ButtonBinding birthActionRef = null;
        PercentButtonBinding addWeightSecondActionRef = null;
        PercentButtonBinding addWeightActionRef = null;
        ButtonBinding abortActionRef = null;
        ButtonBinding roundUpActionRef = null;
        ButtonBinding finishAfflictionActionRef = null;
        ButtonBinding moveInboundActionRef = null;
        ButtonBinding afflictionsActionRef = null;
        ItemGroupState pigGroupsGroupRef = null;
        ItemGroupState registrationGroupRef = null;
        ButtonBinding moveToOtherPenActionRef = null;
        ButtonBinding allotmentsActionRef = null;
        ButtonBinding balanceActionRef = null;
        ItemGroupState unusedGroupRef = null;
        ButtonBinding addToGroupActionRef = null;
        DrawableButtonBinding viewSurveyResultsActionRef = null;
        DrawableButtonBinding correctErrorActionRef = null;
        ItemGroupState miscellaneousGroupRef = null;
        ButtonBinding markAsBreedingPigActionRef = null;
        ButtonBinding feedRegistrationActionRef = null;
        ButtonBinding surveyActionRef = null;
        // Bits 0–54 stand for observed fields 0–54, bit 55 for field 55, bit 56 for the itemEditor
        // setter, and bit 59 for the full rebind set by invalidateAll(). Bit 58 appears in every action-button
        // mask except button25's. This outer guard covers every bit except 57.
        if ((dirtyBits & 0xdffffffffffffffL) != 0) {
            // Mask 0xd40000000000001 is bit 0 (this field) plus bits 54 (selection), 56
            // (itemEditor), 58 (extraButton) and 59 (full rebind). Bits 54 and 58 are included
            // because button37 is rebound when the selection or the handler changes, and it needs
            // this local filled. The same pattern is used for each action field below.
            if ((dirtyBits & 0xd40000000000001L) != 0) {
                renameGroupActionRef = itemEditorRef != null ? itemEditorRef.renameGroupAction : null;
                // Re-registering every time the field is read attaches the listener to whatever
                // object the field now holds. A null value leaves field 0 with no observable.
                updateRegistration(0, renameGroupActionRef);
            }
            if ((dirtyBits & 0xd40000000000002L) != 0) {
                adoptPigletActionRef = itemEditorRef != null ? itemEditorRef.adoptPigletAction : null;
                updateRegistration(1, adoptPigletActionRef);
            }
            if ((dirtyBits & 0xd40000000000004L) != 0) {
                cullActionRef = itemEditorRef != null ? itemEditorRef.cullAction : null;
                updateRegistration(2, cullActionRef);
            }
            if ((dirtyBits & 0xd40000000000008L) != 0) {
                weaningActionRef = itemEditorRef != null ? itemEditorRef.weaningAction : null;
                updateRegistration(3, weaningActionRef);
            }
            // Group masks leave out bits 54 and 58, because headers are bound from the group
            // alone. A change to the selection or the handler therefore does not rebind them.
            if ((dirtyBits & 0x900000000000010L) != 0) {
                reproductionGroupRef = itemEditorRef != null ? itemEditorRef.reproductionGroup : null;
                updateRegistration(4, reproductionGroupRef);
            }
            if ((dirtyBits & 0xd40000000000020L) != 0) {
                pregnancyCheckActionRef = itemEditorRef != null ? itemEditorRef.pregnancyCheckAction : null;
                updateRegistration(5, pregnancyCheckActionRef);
            }
            if ((dirtyBits & 0xd40000000000040L) != 0) {
                precautionaryTreatmentActionRef = itemEditorRef != null ? itemEditorRef.precautionaryTreatmentAction : null;
                updateRegistration(6, precautionaryTreatmentActionRef);
            }
            if ((dirtyBits & 0xd40000000000080L) != 0) {
                externalHealthActionRef = itemEditorRef != null ? itemEditorRef.externalHealthAction : null;
                updateRegistration(7, externalHealthActionRef);
            }
            if ((dirtyBits & 0xd40000000000100L) != 0) {
                vaccinationActionRef = itemEditorRef != null ? itemEditorRef.vaccinationAction : null;
                updateRegistration(8, vaccinationActionRef);
            }
            if ((dirtyBits & 0xd40000000000200L) != 0) {
                assignCodesActionRef = itemEditorRef != null ? itemEditorRef.assignCodesAction : null;
                updateRegistration(9, assignCodesActionRef);
            }
            if ((dirtyBits & 0xd40000000000400L) != 0) {
                castrationActionRef = itemEditorRef != null ? itemEditorRef.castrationAction : null;
                updateRegistration(10, castrationActionRef);
            }
            if ((dirtyBits & 0xd40000000000800L) != 0) {
                moveOutboundActionRef = itemEditorRef != null ? itemEditorRef.moveOutboundAction : null;
                updateRegistration(11, moveOutboundActionRef);
            }
            if ((dirtyBits & 0x900000000001000L) != 0) {
                transportGroupRef = itemEditorRef != null ? itemEditorRef.transportGroup : null;
                updateRegistration(12, transportGroupRef);
            }
            if ((dirtyBits & 0xd40000000002000L) != 0) {
                viewMyRegistrationsActionRef = itemEditorRef != null ? itemEditorRef.viewMyRegistrationsAction : null;
                updateRegistration(13, viewMyRegistrationsActionRef);
            }
            if ((dirtyBits & 0xd40000000004000L) != 0) {
                addGroupWeightActionRef = itemEditorRef != null ? itemEditorRef.addGroupWeightAction : null;
                updateRegistration(14, addGroupWeightActionRef);
            }
            if ((dirtyBits & 0xd40000000008000L) != 0) {
                changePigIdentifierActionRef = itemEditorRef != null ? itemEditorRef.changePigIdentifierAction : null;
                updateRegistration(15, changePigIdentifierActionRef);
            }
            if ((dirtyBits & 0xd40000000010000L) != 0) {
                reportDeathActionRef = itemEditorRef != null ? itemEditorRef.reportDeathAction : null;
                updateRegistration(16, reportDeathActionRef);
            }
            if ((dirtyBits & 0xd40000000020000L) != 0) {
                receiveTransportActionRef = itemEditorRef != null ? itemEditorRef.receiveTransportAction : null;
                updateRegistration(17, receiveTransportActionRef);
            }
            if ((dirtyBits & 0xd40000000040000L) != 0) {
                registerAnomalyActionRef = itemEditorRef != null ? itemEditorRef.registerAnomalyAction : null;
                updateRegistration(18, registerAnomalyActionRef);
            }
            if ((dirtyBits & 0x900000000080000L) != 0) {
                healthGroupRef = itemEditorRef != null ? itemEditorRef.healthGroup : null;
                updateRegistration(19, healthGroupRef);
            }
            if ((dirtyBits & 0xd40000000100000L) != 0) {
                pigSamplingActionRef = itemEditorRef != null ? itemEditorRef.pigSamplingAction : null;
                updateRegistration(20, pigSamplingActionRef);
            }
            // Unlike the other action masks, this one has no bit 58, because button25 is bound
            // without extraButton.
            if ((dirtyBits & 0x940000000200000L) != 0) {
                heatRegistrationActionRef = itemEditorRef != null ? itemEditorRef.heatRegistrationAction : null;
                updateRegistration(21, heatRegistrationActionRef);
            }
            if ((dirtyBits & 0xd40000000400000L) != 0) {
                noteActionRef = itemEditorRef != null ? itemEditorRef.noteAction : null;
                updateRegistration(22, noteActionRef);
            }
            if ((dirtyBits & 0xd40000000800000L) != 0) {
                addToColorGroupActionRef = itemEditorRef != null ? itemEditorRef.addToColorGroupAction : null;
                updateRegistration(23, addToColorGroupActionRef);
            }
            if ((dirtyBits & 0xd40000001000000L) != 0) {
                locateActionRef = itemEditorRef != null ? itemEditorRef.locateAction : null;
                updateRegistration(24, locateActionRef);
            }
            if ((dirtyBits & 0xd40000002000000L) != 0) {
                fatThicknessActionRef = itemEditorRef != null ? itemEditorRef.fatThicknessAction : null;
                updateRegistration(25, fatThicknessActionRef);
            }
            if ((dirtyBits & 0xd40000004000000L) != 0) {
                incomingAdoptionActionRef = itemEditorRef != null ? itemEditorRef.incomingAdoptionAction : null;
                updateRegistration(26, incomingAdoptionActionRef);
            }
            if ((dirtyBits & 0xd40000008000000L) != 0) {
                administerDrugsActionRef = itemEditorRef != null ? itemEditorRef.administerDrugsAction : null;
                updateRegistration(27, administerDrugsActionRef);
            }
            if ((dirtyBits & 0xd40000010000000L) != 0) {
                inseminationActionRef = itemEditorRef != null ? itemEditorRef.inseminationAction : null;
                updateRegistration(28, inseminationActionRef);
            }
            if ((dirtyBits & 0xd40000020000000L) != 0) {
                // The view-model field linkSlaughterTagsAction is read into reassignActionRef,
                // registered as field 29, and bound to button49.
                reassignActionRef = itemEditorRef != null ? itemEditorRef.linkSlaughterTagsAction : null;
                updateRegistration(29, reassignActionRef);
            }
            if ((dirtyBits & 0xd40000040000000L) != 0) {
                addToSpecifiedGroupActionRef = itemEditorRef != null ? itemEditorRef.addToSpecifiedGroupAction : null;
                updateRegistration(30, addToSpecifiedGroupActionRef);
            }
            if ((dirtyBits & 0xd40000080000000L) != 0) {
                transportActionRef = itemEditorRef != null ? itemEditorRef.transportAction : null;
                updateRegistration(31, transportActionRef);
            }
            if ((dirtyBits & 0xd40000100000000L) != 0) {
                addPigsActionRef = itemEditorRef != null ? itemEditorRef.addPigsAction : null;
                updateRegistration(32, addPigsActionRef);
            }
            if ((dirtyBits & 0x900000200000000L) != 0) {
                // Registered as field 33 even though only its boolean is used. A null view model
                // or a null field yields false.
                ObservableBoolean actionEventsRef = itemEditorRef != null ? itemEditorRef.actionEvents : null;
                updateRegistration(33, actionEventsRef);
                actionEventsValue = actionEventsRef != null && actionEventsRef.get();
            }
            if ((dirtyBits & 0xd40000400000000L) != 0) {
                birthActionRef = itemEditorRef != null ? itemEditorRef.birthAction : null;
                updateRegistration(34, birthActionRef);
            }
            if ((dirtyBits & 0xd40000800000000L) != 0) {
                addWeightSecondActionRef = itemEditorRef != null ? itemEditorRef.addWeightSecondAction : null;
                updateRegistration(35, addWeightSecondActionRef);
            }
            if ((dirtyBits & 0xd40001000000000L) != 0) {
                addWeightActionRef = itemEditorRef != null ? itemEditorRef.addWeightAction : null;
                updateRegistration(36, addWeightActionRef);
            }
            if ((dirtyBits & 0xd40002000000000L) != 0) {
                abortActionRef = itemEditorRef != null ? itemEditorRef.abortAction : null;
                updateRegistration(37, abortActionRef);
            }
            if ((dirtyBits & 0xd40004000000000L) != 0) {
                roundUpActionRef = itemEditorRef != null ? itemEditorRef.roundUpAction : null;
                updateRegistration(38, roundUpActionRef);
            }
            if ((dirtyBits & 0xd40008000000000L) != 0) {
                finishAfflictionActionRef = itemEditorRef != null ? itemEditorRef.finishAfflictionAction : null;
                updateRegistration(39, finishAfflictionActionRef);
            }
            if ((dirtyBits & 0xd40010000000000L) != 0) {
                moveInboundActionRef = itemEditorRef != null ? itemEditorRef.moveInboundAction : null;
                updateRegistration(40, moveInboundActionRef);
            }
            if ((dirtyBits & 0xd40020000000000L) != 0) {
                afflictionsActionRef = itemEditorRef != null ? itemEditorRef.afflictionsAction : null;
                updateRegistration(41, afflictionsActionRef);
            }
            if ((dirtyBits & 0x900040000000000L) != 0) {
                pigGroupsGroupRef = itemEditorRef != null ? itemEditorRef.pigGroupsGroup : null;
                updateRegistration(42, pigGroupsGroupRef);
            }
            if ((dirtyBits & 0x900080000000000L) != 0) {
                registrationGroupRef = itemEditorRef != null ? itemEditorRef.registrationGroup : null;
                updateRegistration(43, registrationGroupRef);
            }
            if ((dirtyBits & 0xd40100000000000L) != 0) {
                moveToOtherPenActionRef = itemEditorRef != null ? itemEditorRef.moveToOtherPenAction : null;
                updateRegistration(44, moveToOtherPenActionRef);
            }
            if ((dirtyBits & 0xd40200000000000L) != 0) {
                allotmentsActionRef = itemEditorRef != null ? itemEditorRef.allotmentsAction : null;
                updateRegistration(45, allotmentsActionRef);
            }
            if ((dirtyBits & 0xd40400000000000L) != 0) {
                balanceActionRef = itemEditorRef != null ? itemEditorRef.balanceAction : null;
                updateRegistration(46, balanceActionRef);
            }
            if ((dirtyBits & 0x900800000000000L) != 0) {
                unusedGroupRef = itemEditorRef != null ? itemEditorRef.unusedGroup : null;
                updateRegistration(47, unusedGroupRef);
            }
            if ((dirtyBits & 0xd41000000000000L) != 0) {
                addToGroupActionRef = itemEditorRef != null ? itemEditorRef.addToGroupAction : null;
                updateRegistration(48, addToGroupActionRef);
            }
            if ((dirtyBits & 0xd42000000000000L) != 0) {
                surveyActionRef = itemEditorRef != null ? itemEditorRef.surveyAction : null;
                updateRegistration(49, surveyActionRef);
            }
            if ((dirtyBits & 0xd44000000000000L) != 0) {
                viewSurveyResultsActionRef = itemEditorRef != null ? itemEditorRef.viewSurveyResultsAction : null;
                updateRegistration(50, viewSurveyResultsActionRef);
            }
            if ((dirtyBits & 0xd48000000000000L) != 0) {
                correctErrorActionRef = itemEditorRef != null ? itemEditorRef.correctErrorAction : null;
                updateRegistration(51, correctErrorActionRef);
            }
            if ((dirtyBits & 0x910000000000000L) != 0) {
                miscellaneousGroupRef = itemEditorRef != null ? itemEditorRef.miscellaneousGroup : null;
                updateRegistration(52, miscellaneousGroupRef);
            }
            if ((dirtyBits & 0xd60000000000000L) != 0) {
                markAsBreedingPigActionRef = itemEditorRef != null ? itemEditorRef.markAsBreedingPigAction : null;
                updateRegistration(53, markAsBreedingPigActionRef);
            }
            // This mask is every action-field bit (0 to 55, leaving out the seven group bits and
            // bit 33), plus bits 54, 56, 58 and 59. Each action button is passed
            // selectionTextValue, so whenever any one button rebinds, the selection must be
            // re-read. Otherwise that button would get null. For example, with only bit 0 set,
            // this block still runs because bit 0 is in the mask.
            if ((dirtyBits & 0xdef73fdfff7efefL) != 0) {
                androidx.lifecycle.LiveData selectionStateRef = itemEditorRef != null ? itemEditorRef.selectionState : null;
                updateLiveDataRegistration(54, selectionStateRef);
                // The LiveData's value must be a String or null, because it is cast. A null view
                // model, a null LiveData or an unset value all give null.
                selectionTextValue = selectionStateRef != null ? (String) selectionStateRef.getValue() : null;
            }
            // Registered as field 55, which onFieldChange handles inline instead of through a
            // markDirty method.
            if ((dirtyBits & 0xdc0000000000000L) != 0) {
                feedRegistrationActionRef = itemEditorRef != null ? itemEditorRef.feedRegistrationAction : null;
                updateRegistration(55, feedRegistrationActionRef);
            }
        }
        // Same mask as the reproductionGroup read block, so a null reproductionGroupRef here means
        // the field itself is null, not that it was skipped.
        if ((dirtyBits & 0x900000000000010L) != 0) {
            BindingAdapters.bindGroupHeader(this.text1, reproductionGroupRef);
        }
        // Bit 59 is set by invalidateAll(), so this block runs on the first pass after construction. It sets
        // the icons and button25's listener, which no later field change redoes.
        if ((dirtyBits & 0x800000000000000L) != 0) {
            // All seven headers get the same resource arguments and differ only in the IconCatalog
            // icon. Each size is looked up from that header's own view.
            ViewUtils.setIconDrawable(this.text1, 2131099697, this.text1, IconCatalog.reproductionIcon, ViewUtils.getDimension(this.text1, 2131165385));
            ViewUtils.setIconDrawable(this.text16, 2131099697, this.text16, IconCatalog.registrationIcon, ViewUtils.getDimension(this.text16, 2131165385));
            this.button25.setOnClickListener(this.clickHandler);
            ViewUtils.setIconDrawable(this.text27, 2131099697, this.text27, IconCatalog.transportIcon, ViewUtils.getDimension(this.text27, 2131165385));
            ViewUtils.setIconDrawable(this.text34, 2131099697, this.text34, IconCatalog.pigGroupsIcon, ViewUtils.getDimension(this.text34, 2131165385));
            ViewUtils.setIconDrawable(this.text40, 2131099697, this.text40, IconCatalog.miscellaneousIcon, ViewUtils.getDimension(this.text40, 2131165385));
            ViewUtils.setIconDrawable(this.text54, 2131099697, this.text54, IconCatalog.unusedIcon, ViewUtils.getDimension(this.text54, 2131165385));
            ViewUtils.setIconDrawable(this.text8, 2131099697, this.text8, IconCatalog.healthIcon, ViewUtils.getDimension(this.text8, 2131165385));
        }
        // From here on, each action button is passed its action, extraButton and the selection
        // text. The 47 blocks differ only in the field bit their mask tests.
        if ((dirtyBits & 0xd40000008000000L) != 0) {
            BindingAdapters.bindActionButton(this.button10, administerDrugsActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40008000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button11, finishAfflictionActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000100L) != 0) {
            BindingAdapters.bindActionButton(this.button12, vaccinationActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000040L) != 0) {
            BindingAdapters.bindActionButton(this.button13, precautionaryTreatmentActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000080L) != 0) {
            BindingAdapters.bindActionButton(this.button14, externalHealthActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000010000L) != 0) {
            BindingAdapters.bindActionButton(this.button15, reportDeathActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0x900080000000000L) != 0) {
            BindingAdapters.bindGroupHeader(this.text16, registrationGroupRef);
        }
        if ((dirtyBits & 0xd40001000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button17, addWeightActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000800000000L) != 0) {
            BindingAdapters.bindActionButton(this.button18, addWeightSecondActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000004000L) != 0) {
            BindingAdapters.bindActionButton(this.button19, addGroupWeightActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000010000000L) != 0) {
            BindingAdapters.bindActionButton(this.button2, inseminationActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd42000000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button20, surveyActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000100000L) != 0) {
            BindingAdapters.bindActionButton(this.button21, pigSamplingActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000002000000L) != 0) {
            BindingAdapters.bindActionButton(this.button22, fatThicknessActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000400000L) != 0) {
            BindingAdapters.bindActionButton(this.button23, noteActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000400L) != 0) {
            BindingAdapters.bindActionButton(this.button24, castrationActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0x940000000200000L) != 0) {
            // This button has its own click listener, so no handler is passed
            BindingAdapters.bindActionButton(this.button25, heatRegistrationActionRef, null, selectionTextValue);
        }
        // Bit 55 comes from the inline case in onFieldChange, not from a markDirty method.
        if ((dirtyBits & 0xdc0000000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button26, feedRegistrationActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0x900000000001000L) != 0) {
            BindingAdapters.bindGroupHeader(this.text27, transportGroupRef);
        }
        if ((dirtyBits & 0xd40010000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button28, moveInboundActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40100000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button29, moveToOtherPenActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000020L) != 0) {
            BindingAdapters.bindActionButton(this.button3, pregnancyCheckActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000800L) != 0) {
            BindingAdapters.bindActionButton(this.button30, moveOutboundActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000080000000L) != 0) {
            BindingAdapters.bindActionButton(this.button31, transportActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000020000L) != 0) {
            BindingAdapters.bindActionButton(this.button32, receiveTransportActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40400000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button33, balanceActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0x900040000000000L) != 0) {
            BindingAdapters.bindGroupHeader(this.text34, pigGroupsGroupRef);
        }
        if ((dirtyBits & 0xd41000000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button35, addToGroupActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000040000000L) != 0) {
            BindingAdapters.bindActionButton(this.button36, addToSpecifiedGroupActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000001L) != 0) {
            BindingAdapters.bindActionButton(this.button37, renameGroupActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000800000L) != 0) {
            BindingAdapters.bindActionButton(this.button38, addToColorGroupActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40004000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button39, roundUpActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000400000000L) != 0) {
            BindingAdapters.bindActionButton(this.button4, birthActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0x910000000000000L) != 0) {
            BindingAdapters.bindGroupHeader(this.text40, miscellaneousGroupRef);
        }
        if ((dirtyBits & 0xd40000000008000L) != 0) {
            BindingAdapters.bindActionButton(this.button41, changePigIdentifierActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40200000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button42, allotmentsActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000040000L) != 0) {
            BindingAdapters.bindActionButton(this.button43, registerAnomalyActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000004L) != 0) {
            BindingAdapters.bindActionButton(this.button44, cullActionRef, extraButtonRef, selectionTextValue);
        }
        // Tests bit 53 together with bit 54. Both fall in the same hex digit, which is why the
        // digit shows as 6 rather than 4.
        if ((dirtyBits & 0xd60000000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button45, markAsBreedingPigActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40002000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button46, abortActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000100000000L) != 0) {
            BindingAdapters.bindActionButton(this.button47, addPigsActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000200L) != 0) {
            BindingAdapters.bindActionButton(this.button48, assignCodesActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000020000000L) != 0) {
            BindingAdapters.bindActionButton(this.button49, reassignActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000002L) != 0) {
            BindingAdapters.bindActionButton(this.button5, adoptPigletActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd48000000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button50, correctErrorActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000001000000L) != 0) {
            BindingAdapters.bindActionButton(this.button51, locateActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd44000000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button52, viewSurveyResultsActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000002000L) != 0) {
            BindingAdapters.bindActionButton(this.button53, viewMyRegistrationsActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0x900800000000000L) != 0) {
            BindingAdapters.bindGroupHeader(this.text54, unusedGroupRef);
        }
        if ((dirtyBits & 0xd40000004000000L) != 0) {
            BindingAdapters.bindActionButton(this.button6, incomingAdoptionActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0xd40000000000008L) != 0) {
            BindingAdapters.bindActionButton(this.button7, weaningActionRef, extraButtonRef, selectionTextValue);
        }
        if ((dirtyBits & 0x900000000080000L) != 0) {
            BindingAdapters.bindGroupHeader(this.text8, healthGroupRef);
        }
        if ((dirtyBits & 0xd40020000000000L) != 0) {
            BindingAdapters.bindActionButton(this.button9, afflictionsActionRef, extraButtonRef, selectionTextValue);
        }
        // Bit 33 tracks actionEvents. The boolean read above decides titleText's visibility, and
        // false is passed when there is no view model.
        if ((dirtyBits & 0x900000200000000L) != 0) {
            VisibilityBindingAdapter.setVisible(this.titleText, actionEventsValue);
        }
    }

    /**
     * Handles renameGroupAction (field 0). Only property id 0 sets bit 0, and the next pass then
     * re-reads that field and the selection and rebinds only button37. Any other id returns false
     * and changes nothing.
     */
    public final boolean markDirty0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles adoptPigletAction (field 1): on id 0 it sets bit 1, so button5 and the selection
     * re-read run next pass.
     */
    public final boolean markDirty1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles cullAction (field 2): on id 0 it sets bit 2, so the next pass rebinds button44.
     */
    public final boolean markDirty2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles weaningAction (field 3): on id 0 it sets bit 3, so the next pass rebinds button7.
     */
    public final boolean markDirty3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles reproductionGroup (field 4): on id 0 it sets bit 4. The selection mask lacks this
     * bit, so only the text1 header is redone.
     */
    public final boolean markDirty4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles pregnancyCheckAction (field 5): on id 0 it sets bit 5, so the next pass rebinds
     * button3.
     */
    public final boolean markDirty5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles precautionaryTreatmentAction (field 6): on id 0 it sets bit 6, so the next pass
     * rebinds button13.
     */
    public final boolean markDirty6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles externalHealthAction (field 7): on id 0 it sets bit 7, so the next pass rebinds
     * button14.
     */
    public final boolean markDirty7(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles vaccinationAction (field 8): on id 0 it sets bit 8, so the next pass rebinds
     * button12.
     */
    public final boolean markDirty8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles assignCodesAction (field 9): on id 0 it sets bit 9, so the next pass rebinds
     * button48.
     */
    public final boolean markDirty9(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles castrationAction (field 10): on id 0 it sets bit 10, so the next pass rebinds
     * button24.
     */
    public final boolean markDirty10(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles moveOutboundAction (field 11): on id 0 it sets bit 11, so the next pass rebinds
     * button30.
     */
    public final boolean markDirty11(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles transportGroup (field 12): on id 0 it sets bit 12, which redoes only the text27
     * header.
     */
    public final boolean markDirty12(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles viewMyRegistrationsAction (field 13): on id 0 it sets bit 13, so the next pass
     * rebinds button53.
     */
    public final boolean markDirty13(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles addGroupWeightAction (field 14): on id 0 it sets bit 14, so the next pass rebinds
     * button19.
     */
    public final boolean markDirty14(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles changePigIdentifierAction (field 15): on id 0 it sets bit 15, so the next pass
     * rebinds button41.
     */
    public final boolean markDirty15(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles reportDeathAction (field 16): on id 0 it sets bit 16, so the next pass rebinds
     * button15.
     */
    public final boolean markDirty16(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles receiveTransportAction (field 17): on id 0 it sets bit 17, so the next pass rebinds
     * button32.
     */
    public final boolean markDirty17(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles registerAnomalyAction (field 18): on id 0 it sets bit 18, so the next pass rebinds
     * button43.
     */
    public final boolean markDirty18(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles healthGroup (field 19): on id 0 it sets bit 19, which redoes only the text8 header.
     */
    public final boolean markDirty19(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles pigSamplingAction (field 20): on id 0 it sets bit 20, so the next pass rebinds
     * button21.
     */
    public final boolean markDirty20(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles heatRegistrationAction (field 21): on id 0 it sets bit 21, so the next pass rebinds
     * button25 without a handler. onItemClick reads this field directly and does not depend on
     * this bit.
     */
    public final boolean markDirty21(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles noteAction (field 22): on id 0 it sets bit 22, so the next pass rebinds button23.
     */
    public final boolean markDirty22(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles addToColorGroupAction (field 23): on id 0 it sets bit 23, so the next pass rebinds
     * button38.
     */
    public final boolean markDirty23(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles locateAction (field 24): on id 0 it sets bit 24, so the next pass rebinds button51.
     */
    public final boolean markDirty24(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles fatThicknessAction (field 25): on id 0 it sets bit 25, so the next pass rebinds
     * button22.
     */
    public final boolean markDirty25(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles incomingAdoptionAction (field 26): on id 0 it sets bit 26, so the next pass rebinds
     * button6.
     */
    public final boolean markDirty26(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles administerDrugsAction (field 27): on id 0 it sets bit 27, so the next pass rebinds
     * button10.
     */
    public final boolean markDirty27(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles inseminationAction (field 28): on id 0 it sets bit 28, so the next pass rebinds
     * button2.
     */
    public final boolean markDirty28(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the field read from linkSlaughterTagsAction (field 29): on id 0 it sets bit 29, so
     * the next pass rebinds button49.
     */
    public final boolean markDirty29(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles addToSpecifiedGroupAction (field 30): on id 0 it sets bit 30, so the next pass
     * rebinds button36.
     */
    public final boolean markDirty30(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles transportAction (field 31): on id 0 it sets bit 31, so the next pass rebinds
     * button31.
     */
    public final boolean markDirty31(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles addPigsAction (field 32): on id 0 it sets bit 32, so the next pass rebinds button47.
     */
    public final boolean markDirty32(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles actionEvents (field 33): on id 0 it sets bit 33. Only the boolean is re-read and
     * titleText's visibility set again, and no button is touched.
     */
    public final boolean markDirty33(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles birthAction (field 34): on id 0 it sets bit 34, so the next pass rebinds button4.
     */
    public final boolean markDirty34(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles addWeightSecondAction (field 35): on id 0 it sets bit 35, so the next pass rebinds
     * button18.
     */
    public final boolean markDirty35(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles addWeightAction (field 36): on id 0 it sets bit 36, so the next pass rebinds
     * button17.
     */
    public final boolean markDirty36(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles abortAction (field 37): on id 0 it sets bit 37, so the next pass rebinds button46.
     */
    public final boolean markDirty37(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles roundUpAction (field 38): on id 0 it sets bit 38, so the next pass rebinds button39.
     */
    public final boolean markDirty38(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles finishAfflictionAction (field 39): on id 0 it sets bit 39, so the next pass rebinds
     * button11.
     */
    public final boolean markDirty39(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles moveInboundAction (field 40): on id 0 it sets bit 40, so the next pass rebinds
     * button28.
     */
    public final boolean markDirty40(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles afflictionsAction (field 41): on id 0 it sets bit 41, so the next pass rebinds
     * button9.
     */
    public final boolean markDirty41(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles pigGroupsGroup (field 42): on id 0 it sets bit 42, which redoes only the text34
     * header.
     */
    public final boolean markDirty42(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles registrationGroup (field 43): on id 0 it sets bit 43, which redoes only the text16
     * header.
     */
    public final boolean markDirty43(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles moveToOtherPenAction (field 44): on id 0 it sets bit 44, so the next pass rebinds
     * button29.
     */
    public final boolean markDirty44(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles allotmentsAction (field 45): on id 0 it sets bit 45, so the next pass rebinds
     * button42.
     */
    public final boolean markDirty45(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles balanceAction (field 46): on id 0 it sets bit 46, so the next pass rebinds button33.
     */
    public final boolean markDirty46(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles unusedGroup (field 47): on id 0 it sets bit 47, which redoes only the text54 header.
     */
    public final boolean markDirty47(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles addToGroupAction (field 48): on id 0 it sets bit 48, so the next pass rebinds
     * button35.
     */
    public final boolean markDirty48(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles surveyAction (field 49): on id 0 it sets bit 49, so the next pass rebinds button20.
     */
    public final boolean markDirty49(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles viewSurveyResultsAction (field 50): on id 0 it sets bit 50, so the next pass rebinds
     * button52.
     */
    public final boolean markDirty50(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles correctErrorAction (field 51): on id 0 it sets bit 51, so the next pass rebinds
     * button50.
     */
    public final boolean markDirty51(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles miscellaneousGroup (field 52): on id 0 it sets bit 52, which redoes only the text40
     * header.
     */
    public final boolean markDirty52(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles markAsBreedingPigAction (field 53): on id 0 it sets bit 53, so the next pass rebinds
     * button45.
     */
    public final boolean markDirty53(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the selectionState LiveData (field 54). Bit 54 is in the read and bind masks of all
     * 47 action fields, button25's included, so one selection change re-reads every action and
     * rebinds every button. The group headers and titleText are left alone.
     */
    public final boolean markDirty54(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the handler in extraButton and sets bit 58. That bit is in the masks of 46 action
     * buttons, every one except button25, and in the selection mask. So a new handler re-reads
     * those actions and the selection and rebinds those 46 buttons, while the headers, titleText
     * and button25 stay as they were.
     */
    public final void setViewProvider(ActionButtonHandler viewProvider) {
        this.extraButton = viewProvider;
        synchronized (this) {
            this.dirtyFlags |= 0x400000000000000L;
        }
        // Property id 68 is the same id setVariable maps to this setter.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * Routes the generic variable ids to the typed setters: 3 goes to setItemEditor and 68 to
     * setViewProvider. It returns false for any other id so the caller knows this binding has no
     * such variable. An object of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setItemEditor((PigActionViewModel) variable);
        } else if (variableId == 68) {
            setViewProvider((ActionButtonHandler) variable);
        } else {
            return false;
        }
        return true;
    }
}
