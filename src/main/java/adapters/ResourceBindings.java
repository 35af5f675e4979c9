package adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding adapters that show a drawable or string resource given by id; id 0 clears the view.
 */
public final class ResourceBindings {

    private ResourceBindings() {
    }

    public static void setImageResource(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /** The string resource stringRes formatted with formatArgs (none when null); 0 clears the text. */
    public static void setTextResource(TextView view, int stringRes, Object[] formatArgs) {
        if (stringRes == 0) {
            view.setText(null);
        } else if (formatArgs == null) {
            view.setText(stringRes);
        } else {
            view.setText(view.getResources().getString(stringRes, formatArgs));
        }
    }
}
