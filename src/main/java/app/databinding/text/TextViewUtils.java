/*
 * Static data-binding helpers for TextView: reading its text, capping input at 40 characters,
 * writing text only when it differs and keeping one text watcher per view. Several methods only
 * forward under other names. The current watcher is held in a view tag, so repeated bind calls
 * replace the listener instead of stacking them.
 */
package app.databinding.text;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import app.ui2.ActivityHost;
import app.ui2.TextWatcherAdapter;

public abstract class TextViewUtils {
  public static String readText(TextView textView) {
    return textView.getText().toString();
  }

  /** readText under the name the heat form's text listener calls. */
  public static String getText(TextView textView) {
    return readText(textView);
  }

  /**
   * Caps input at 40 characters whatever limit was set before: the first LengthFilter found is
   * replaced if its max differs, otherwise one is appended after the existing filters, and a view
   * with no filter array gets this one alone.
   */
  public static void applyMaxLength(final TextView textView) {
    InputFilter[] filters = textView.getFilters();
    if (filters != null) {

      int lengthFilterIndex = -1;
      for (int i = 0; i < filters.length; i++) {
        InputFilter filter = filters[i];
        if (filter instanceof InputFilter.LengthFilter) {
          lengthFilterIndex = i;
          break;
        }
      }

      if (lengthFilterIndex >= 0) {
        InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter) filters[lengthFilterIndex];
        if (lengthFilter.getMax() != 40) {
          filters[lengthFilterIndex] = new InputFilter.LengthFilter(40);
        }
      } else {
        InputFilter[] result = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, result, 0, filters.length);

        result[filters.length] = new InputFilter.LengthFilter(40);

        filters = result;
      }
    } else {
      filters = new InputFilter[] { new InputFilter.LengthFilter(40) };
    }
    // The array from getFilters may have been edited in place, so it is set back in every case for
    // the view to use it.
    textView.setFilters(filters);
  }

  public static void setTextIfChanged(TextView v, CharSequence text) {
    CharSequence old = v.getText();
    // The same reference, or null against empty text, counts as unchanged.
    if (text == old || (text == null && old.length() == 0)) {
      return;
    }
    if (text instanceof Spanned) {
      if (text.equals(old)) {
        return;
      }
    } else if (!(text == null) == !(old == null)) {
      if (text == null) return;
      int length = text.length();
      if (length == old.length()) {
        int i = 0;
        while (true) {
          if (i >= length) {
            return;
          }
          if (text.charAt(i) != old.charAt(i)) {
            break;
          }
          i++;
        }
      }
    }
    v.setText(text);
  }

  /** Same as setTextIfChanged; the name the binding classes call. */
  public static void setText(TextView v, CharSequence text) {
    setTextIfChanged(v, text);
  }

  public static void bindTextWatcher(TextView view, ActivityHost host, InverseBindingListener callback) {
    TextWatcher newListener = null;

    if (host != null || callback != null) {
      newListener = new TextWatcherAdapter(callback, 1, host);
    }

    // The previous watcher is kept under a fixed tag key so the next call can remove it; passing a
    // null host and a null callback only removes it.
    Object oldTag = view.getTag(2131298774);
    view.setTag(2131298774, newListener);
    TextWatcher oldListener = (TextWatcher) oldTag;

    if (oldListener != null) {
      view.removeTextChangedListener(oldListener);
    }

    if (newListener != null) {
      view.addTextChangedListener(newListener);
    }
  }

  /** bindTextWatcher under the name most binding classes call. */
  public static void setTextWatcher(TextView view, ActivityHost host, InverseBindingListener listener) {
    bindTextWatcher(view, host, listener);
  }

  /** setTextWatcher under the name the dose bindings call. */
  public static void setWatchers(TextView view, ActivityHost host, InverseBindingListener listener) {
    setTextWatcher(view, host, listener);
  }
}
