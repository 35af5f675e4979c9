/*
 * Counts pigs by sex from a JSON array on a background thread and writes the totals into three
 * text views. onPreExecute zeroes the counters, doInBackground tallies each entry's sex field, and
 * onPostExecute formats the numbers. The view is held only by a weak reference, so a view that is
 * gone by then is skipped.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import app.farm.util.JsonHelpers;
import eu.renrinex.android.R;
import app.task.AsyncTaskBase;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

import org.json.JSONArray;
import org.json.JSONException;

public final class PigSexCountTask extends AsyncTaskBase {

    public final WeakReference viewRef;
    public final JSONArray pigArray;

    public int maleCount;
    public int femaleCount;
    public int totalCount;

    public PigSexCountTask(View view, JSONArray pigArray) {
        this.viewRef = new WeakReference(view);
        this.pigArray = pigArray;
    }

    @Override
    public final Object doInBackground(Object... params) {
        JSONArray pigs = this.pigArray;
        // A null array leaves every count at zero, so only the total, 0, is shown.
        if (pigs == null) {
            return null;
        } else {
            int length = pigs.length();
            // The total counts every entry, including those with another sex, no sex or a parse
            // failure. With 5 entries, 2 male, 2 female and 1 unknown, it shows 5, 2 and 2.
            this.totalCount = length;
            for (int i = 0; i < length; i++) {
                try {
                    String sex = JsonHelpers.getString("sex", this.pigArray.getJSONObject(i));
                    if (sex != null) {
                        // Only the exact strings male and female map to 1 and 0. Any other value
                        // maps to 65535, which neither branch counts.
                        char c = ((sex.hashCode() == 3343885) && sex.equals("male")) ? (char) 1 : (sex.hashCode() == -1278174388) && sex.equals("female") ? (char) 0 : (char) 65535;
                        if (c == 0) {
                            this.femaleCount++;
                        } else if (c == 1) {
                            this.maleCount++;
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object res) {
        super.onPostExecute(res);
        View view = (View) this.viewRef.get();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.total_pigs_value);
            TextView textView2 = (TextView) view.findViewById(R.id.male_pigs_value);
            TextView textView3 = (TextView) view.findViewById(R.id.female_pigs_value);
            // The default-locale NumberFormat adds grouping separators, such as 1,234 in English
            // locales.
            NumberFormat numberInstance = NumberFormat.getInstance();
            textView.setText(numberInstance.format((long) this.totalCount));
            // With no pigs, the male and female views keep whatever text they already had.
            if (this.totalCount > 0) {
                textView2.setText(numberInstance.format((long) this.maleCount));
                textView3.setText(numberInstance.format((long) this.femaleCount));
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.maleCount = 0;
        this.femaleCount = 0;
        this.totalCount = 0;
    }
}
