package app.ui2;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The entity types a note can be made on (Pig, Pen, pigGroup), as the note form's spinner offers them. The
 * fragment refills it whenever the selection changes.
 */
public final class EntityTypeAdapter extends ArrayAdapter<String> {

    public EntityTypeAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
