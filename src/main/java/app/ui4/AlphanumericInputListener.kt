/*
 * Switches an EditText between text and numeric entry as a compound button toggles. It saves the
 * choice as "text" or "number" under a key built from settingKey, skipping the save when
 * settingKey is null, then passes the checked state to the optional callback.
 */
package app.ui4

import android.content.Context
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import app.ui.PigSampleObserver

class AlphanumericInputListener(
    private val editText: EditText,
    private val inputType: Int,
    private val settingKey: String?,
    private val context: Context,
    private val callback: PigSampleObserver?
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // The requested inputType is kept only when it equals TYPE_CLASS_TEXT exactly; any
            // other value, TYPE_CLASS_NUMBER for example, becomes plain TYPE_CLASS_TEXT.
            editText.inputType = if (intArrayOf(InputType.TYPE_CLASS_TEXT).contains(inputType)) {
                inputType
            } else {
                InputType.TYPE_CLASS_TEXT
            }
            settingKey?.let {
                val editor = context.preferencesProvider.edit()
                editor.putString("AlphanumericInputType:$it", "text")
                editor.apply()
            }
        } else {
            // setRawInputType changes only the keyboard type, and restartInput makes an already
            // open keyboard switch to the numeric layout.
            editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.restartInput(editText)
            settingKey?.let {
                val editor = context.preferencesProvider.edit()
                editor.putString("AlphanumericInputType:$it", "number")
                editor.apply()
            }
        }
        callback?.invoke(isChecked)
    }
}
