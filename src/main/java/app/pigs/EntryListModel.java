/*
 * Keeps a named list of LabelBuilder entries and turns it into display text. buildDisplayText and
 * getTruncatedName left-pad the name to a width. getUniqueNames collects the distinct prefixText
 * values of the entries in first-seen order, which buildDisplayText and buildPigList render as pen
 * type names. createNewEntry copies the last entry's parts and continues its numbering, so that
 * continuation holds only for entries added through it.
 */
package app.pigs;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;

import app.farm.util.StringUtils;
import app.model.Pen;
import app.ui4.FormViewModel;
import app.ui4.LabelUtils;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

/**
 * Holds a named list of label entries; each new entry continues from the last one.
 */
public final class EntryListModel implements ReadNotifier, LabeledItem {

    public final MutableLiveData name = new MutableLiveData();
    /**
     * When non-empty, getDisplayOrName returns this text instead of building one; getValue also
     * exposes it.
     */
    public final MutableLiveData displayText = new MutableLiveData();
    public final ObservableArrayList entries = new ObservableArrayList();
    /** entries under the name the barn layout's dialog gate reads. */
    public final ObservableArrayList items = entries;
    /** entries under the name the barn layout's finished screen reads: the barn's rooms. */
    public final ObservableArrayList rooms = entries;

    public EntryListModel(String name) {
        this.name.setValue(name);
    }

    /**
     * A name made only of digits is padded with '0' and one made only of letters with 'A'; other
     * names are left as they are. For example, name "7" with spacing 3 becomes "007". Type names
     * are added only while isBusy, joined with '/', after hintText when isVisible is set or a
     * single space otherwise.
     */
    public final StringBuilder buildDisplayText(Context context, FormViewModel formItemViewModel) {
        StringBuilder stringBuilder = new StringBuilder(20);

        String nameText = (String) name.getValue();
        if (!StringUtils.isEmpty(nameText)) {
            int displayWidth = formItemViewModel.spacing.get();
            if (nameText.length() < displayWidth) {
                char paddingChar = 0;
                if (StringUtils.isDigits(nameText)) {
                    paddingChar = '0';
                } else if (LabelUtils.isLetters(nameText)) {
                    paddingChar = 'A';
                }
                if (paddingChar != 0) {
                    for (int i = 0; i < displayWidth - nameText.length(); i++) {
                        stringBuilder.append(paddingChar);
                    }
                }
            }
            stringBuilder.append(nameText);
        }

        boolean isBusy = formItemViewModel.isBusy.get();
        if (isBusy) {
            ArrayList<String> penNames = getUniqueNames();
            if (!penNames.isEmpty()) {
                if (stringBuilder.length() > 0) {
                    String separator;
                    if (formItemViewModel.isVisible.get()) {
                        String hintText = (String) formItemViewModel.hintText.getValue();
                        separator = hintText != null ? hintText : "";
                    } else {
                        separator = " ";
                    }
                    stringBuilder.append(separator);
                }
                boolean first = true;
                for (String penNameVal : penNames) {
                    if (!first) {
                        stringBuilder.append('/');
                    } else {
                        first = false;
                    }
                    stringBuilder.append(LabelUtils.penTypeName(context, penNameVal, formItemViewModel));
                }
            }
        }

        // Anything over 20 characters keeps its first 19 and gains '…', so 25 characters become
        // exactly 20.
        if (stringBuilder.length() > 20) {
            stringBuilder.delete(19, stringBuilder.length()).append('…');
        }
        return stringBuilder;
    }

    /**
     * Gives an empty builder when no entry has a prefix.
     */
    public final StringBuilder buildPigList(Context context) {
        ArrayList<String> penTypes = getUniqueNames();
        StringBuilder stringBuilder = new StringBuilder(penTypes.size() * 20);
        for (String penType : penTypes) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(Pen.translate(context, penType));
        }
        return stringBuilder;
    }

    public final LabelBuilder getLastEntry() {
        if (entries.isEmpty()) {
            return null;
        }
        return (LabelBuilder) entries.get(entries.size() - 1);
    }

    /**
     * Entries whose prefix is null are skipped.
     */
    public final ArrayList getUniqueNames() {
        ArrayList uniqueNames = new ArrayList<>();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            LabelBuilder entry = (LabelBuilder) it.next();
            String prefix = (String) entry.prefixText.getValue();
            if (prefix != null
                    && !uniqueNames.contains(prefix)) {
                uniqueNames.add(prefix);
            }
        }
        return uniqueNames;
    }

    @Override
    public final MutableLiveData getValue() {
        return displayText;
    }

    /**
     * The start value is the StringUtils.increment successor of the last entry's baseText, or null
     * when there is no last entry or it has no baseText.
     */
    public final LabelBuilder createNewEntry() {
        LabelBuilder lastEntry = getLastEntry();
        String startValue = null;
        if (lastEntry != null) {
            String lastEntryStartValue = (String) lastEntry.baseText.getValue();
            if (lastEntryStartValue != null) {
                startValue = StringUtils.increment(1, lastEntryStartValue);
            }
        }

        LabelBuilder newEntry = new LabelBuilder(this, startValue);
        // This runs before the add below, so it returns the same previous entry as above.
        LabelBuilder prevEntry = getLastEntry();
        if (prevEntry != null) {
            newEntry.prefixText.setValue(prevEntry.prefixText.getValue());
            newEntry.numberLive.setValue(prevEntry.numberLive.getValue());
            newEntry.suffixLive.setValue(prevEntry.suffixLive.getValue());
            Integer prevEntryRangeValue = (Integer) prevEntry.indexLive.getValue();
            newEntry.indexLive.setValue(prevEntryRangeValue);

            // The new entry stays disabled only when the previous one has a positive indexLive and
            // is disabled. In that case its startValue continues from the successor of the
            // previous entry's previousLabel, or null if that label is blank. Without a previous
            // entry, the LabelBuilder defaults stay.
            if (prevEntryRangeValue != null && prevEntryRangeValue.intValue() > 0
                    && !prevEntry.enabledFlag.get()) {
                newEntry.enabledFlag.set(false);
                String prevEndValue = prevEntry.previousLabel();
                if (!StringUtils.isBlank(prevEndValue)) {
                    String startVal = StringUtils.increment(1, prevEndValue);
                    newEntry.startValue.setValue(startVal);
                } else {
                    newEntry.startValue.setValue(null);
                }
            } else {
                newEntry.enabledFlag.set(true);
            }
        }

        entries.add(newEntry);
        return newEntry;
    }

    /** createNewEntry under the name the room naming screen calls for a barn without rooms. */
    public final LabelBuilder addRoom() {
        return createNewEntry();
    }

    /** getTruncatedName and buildPigList under the names the barn layout's finished screen binds: the barn's padded name and its room types. */
    public final CharSequence formatLabel(int width) {
        return getTruncatedName(width);
    }

    public final StringBuilder buildSummary(Context context) {
        return buildPigList(context);
    }

    /** getTruncatedName under the name the room naming screen uses for the padded barn number. */
    public final CharSequence paddedNumber(int width) {
        return getTruncatedName(width);
    }

    /**
     * An explicit displayText takes precedence over the built one.
     */
    public final CharSequence getDisplayOrName(Context context, FormViewModel formItemViewModel) {
        String text = (String) displayText.getValue();
        if (!StringUtils.isEmpty(text)) {
            return text;
        }
        return buildDisplayText(context, formItemViewModel);
    }

    @Override
    public final MutableLiveData getName() {
        return name;
    }

    /**
     * Returns null for an empty name. A name shorter than maxWidth is padded like in
     * buildDisplayText ("B" at width 3 gives "AAB"), and any other name is returned unchanged.
     */
    public final CharSequence getTruncatedName(int maxWidth) {
        String value = (String) name.getValue();
        if (StringUtils.isEmpty(value)) {
            return null;
        }

        if (value.length() < maxWidth) {
            StringBuilder stringBuilder = new StringBuilder(maxWidth);
            char paddingChar = 0;
            if (StringUtils.isDigits(value)) {
                paddingChar = '0';
            } else if (LabelUtils.isLetters(value)) {
                paddingChar = 'A';
            }
            if (paddingChar != 0) {
                for (int i = 0; i < maxWidth - value.length(); i++) {
                    stringBuilder.append(paddingChar);
                }
            }
            return stringBuilder.append(value);
        }

        return value;
    }
}
