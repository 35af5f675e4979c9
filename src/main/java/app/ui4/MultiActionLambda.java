/*
 * Packs many unrelated Kotlin lambdas into one Function1. The constructor fixes a kind and a
 * captured target, and invoke casts both its argument and the target to the types that kind
 * expects, so a mismatched pairing fails with ClassCastException. Branches fill new observations
 * from an anomaly or a disease and update view models, LiveData and views of several screens.
 * Others build or describe serial descriptors, or test pen summaries against a list. Most branches
 * return Unit, but kinds 9 and 11 return a String, 13 a LiveData and 16 a Boolean, so callers must
 * read the result by kind.
 */
package app.ui4;

import kotlin.math.MathKt;

import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlin.jvm.internal.StringCompanionObject;

import app.helpers.AppHelper;
import app.model.Anomaly;
import app.model.Disease;
import app.model.ObservationProcess;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SurveyResult;
import app.model.state.PenSummary;
import app.pig2.DatabaseTables;
import app.pigs.ListLoadingViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigGroupViewModel2;
import app.pigs.PigListViewModel;
import app.pigs.PigSearchContinuation;
import app.pigs.PigSelectionViewModel;
import app.pigs.PigSelectionViewModel2;
import app.pigs.WeaningCountLiveData;
import app.ui.binding.PagerControlsBinding;
import app.ui.binding.RoundUpListBinding;
import androidx.activity.OnBackPressedCallback;
import app.ui2.RoundUpListFragment;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.RoundUpListActivity;
import eu.renrinex.android.ShowSurveyResultActivity;
import eu.renrinex.android.WeaningActivity;
import eu.renrinex.android.activity.EulaActivity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MultiActionLambda implements Function1 {
    /**
     * 0 to 16 have their own branches; any other value runs the same code as 16.
     */
    public final int kind;
    /**
     * Its expected type changes with kind, e.g. an Anomaly for 0, a RoundUpListActivity for 2 and
     * an ArrayList for 16.
     */
    public final Object target;

    public MultiActionLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 copies sex from the anomaly, marks all four stages true, and clears
                // shortList, affliction, farrowing, mummified and stillborn.
                ObservationProcess observationProcess = (ObservationProcess) obj;
                Intrinsics.checkNotNullParameter(observationProcess, "$this$createObservation");
                observationProcess.setValue((String) ((Anomaly) target).getValue("sex"), "sex");
                Boolean bool = Boolean.TRUE;
                observationProcess.setValue(bool, "suckling");
                observationProcess.setValue(bool, "nursery");
                observationProcess.setValue(bool, "rearing");
                observationProcess.setValue(bool, "breeding");
                Boolean bool2 = Boolean.FALSE;
                observationProcess.setValue(bool2, "shortList");
                observationProcess.setValue(bool2, "affliction");
                observationProcess.setValue(bool2, "farrowing");
                observationProcess.setValue(bool2, "mummified");
                observationProcess.setValue(bool2, "stillborn");
                return unit;
            case 1:
                // Kind 1 maps disease fields onto differently named ones: farrowing feeds suckling
                // and finisher feeds rearing, while the observation's own farrowing is set false,
                // so a disease with farrowing true gives suckling true and farrowing false;
                // affliction is set true.
                ObservationProcess observationProcess2 = (ObservationProcess) obj;
                Intrinsics.checkNotNullParameter(observationProcess2, "$this$createObservation");
                Disease disease = (Disease) target;
                observationProcess2.setValue((String) disease.getValue("sex"), "sex");
                observationProcess2.setValue((Boolean) disease.getValue("farrowing"), "suckling");
                observationProcess2.setValue((Boolean) disease.getValue("nursery"), "nursery");
                observationProcess2.setValue((Boolean) disease.getValue("finisher"), "rearing");
                observationProcess2.setValue((Boolean) disease.getValue("breeding"), "breeding");
                observationProcess2.setValue(Boolean.TRUE, "affliction");
                Boolean bool3 = Boolean.FALSE;
                observationProcess2.setValue(bool3, "shortList");
                observationProcess2.setValue(bool3, "farrowing");
                observationProcess2.setValue(bool3, "mummified");
                observationProcess2.setValue(bool3, "stillborn");
                return unit;
            case 2:
                // Kind 2: true hides the menu item and false shows it again.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                RoundUpListActivity roundUpListActivity = (RoundUpListActivity) target;
                RoundUpListBinding roundUpListBinding = roundUpListActivity.binding;
                // An unassigned binding throws UninitializedPropertyAccessException.
                if (roundUpListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Toolbar toolbar = roundUpListBinding.bottomBar;
                // bottomBar can be null, and then only the menu change is skipped.
                if (toolbar != null) {
                    toolbar.getMenu().findItem(2131297539).setVisible(!booleanValue);
                }
                // The selection is cleared only when the flag is false and both the list fragment
                // and its selectionTracker exist.
                if (!booleanValue && roundUpListActivity.getListFragment() != null && ((RoundUpListFragment) roundUpListActivity.getListFragment()).selectionTracker != null) {
                    ((RoundUpListFragment) roundUpListActivity.getListFragment()).selectionTracker.clearSelection();
                }
                return unit;
            case 3:
                // Kind 3 fills the survey screen's LiveData from the result.
                SurveyResult surveyResult = (SurveyResult) obj;
                ShowSurveyResultActivity showSurveyResultActivity = (ShowSurveyResultActivity) target;
                ListLoadingViewModel listLoadingViewModel = (ListLoadingViewModel) showSurveyResultActivity.listViewModel.getValue();
                androidx.lifecycle.LiveData createdAtData = listLoadingViewModel.createdAt;
                androidx.lifecycle.LiveData subjectNameData = listLoadingViewModel.subjectName;
                androidx.lifecycle.LiveData typeNameData = listLoadingViewModel.typeName;
                // A null result, or one without a surveyable type, clears the date, subject and
                // type name but leaves typeColor unchanged.
                if (surveyResult == null || surveyResult.getSurveyableType() == null) {
                    ((androidx.lifecycle.MutableLiveData) createdAtData).setValue(null);
                    ((androidx.lifecycle.MutableLiveData) subjectNameData).setValue(null);
                    ((androidx.lifecycle.MutableLiveData) typeNameData).setValue(null);
                } else {
                    ((androidx.lifecycle.MutableLiveData) typeNameData).setValue(AppHelper.getSurveyableTypeName(surveyResult.getSurveyableType(), showSurveyResultActivity));
                    androidx.lifecycle.LiveData typeColorData = listLoadingViewModel.typeColor;
                    // A null colour resource gives a null colour list instead of a lookup.
                    Number colorRes = AppHelper.getSurveyableTypeColor(surveyResult.getSurveyableType());
                    ((androidx.lifecycle.MutableLiveData) typeColorData).setValue(colorRes != null ? androidx.core.content.ContextCompat.getColorStateList(showSurveyResultActivity, colorRes.intValue()) : null);
                    ((androidx.lifecycle.MutableLiveData) createdAtData).setValue((Date) surveyResult.getValue("createdAt"));
                    String surveyableType = surveyResult.getSurveyableType();
                    if (surveyableType != null) {
                        // The hash comparison narrows the type and equals confirms it; only "Pig",
                        // "Pen" and "pigGroup" set the subject name, any other type leaves it as
                        // it was, and an id with no record sets null.
                        int hashCode = surveyableType.hashCode();
                        if (hashCode != -657252975) {
                            if (hashCode != 80121) {
                                if (hashCode == 80238 && surveyableType.equals("Pig")) {
                                    Pig pig = (Pig) DatabaseTables.PIGS.find(surveyResult.getSurveyableId());
                                    ((androidx.lifecycle.MutableLiveData) subjectNameData).setValue(pig != null ? pig.getStyledName() : null);
                                }
                            } else if (surveyableType.equals("Pen")) {
                                Pen pen = (Pen) DatabaseTables.PENS.find(surveyResult.getSurveyableId());
                                ((androidx.lifecycle.MutableLiveData) subjectNameData).setValue(pen != null ? pen.getTitle(showSurveyResultActivity) : null);
                            }
                        } else if (surveyableType.equals("pigGroup")) {
                            PigGroup pigGroup = (PigGroup) DatabaseTables.PIG_GROUPS.find(surveyResult.getSurveyableId());
                            ((androidx.lifecycle.MutableLiveData) subjectNameData).setValue(pigGroup != null ? pigGroup.getName() : null);
                        }
                    }
                }
                return unit;
            case 4:
                Integer num = (Integer) obj;
                PagerControlsBinding pagerControlsBinding = (PagerControlsBinding) target;
                // Kind 4: null is always applied as page 0, while a number is applied only when it
                // differs from the current page; with current page 2, input 2 does nothing and
                // input null moves to 0.
                int currentItem = pagerControlsBinding.pageModel.getCurrentItem();
                if (num == null || currentItem != num.intValue()) {
                    pagerControlsBinding.pageModel.setCurrentItem(num != null ? num.intValue() : 0);
                }
                return unit;
            case 5:
                PigSelection pigSelection = (PigSelection) obj;
                String[] penTypes = WeaningActivity.FINISHER_NURSERY_PEN_TYPES;
                ((PigSelectionViewModel) target).setSelection(pigSelection);
                return unit;
            case 6:
                Pig pig2 = (Pig) obj;
                String[] penTypes2 = WeaningActivity.FINISHER_NURSERY_PEN_TYPES;
                ((PigDetailViewModel) target).setEntity(pig2);
                return unit;
            case 7:
                ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildSerialDescriptor");
                // Kind 7 adds two required elements with no annotations: "type" with the String
                // descriptor and "value" with a contextual descriptor named after the base class,
                // e.g. base class Animal gives kotlinx.serialization.Polymorphic<Animal>.
                descriptorBuilder.element("type", BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor(), java.util.Collections.emptyList(), false);
                descriptorBuilder.element("value",
                        SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + ((PolymorphicSerializer) target).getBaseClass().getSimpleName() + ">", SerialKind.CONTEXTUAL.INSTANCE,
                        new SerialDescriptor[0], builder -> unit), java.util.Collections.emptyList(), false);
                return unit;
            case 8:
                OnBackPressedCallback callback = (OnBackPressedCallback) obj;
                int noFlags = EulaActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                // Kind 8 handles back by starting the home screen through a MAIN intent with the
                // HOME category.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                ((EulaActivity) target).startActivity(intent);
                return unit;
            case 9:
                int index = ((Integer) obj).intValue();
                SerialDescriptor descriptor = (SerialDescriptor) target;
                // Kinds 9 and 11 describe one element as its name and its serial name, e.g. an
                // element "type" with the String descriptor gives "type: kotlin.String".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getSerialName();
            case 10:
                // Kind 10 only null-checks the builder and adds no elements.
                Intrinsics.checkNotNullParameter((ClassSerialDescriptorBuilder) obj, "$this$buildSerialDescriptor");
                ((kotlinx.serialization.internal.ObjectSerializer) target).getClass();
                return unit;
            case 11:
                int intValue = ((Integer) obj).intValue();
                SerialDescriptor generatedDescriptor = (SerialDescriptor) target;
                return generatedDescriptor.getElementName(intValue) + ": " + generatedDescriptor.getElementDescriptor(intValue).getSerialName();
            case 12:
                Pig pig3 = (Pig) obj;
                // Kind 12 throws NullPointerException on a null pig before assignGroup, which is
                // called with true.
                Intrinsics.checkNotNull(pig3);
                ((PigGroupViewModel2) target).assignGroup(pig3, true);
                return unit;
            case 13:
                // Kind 13 returns a new LiveData for each search string instead of Unit.
                return new PigSearchContinuation((PigListViewModel) target, (String) obj).asLiveData();
            case 14:
                int intValue2 = ((Integer) obj).intValue();
                androidx.lifecycle.LiveData lastChange = ((PigSelectionViewModel2) target).lastChange;
                Integer current = (Integer) lastChange.getValue();
                // Kind 14 keeps lastChange from going down, using 5 when no value is set: from an
                // empty state, 3 is dropped and 7 is stored, after which 6 is dropped.
                if (intValue2 >= (current != null ? current.intValue() : 5)) {
                    ((androidx.lifecycle.MutableLiveData) lastChange).setValue(obj);
                }
                return unit;
            case 15:
                Pen pen2 = (Pen) obj;
                WeaningCountLiveData weaningCountLiveData = (WeaningCountLiveData) target;
                weaningCountLiveData.getClass();
                // Kind 15 recounts total only for a pen that has a capacity; a null pen, or a pen
                // without capacity, emits false and keeps the old total.
                Integer capacity = pen2 != null ? pen2.getCapacity() : null;
                if (capacity != null) {
                    weaningCountLiveData.total = pen2.getPigs().count(null);
                }
                Integer total = weaningCountLiveData.total;
                // Emits true once the total reaches capacity: capacity 20 with 20 pigs gives true,
                // 19 gives false, and a null total gives false.
                weaningCountLiveData.setValue(capacity != null && total != null ? Boolean.valueOf(total.intValue() >= capacity.intValue()) : Boolean.FALSE);
                return unit;
            default:
            case 16:
                // Returns true when the summary's pen id is not in the target list; a null summary
                // throws NullPointerException.
                return Boolean.valueOf(!((ArrayList) target).contains(((PenSummary) obj).penId));
        }
    }
}
