package app.pigs;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.core.ApplicatorFilter;
import app.farm.util.StringUtils;
import app.ui4.DrawerScreen;
import app.ui4.LabelUtils;
import app.ui4.ToggleViewModel;


import java.text.NumberFormat;
import java.util.Locale;
import androidx.databinding.ObservableBoolean;

/**
 * One label entry of an EntryListModel; numbering starts from startValue, initially "1".
 */
public final class LabelBuilder implements LabeledItem {
    public final MutableLiveData baseText = new MutableLiveData();
    public final MutableLiveData prefixText = new MutableLiveData();
    public final MutableLiveData labelValue = new MutableLiveData();
    public final MutableLiveData numberLive = new MutableLiveData();
    public final MutableLiveData indexLive = new MutableLiveData();
    public final MutableLiveData startValue = new MutableLiveData();
    public final MutableLiveData suffixLive = new MutableLiveData();
    public final ObservableBoolean enabledFlag = new ObservableBoolean(false);
    /** indexLive under the name the barn layout screens read: the number of pens. */
    public final MutableLiveData penCount = indexLive;
    /** startValue under the name the barn layout screens read: the name of the first pen. */
    public final MutableLiveData penBaseName = startValue;
    /** prefixText under the name the barn layout's save reads: the room type ("farrowing", "nursery"...). */
    public final MutableLiveData roomType = prefixText;
    /** prefixText under the names the room form and room row read: the room type, shown by its name. */
    public final MutableLiveData textLive = prefixText;
    public final MutableLiveData title = prefixText;
    /** startValue under the name the room form reads: the first pen's name, typed in its name field. */
    public final MutableLiveData hintLive = startValue;
    /** suffixLive under the name the room form reads: the number typed in its quantity field. */
    public final MutableLiveData maxCountLive = suffixLive;
    /** suffixLive under the name the barn layout's save reads: the capacity of each of the room's pens. */
    public final MutableLiveData penCapacity = suffixLive;
    /** numberLive under the name the barn layout's save reads: the capacity of a room without pens. */
    public final MutableLiveData capacity = numberLive;
    /** baseText and prefixText under the names the barn layout's finished screens read: the room's name and type. */
    public final MutableLiveData name = baseText;
    public final MutableLiveData type = prefixText;
    /** indexLive under the name the barn layout's finished screen sums: the room's pen count. */
    public final MutableLiveData count = indexLive;
    public final EntryListModel owner;

    public LabelBuilder(EntryListModel entryListModel, String str) {
        this.owner = entryListModel;
        this.baseText.setValue(str);
        this.startValue.setValue("1");
    }

    @Override
    public final MutableLiveData getName() {
        return this.baseText;
    }

    @Override
    public final MutableLiveData getValue() {
        return this.labelValue;
    }

    public final StringBuilder buildLabel(Context context, DrawerScreen drawerScreen) {
        String str;
        StringBuilder sb = new StringBuilder();
        // With the separator option off, "." is used; with it on but unset, parts are joined with
        // nothing.
        if (drawerScreen.isVisible.get()) {
            str = (String) drawerScreen.hintText.getValue();
            if (str == null) {
                str = "";
            }
        } else {
            str = ".";
        }
        if (drawerScreen.isBusy.get()) {
            String str2 = (String) this.prefixText.getValue();
            // A missing prefix is written as "?".
            sb.append(str2 == null ? "?" : LabelUtils.penTypeName(context, str2, drawerScreen));
            sb.append(str);
        }
        if (drawerScreen.pageHeader.get()) {
            Integer num = (Integer) drawerScreen.pageIndex.getValue();
            if (num == null) {
                num = 0;
            }
            sb.append(this.owner.getTruncatedName(num.intValue()));
            sb.append(str);
        }
        return sb.append(padBaseText(drawerScreen.spacing.get()));
    }

    public final CharSequence formatLabel(Context context, DrawerScreen drawerScreen) {
        // A non-empty labelValue overrides the built label entirely.
        CharSequence charSequence = (String) this.labelValue.getValue();
        if (!StringUtils.isEmpty(charSequence)) {
            return charSequence;
        }
        return buildLabel(context, drawerScreen);
    }

    public final StringBuilder buildNumberedLabel(Context context, int index, ToggleViewModel toggleViewModel) {
        String str;
        int width;
        char padChar;
        StringBuilder sb = new StringBuilder();
        if (toggleViewModel.isVisible.get()) {
            str = (String) toggleViewModel.hintText.getValue();
            if (str == null) {
                str = "";
            }
        } else {
            str = ".";
        }
        if (toggleViewModel.isBusy.get()) {
            String str3 = (String) this.prefixText.getValue();
            sb.append(str3 == null ? "?" : LabelUtils.penTypeName(context, str3, toggleViewModel));
            sb.append(str);
        }
        if (toggleViewModel.pageHeader.get()) {
            Integer num = (Integer) toggleViewModel.pageIndex.getValue();
            if (num == null) {
                num = 0;
            }
            sb.append(this.owner.getTruncatedName(num.intValue()));
            sb.append(str);
        }
        // Parts are appended in fixed order: prefix, number, base text, then the index.
        if (toggleViewModel.isEditable.get()) {
            Integer num2 = (Integer) toggleViewModel.mode.getValue();
            if (num2 == null) {
                num2 = 0;
            }
            sb.append(padBaseText(num2.intValue()));
            sb.append(str);
        }
        int padIndex = 0;
        String formatNumber = formatNumber(index);
        if (formatNumber != null) {
            int padWidth = toggleViewModel.spacing.get();
            // Padding only widens. Digits pad with '0', letters with 'a' or 'A' following the
            // first letter's case, anything else stays unpadded. Example: startValue "7", index 2,
            // width 3 gives "009".
            if (formatNumber.length() < padWidth) {
                if (StringUtils.isDigits(formatNumber)) {
                    padChar = '0';
                } else if (LabelUtils.isLetters(formatNumber)) {
                    if (Character.isLowerCase(formatNumber.charAt(0))) {
                        padChar = 'a';
                    } else {
                        padChar = 'A';
                    }
                } else {
                    padChar = 0;
                }
                if (padChar != 0) {
                    int length = padWidth - formatNumber.length();
                    while (padIndex < length) {
                        sb.append(padChar);
                        padIndex++;
                    }
                }
            }
            return sb.append(formatNumber);
        }
        // Without a startValue, index + 1 is zero-padded to the digit count of indexLive:
        // indexLive 250 and index 4 give "005".
        Integer num3 = (Integer) this.indexLive.getValue();
        if (num3 == null) {
            width = 0;
        } else {
            width = ((int) Math.log10(num3.intValue())) + 1;
        }
        return sb.append(String.format(Locale.getDefault(), ApplicatorFilter.buildPattern("%0", width, "d"), Integer.valueOf(index + 1)));
    }

    /** previousLabel under the name the finished screens read: the name of the room's last pen. */
    public final String lastPenName() {
        return previousLabel();
    }

    /**
     * Finishes this room and starts the barn's next one (createNewEntry: it follows this room's
     * name, type, capacities and pen numbering), which the add-room step then edits, as it only
     * starts a room itself when there is none.
     */
    public final void finish() {
        this.owner.createNewEntry();
    }

    public final String previousLabel() {
        Integer num = (Integer) this.indexLive.getValue();
        if (num != null) {
            // The offset is indexLive - 1 from startValue; null when indexLive is unset.
            return formatNumber(num.intValue() - 1);
        }
        return null;
    }

    /**
     * Returns null for empty base text and the text unchanged when it already fills length.
     * Letters always pad with 'A', unlike buildNumberedLabel. Example: "7" with length 3 gives
     * "007".
     */
    public final CharSequence padBaseText(int length) {
        int padChar;
        String str = (String) this.baseText.getValue();
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        if (str.length() >= length) {
            return str;
        }
        StringBuilder sb = new StringBuilder(length);
        if (StringUtils.isDigits(str)) {
            padChar = 48;
        } else if (LabelUtils.isLetters(str)) {
            padChar = 65;
        } else {
            padChar = 0;
        }
        if (padChar != 0) {
            for (int j = 0; j < length - str.length(); j++) {
                sb.append((char) padChar);
            }
        }
        return sb.append(str);
    }

    public final String formatNumber(int offset) {
        String str = (String) this.startValue.getValue();
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        // Offset 0 returns startValue verbatim, so leading zeros survive only here: "007" with
        // offset 1 gives "8".
        if (offset == 0) {
            return str;
        }
        try {
            // The sum is written as plain digits with no grouping separator, so it still
            // passes the digits check used for padding.
            return String.valueOf(Integer.parseInt(str) + offset);
        } catch (NumberFormatException unused) {
            // Non-numeric start values, such as letters, are stepped by StringUtils.offsetLabel.
            return StringUtils.offsetLabel(offset, str);
        }
    }
}
