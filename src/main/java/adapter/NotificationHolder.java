/*
 * Binds a note into a list row: its message, an optional start icon for important notes and its
 * creation time. It also stores the row's position and the note's id as the selection key returned
 * by getBoundItem.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

import app.bindings.CompoundDrawableHelper;
import app.databinding.text.DateFormatter;
import app.icons2.Icons;
import app.model.Note;
import app.ui.binding.QuadTextBinding;
import app.selection.BoundHolder;
import app.selection.BoundItem;
import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import eu.renrinex.android.R;

public final class NotificationHolder extends ViewHolder implements BoundHolder {
  public BoundItem key;
  public QuadTextBinding binding;

  @Override
  public final BoundItem getBoundItem() {
    return key;
  }

  public final void bind(Note note, int position) {
    // The key is rebuilt on every bind because a recycled holder moves between positions and
    // notes.
    this.key = new BoundItem(position, note.getId());
    final QuadTextBinding binding = this.binding;
    Context context = binding.getRoot().getContext();
    View itemView = this.itemView;
    TextView descriptionTextView = itemView.findViewById(2131297541);
    TextView createdAtTextView = itemView.findViewById(2131297720);
    descriptionTextView.setText((String) note.getValue("message"));
    Boolean important = (Boolean) note.getValue("important");
    if (important) {
      float iconSize = context.getResources().getDimension(2131165385);
      int iconColor = ContextCompat.getColor(context, R.color.item_detail_view_extensions_compound_icon_2);
      CompoundDrawableHelper.applyStartIcon(descriptionTextView, Icons.IMPORTANT, iconSize, iconColor);
    } else {
      // Passing nulls removes the start icon, so a recycled row that showed an important note does
      // not keep the icon.
      CompoundDrawableHelper.applyStartIcon(descriptionTextView, null, null, null);
    }

    Date created = (Date) note.getValue("createdAt");
    // A missing creation date sets null text, which clears the date a recycled row showed before.
    CharSequence dateText = created == null ? null :
        DateFormatter.formatDateAdaptive(context, (Date) note.getValue("createdAt"), true);
    createdAtTextView.setText(dateText);
    // executePendingBindings applies pending binding changes right away, so the row is complete
    // before it is measured and drawn.
    binding.executePendingBindings();
  }

  public NotificationHolder(View view) {
    super(view);
  }
}
