/*
 * Callback a ChoiceDialogFragment calls with the chosen value and its text.
 */
package app.ui;

public interface ChoiceDialogListener {
    void onChoiceSelected(ChoiceDialogFragment choiceDialogFragment, int position, CharSequence choiceText);
}
