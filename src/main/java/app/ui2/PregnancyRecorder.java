/*
 * Supplies the form and correction logic for two kinds of error correction in an
 * ErrorCorrectionFragment, chosen by mode: 0 corrects the neuter status of pigs, and any other
 * value corrects the pregnancy result of inseminations. The selection array holds API action ids,
 * and every query here joins through apiActionRelations and filters with apiActionId and that
 * array to reach the affected rows. createView builds and prefills the form, and bindView enables
 * the fragment's button once a radio option is checked. addSelection turns the form into a
 * FieldChanges set and hands it to ErrorCorrectionFragment.applyCorrection, while removeSelection
 * asks for confirmation first.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.HashMap;

import app.cache.holder.DialogUtils;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.pig2.PigQuery2;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.sync.ErrorCorrectionAction;
import app.farm.sync.FieldChanges;
import app.farm.sync.InseminationResultRecord;
import app.farm.sync.NeuterStatus;
import app.farm.sync.PigRecord;
import app.farm.sync.PigRelationSync;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery;
import app.style.IconStyler;
import app.textdrawable.TextDrawable;
import app.textdrawable.TextDrawableState;
import eu.renrinex.android.R;

public final class PregnancyRecorder extends DefaultCallbacks {

   public final int mode;
   public final ErrorCorrectionFragment fragment;

   /**
    * Puts a neuter icon on the left of the radio button; when valid is false a text badge is
    * layered over the icon. createView passes true for the fully neutered option and false for the
    * partially neutered one.
    */
   public static void applyStatusIcon(RadioButton button, boolean valid) {

      Context context = button.getContext();
      Resources resources = button.getResources();

      IconDrawable iconDrawable = new IconDrawable(context, FontAwesomeIcon.NEUTER);

      // Held as Drawable so the plain icon can be replaced by the layered version further down.
      Drawable drawable = iconDrawable;

      IconStyler.applySizeAndColor(context, 2131165377, iconDrawable, context, 2131100980);

      if (!valid) {

         TextDrawable textDrawable = new TextDrawable(button.getContext(), resources.getString(2131887899));

         TextDrawableState drawableState = textDrawable.state;

         drawableState.backgroundColor = resources.getColor(2131100987);
         drawableState.textColor = resources.getColor(2131099752);

         // Before any inset is set, the layer's intrinsic size is the larger of the icon and badge
         // sizes, and the inset arithmetic below subtracts the badge from it; e.g. a 48x48 icon
         // and a 20x16 badge give left inset 28 and top inset 32.
         LayerDrawable layerDrawable = new LayerDrawable(
                 new Drawable[]{
                         drawable,
                         textDrawable
                 }
         );

         // Places the text badge in the bottom right corner of the icon
         layerDrawable.setLayerInset(
                 1,
                 layerDrawable.getIntrinsicWidth() - textDrawable.getIntrinsicWidth(),
                 layerDrawable.getIntrinsicHeight() - textDrawable.getIntrinsicHeight(),
                 0,
                 0
         );

         drawable = layerDrawable;
      }

      // Intrinsic bounds are used, so the size of the combined drawable decides the space taken
      // beside the button text.
      button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
   }

   /**
    * Builds the inseminations linked to the given API actions: inseminations are inner-joined with
    * apiActionRelations using conditions built from associationType with "Insemination" and from
    * associationId with inseminations._id, then filtered with apiActionId and selection.
    * addSelection uses it as the correction target, and getSelectedModel joins pigs onto it.
    */
   public static EntityQuery queryInseminations(long[] selection) {

      FieldRules joined = DatabaseTables.INSEMINATIONS
              .innerJoinWhere(
                      "apiActionRelations",
                      e0_2.i(
                              "apiActionRelations",
                              "associationType",
                              "Insemination"
                      ),
                      e0_2.j(
                              "apiActionRelations",
                              "associationId",
                              "inseminations",
                              "_id"
                      )
              );

      SqlFilter[] filters = {
              e0_2.k(
                      "apiActionRelations",
                      "apiActionId",
                      selection
              )
      };

      QueryBuilder builder = (QueryBuilder) joined;
      ArrayList whereArgs = (ArrayList) builder.whereArgs;

      // The id filter is appended to the joined builder's own where clause and argument list.
      QueryBuilder.appendFilters(builder.whereClause, whereArgs, filters, true);

      FieldRules query = ModelFinder.ensureTable(builder, "inseminations");

      return new EntityQuery(query, 26);
   }

   public PregnancyRecorder(ErrorCorrectionFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   /**
    * Mode 0 watches the neuter group and any other mode the pregnancy group;
    * getCheckedRadioButtonId returns -1 when no option is checked, which keeps the button
    * disabled.
    */
   @Override
   public final void bindView(View view) {

      switch (mode) {

         case 0:

            boolean enabled = ((RadioGroup) view.findViewById(R.id.neuter_status_group)).getCheckedRadioButtonId() != -1;

            fragment.getClass();

            ErrorCorrectionFragment.setButtonEnabled(view, enabled);

            break;

         default:

            boolean enabled2 = ((RadioGroup) view.findViewById(R.id.pregnancy_status_group)).getCheckedRadioButtonId() != -1;

            fragment.getClass();

            ErrorCorrectionFragment.setButtonEnabled(view, enabled2);

            break;
      }
   }

   /**
    * Returns the pigs the correction concerns: for mode 0 the pigs joined through
    * apiActionRelations with the type "Pig", otherwise the pigs joined onto the inseminations that
    * queryInseminations finds.
    */
   @Override
   public final PigQuery2 getSelectedModel(long[] selection) {

      switch (mode) {

         case 0:

            FieldRules joined = DatabaseTables.PIGS
                    .innerJoinWhere(
                            "apiActionRelations",
                            e0_2.i(
                                    "apiActionRelations",
                                    "associationType",
                                    "Pig"
                            ),
                            e0_2.j(
                                    "apiActionRelations",
                                    "associationId",
                                    "pigs",
                                    "_id"
                            )
                    );

            SqlFilter[] filters = {
                    e0_2.k(
                            "apiActionRelations",
                            "apiActionId",
                            selection
                    )
            };

            QueryBuilder pigBuilder = (QueryBuilder) joined;
            ArrayList whereArgs = (ArrayList) pigBuilder.whereArgs;

            QueryBuilder.appendFilters(pigBuilder.whereClause, whereArgs, filters, true);

            FieldRules pigQuery = ModelFinder.ensureTable(pigBuilder, "pigs");

            return new PigQuery2(pigQuery, 0);

         default:

            QueryBuilder inseminationBuilder = queryInseminations(selection);

            SqlFilter sowFilter = e0_2.j(
                    "inseminations",
                    "sowId",
                    "pigs",
                    "_id"
            );

            SqlFilter boarFilter = new SqlFilter("inseminations", "boarId");
            boarFilter.equalToColumn("pigs", "_id");

            // sowFilter, built from inseminations.sowId and pigs._id, is or-ed with boarId equal
            // to pigs._id, so the join picks up pigs on either side of each insemination.
            sowFilter.or(boarFilter);

            FieldRules pigsOfInseminations = ModelFinder.ensureTable(
                    inseminationBuilder.innerJoinWhere("pigs", sowFilter),
                    "pigs"
            );

            return new PigQuery2(pigsOfInseminations, 0);
      }
   }

   /**
    * Reads the checked option into a value set and applies it to the selection. If the fragment
    * has no view, nothing happens; if no option is checked, an error is shown and no correction is
    * made.
    */
   @Override
   public final void addSelection(long[] selection) {

      ErrorCorrectionFragment errorCorrectionFragment = fragment;

      switch (mode) {

         case 0:

            View view = errorCorrectionFragment.getView();

            if (view != null) {

               FieldChanges valueSet = new PigRecord(0);

               RadioGroup radioGroup = view.findViewById(R.id.neuter_status_group);

               int checked = radioGroup.getCheckedRadioButtonId();

               HashMap contentValues = valueSet.values;

               if (checked == R.id.status_fully_neutered) {

                  contentValues.put("neuter_type", NeuterStatus.FULLY_NEUTERED);

               } else if (checked == R.id.status_partially_neutered) {

                  contentValues.put("neuter_type", NeuterStatus.PARTIALLY_NEUTERED);

               } else {

                  DialogUtils.showError(errorCorrectionFragment.requireContext(), R.string.pregnancy_recorder_add_selection);

                  return;
               }

               // The neuter change targets pig rows through getSelectedModel, while the pregnancy
               // branch below targets insemination rows from queryInseminations.
               ErrorCorrectionFragment.applyCorrection(
                       errorCorrectionFragment,
                       selection,
                       new PigRelationSync(
                               "pig",
                               getSelectedModel(selection),
                               5
                       ),
                       valueSet
               );
            }

            return;

         default:

            View view2 = errorCorrectionFragment.getView();

            if (view2 != null) {

               FieldChanges valueSet = new InseminationResultRecord(0);

               RadioGroup radioGroup = view2.findViewById(R.id.pregnancy_status_group);

               int checked = radioGroup.getCheckedRadioButtonId();

               HashMap contentValues = valueSet.values;

               if (checked == R.id.pregnancy_status_correction_successful) {

                  // A successful result puts null for the unsuccessful status and remark, so
                  // details from an earlier unsuccessful entry are not kept.
                  contentValues.put("successful", Boolean.TRUE);
                  contentValues.put("unsuccessful_status", null);
                  contentValues.put("unsuccessful_remark", null);

               } else if (checked == R.id.pregnancy_status_correction_unsuccessful) {

                  contentValues.put("successful", Boolean.FALSE);

                  Spinner spinner = view2.findViewById(R.id.status);

                  // Maps the spinner text back to a stored code: the pig_status_add_2 entry gives
                  // "returned_to_estrus", the pig_status_add_create_content_view entry gives
                  // "not_in_pig", and anything else gives null. createView fills the spinner with
                  // exactly these two strings.
                  String retourUitValue = spinner.getSelectedItem().equals(errorCorrectionFragment.getString(R.string.pig_status_add_2)) ? "returned_to_estrus" : null;
                  String uitValue = spinner.getSelectedItem().equals(errorCorrectionFragment.getString(R.string.pig_status_add_create_content_view)) ? "not_in_pig" : retourUitValue;

                  EditText remarkField = view2.findViewById(R.id.remark);

                  contentValues.put("unsuccessful_status", uitValue);
                  contentValues.put("unsuccessful_remark", remarkField.getText().toString());

               } else {

                  // The message is a plural string chosen by selection.length, which is also
                  // passed as its format argument; e.g. 3 selected actions pick the quantity form
                  // for 3.
                  DialogUtils.showErrorText(errorCorrectionFragment.requireContext(), errorCorrectionFragment.getResources().getQuantityString(R.plurals.pig_status, selection.length, selection.length), 0, null);

                  return;
               }

               ErrorCorrectionAction model = new ErrorCorrectionAction(
                       "insemination_pregnancy",
                       queryInseminations(selection),
                       3
               );

               ErrorCorrectionFragment.applyCorrection(errorCorrectionFragment, selection, model, valueSet);
            }

            return;
      }
   }

   /**
    * Removal goes through a confirmation dialog whose plural message is sized by selection.length;
    * the ActionDialogListener built with this recorder and the selection handles the answer, and
    * mode picks both the message and the listener's numeric argument.
    */
   @Override
   public final void removeSelection(long[] selection) {

      ErrorCorrectionFragment fragment = this.fragment;

      switch (mode) {

         case 0:

            fragment.showConfirmDialog(
                    fragment.getResources().getQuantityString(
                            2131755118,
                            selection.length,
                            selection.length
                    ),
                    false,
                    new ActionDialogListener(
                            this,
                            10,
                            selection
                    )
            );

            break;

         default:

            fragment.showConfirmDialog(
                    fragment.getResources().getQuantityString(
                            2131755124,
                            selection.length,
                            selection.length
                    ),
                    false,
                    new ActionDialogListener(
                            this,
                            15,
                            selection
                    )
            );

            break;
      }
   }

   /**
    * Inflates the form for the current mode. For mode 0 it wires the neuter group to
    * CheckedChangeHandler2 and sets both option icons; otherwise it builds the pregnancy form and
    * prefills status, remark and result from the selected rows.
    */
   @Override
   public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, long[] selection) {

      switch (mode) {

         case 0:

            View view = layoutInflater.inflate(2131493030, viewGroup, false);
            View viewById = view.findViewById(R.id.neuter_status_group);

            ((RadioGroup) viewById).setOnCheckedChangeListener(new CheckedChangeHandler2(2, this));

            applyStatusIcon((RadioButton) view.findViewById(R.id.status_fully_neutered), true);
            applyStatusIcon((RadioButton) view.findViewById(R.id.status_partially_neutered), false);

            return view;

         default:

            View view2 = layoutInflater.inflate(2131493034, viewGroup, false);

            QueryBuilder builder = getSelectedModel(selection);

            TextView statusLabel = view2.findViewById(R.id.status_label);
            Spinner statusSpinner = view2.findViewById(R.id.status);

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                    fragment.requireContext(),
                    android.R.layout.simple_spinner_item,
                    new String[]{
                            fragment.getString(R.string.pig_status_add_2),
                            fragment.getString(R.string.pig_status_add_create_content_view)
                    }
            );

            arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            statusSpinner.setAdapter(arrayAdapter);

            // Counts selected rows matching the filter on unsuccessfulStatus and
            // "returned_to_estrus"; with none, the spinner starts on the entry addSelection maps
            // to "not_in_pig", otherwise on the entry mapped to "returned_to_estrus".
            int countReturnedToEstrus = builder.having(new SqlFilter[]{
                    e0_2.i("inseminations", "unsuccessfulStatus", "returned_to_estrus")
            }).count(null);

            if (countReturnedToEstrus == 0) {

               statusSpinner.setSelection(arrayAdapter.getPosition(fragment.getString(R.string.pig_status_add_create_content_view)));

            } else {

               statusSpinner.setSelection(arrayAdapter.getPosition(fragment.getString(R.string.pig_status_add_2)));
            }

            TextView remarkLabel = view2.findViewById(R.id.remark_label);
            EditText remarkField = view2.findViewById(R.id.remark);

            String[] remarks = builder.copy().pluckStringsOf("inseminations", "unsuccessfulRemark");

            // The remark is prefilled only when exactly one string comes back; with none or
            // several the field is left empty.
            if (remarks.length == 1) {

               remarkField.setText(remarks[0]);
            }

            RadioGroup statusGroup = view2.findViewById(R.id.pregnancy_status_group);

            SqlFilter successfulFilter = new SqlFilter("inseminations", "successful");
            successfulFilter.equalToValue(Boolean.TRUE);

            int countSuccessful = builder.having(new SqlFilter[]{successfulFilter}).count(null);

            SqlFilter unsuccessfulFilter = new SqlFilter("inseminations", "successful");
            unsuccessfulFilter.equalToValue(Boolean.FALSE);

            int countUnsuccessful = builder.having(new SqlFilter[]{unsuccessfulFilter}).count(null);

            // Preselects a result only when the selection agrees: no successful rows checks
            // unsuccessful, else no unsuccessful rows checks successful. Mixed rows, e.g. 2
            // successful and 1 unsuccessful, leave nothing checked; with zero of both the first
            // test wins and unsuccessful is checked.
            if (countSuccessful == 0) {

               statusGroup.check(R.id.pregnancy_status_correction_unsuccessful);

            } else if (countUnsuccessful == 0) {

               statusGroup.check(R.id.pregnancy_status_correction_successful);
            }

            RadioGroupVisibilityListener visibilityListener = new RadioGroupVisibilityListener(this, statusLabel, statusSpinner, remarkLabel, remarkField);

            statusGroup.setOnCheckedChangeListener(visibilityListener);

            // The listener is attached after the check calls above, so it has not seen the
            // preselection; calling it once by hand makes the label, spinner and remark visibility
            // match the initial checked id, including -1.
            visibilityListener.onCheckedChanged(statusGroup, statusGroup.getCheckedRadioButtonId());

            Button yesButton = view2.findViewById(R.id.pregnancy_status_correction_successful);

            Context buttonContext = fragment.requireContext();

            FontAwesomeIcon iconMetadata = FontAwesomeIcon.SUCCESS;

            IconDrawable iconDrawable = e0_2.r(iconMetadata, "metadata", buttonContext, iconMetadata);
            // Each result button gets its own color state list, while both icons use the same size
            // dimension.
            iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(buttonContext, R.color.pregnancy_recorder_2));
            iconDrawable.setSize(buttonContext.getResources().getDimensionPixelSize(2131165377));

            yesButton.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);

            Button noButton = view2.findViewById(R.id.pregnancy_status_correction_unsuccessful);

            Context noContext = fragment.requireContext();

            FontAwesomeIcon noMetadata = FontAwesomeIcon.FAILURE;

            IconDrawable noDrawable = e0_2.r(noMetadata, "metadata", noContext, noMetadata);

            noDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(noContext, R.color.pregnancy_recorder));
            noDrawable.setSize(noContext.getResources().getDimensionPixelSize(2131165377));

            noButton.setCompoundDrawablesWithIntrinsicBounds(noDrawable, null, null, null);

            return view2;
      }
   }
}
