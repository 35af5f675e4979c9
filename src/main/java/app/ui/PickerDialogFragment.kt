/*
 * Shows a dialog listing the drug entries of the shared activity view model's search service, one
 * button per entry plus an add button. The title shows the current drug's name, or fallback text
 * when there is none, with a metadata icon tinted to match the title text. Dialog setup disables
 * outside-touch cancel and requests a window feature.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.icons2.Icons
import app.icons2.IconDrawable
import app.pigs.DrugInfoViewModel
import eu.renrinex.android.R

class PickerDialogFragment : BaseDialogFragment() {
   val viewModel: DrugInfoViewModel by activityViewModels()

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val view: View = inflater.inflate(2131492977, container, false)
      val title = view.findViewById<TextView>(android.R.id.title)
      val drug = viewModel.drugInfo.drug
      title.text = if (drug == null) getText(2131888659) else drug.name

      val context = requireContext()
      val icon = IconDrawable(context, Icons.metadata)
      // Tinting with the title's text colours makes the icon follow the text across enabled and
      // pressed states.
      icon.applyTintList(title.textColors)
      icon.setSize(context.resources.getDimensionPixelSize(2131165385))
      title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
      view.findViewById<TextView>(android.R.id.text1).text = getString(2131886796)

      val drugs: LinearLayout = view.findViewById(2131297420)
      var index = 0
      // index counts from 1. Each label falls back from the selected drug's name, to the gov code,
      // to a numbered placeholder; for example, a first entry with neither gives picker_3 with 1.
      for (drugEntry in viewModel.searchService.entries) {
         index++
         val selected = drugEntry.drugIdPicker.value
         val label: String = if (selected != null) {
            selected.name
         } else {
            drugEntry.govCode.get() ?: getString(R.string.picker_3, index)
         }

         val text = getString(2131886114, label)
         val listener = ClickDispatcher(this, 1, drugEntry)
         val button = inflater.inflate(2131492946, drugs, false) as Button
         button.text = text
         button.setOnClickListener(listener)
         drugs.addView(button)
      }

      // The add button appears only while there are fewer than four entries; with exactly four,
      // none is shown.
      if (viewModel.searchService.entries.size < 4) {
         val text: CharSequence = getText(2131886795)
         val listener = AddDrugEntryClickListener(this)
         val button = inflater.inflate(2131492946, drugs, false) as Button
         button.text = text
         button.setOnClickListener(listener)
         drugs.addView(button)
      }

      return view
   }

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val dialog: Dialog = super.onCreateDialog(savedInstanceState)
      // Touching outside does not close the dialog; back can still cancel it.
      dialog.setCanceledOnTouchOutside(false)
      if (dialog.window != null) {
         val window = dialog.window
         // requestFeature must be called before content is added to the window, which is why it is
         // done here rather than after the view is created.
         window!!.requestFeature(1)
      }

      return dialog
   }
}
