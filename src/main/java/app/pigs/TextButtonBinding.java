/*
 * Button binding that draws the base start icon and then sets the button text from textResId.
 */
package app.pigs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.icons2.FontAwesomeIcon;

import com.google.android.material.button.MaterialButton;

public class TextButtonBinding extends ButtonBinding {
    public int textResId;

    public TextButtonBinding(@NonNull ItemGroupState owner, @NonNull String key, @Nullable FontAwesomeIcon metadata, @Nullable PigSelectionFilter callback) {

        super(owner, key, metadata, callback);
    }
    @Override
    public void applyToButton(@NonNull MaterialButton button, float size) {
        // Apply base icon logic
        super.applyToButton(button, size);
        // Without a resource id, the text is set to null rather than left as it was.
        if (textResId != 0)
            button.setText(this.textResId);
        else
            button.setText((String)null);
    }
}
