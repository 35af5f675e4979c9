package app.pigs;

import java.util.ArrayList;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.StringUtils;
import app.model.CustomerLocation;
import app.pig2.DatabaseTables;
import app.ui4.DrawerScreen;
import app.ui4.FormViewModel;
import app.ui4.LabelUtils;
import app.ui4.ToggleViewModel;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;


public class LabelListViewModel extends ViewModel {
    public final ObservableInt labelCount = new ObservableInt(0);
    public final MutableLiveData mode = new MutableLiveData(Integer.valueOf(1));
    public final ObservableArrayList groups = new ObservableArrayList();
    public final ObservableInt padMode = new ObservableInt(0);
    public final ObservableInt padSize = new ObservableInt(0);
    // The names the barn count stepper reads: the barn count and the number of barns already named.
    public final MutableLiveData count = mode;
    public final ObservableInt minCount = labelCount;
    public final MutableLiveData groupSelected = mode;
    public final ObservableInt groupCount = labelCount;
    public final ObservableArrayList labelList = groups;
    /** The group list under the name the room naming step's copy check reads. */
    public final ObservableArrayList rooms = groups;
    public CustomerLocation customer;
    public final FormViewModel labelOptions = new FormViewModel();
    public final DrawerScreen textOptions = new DrawerScreen();
    public final ToggleViewModel numberOptions = new ToggleViewModel();
    // The barn naming mode is padMode and the room naming mode padSize (0 numbers, 1 letters, 2 no
    // names), under the names the naming radio groups, name steppers and input forms use.
    public final ModeSetting namingMode = new ModeSetting(padMode);
    public final ModeSetting barnNaming = namingMode;
    public final ModeSetting barnInputSpec = namingMode;
    public final ModeSetting roomNamingMode = new ModeSetting(padSize);
    public final ModeSetting roomNaming = roomNamingMode;
    public final ModeSetting inputSpec = roomNamingMode;
    // The barn number stepper: the barn count, counted down no lower than one above the barns
    // already laid out.
    public final MutableLiveData barnNumber = mode;
    public final ModeSetting lastNumber = new ModeSetting(labelCount);
    // The naming options of barns and of rooms under the names the barn name review and the room
    // form read.
    public final FormViewModel barnNames = labelOptions;
    public final FormViewModel baseOptions = textOptions;
    // The barns, and the naming options of rooms and of pens, under the names the barn layout's
    // finished screen reads.
    public final ObservableArrayList barns = groups;
    public final DrawerScreen roomNames = textOptions;
    public final ToggleViewModel penNames = numberOptions;
    // The barn count (mode), the barns laid out (groups) and the barns' naming options under the
    // names the barn layout's finished screen binds: the barns still to lay out are the count
    // less the stored and the laid-out barns.
    public final MutableLiveData limit = mode;
    public final ObservableArrayList items = groups;
    public final FormViewModel form = labelOptions;

    /**
     * Skippable input is accepted; otherwise the label must be non-empty and all digits or all
     * letters. "12" and "B" pass, "B2" fails.
     */
    public static boolean isValidLabel(String str) {
        if (!StringUtils.isSkippable(str)) {
            char[] letters = LabelUtils.LETTERS;
            if (str == null || str.length() <= 0 || !StringUtils.isDigits(str) && !LabelUtils.isLetters(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares against the base text of the other entries of the same owner; the entry itself is
     * skipped by identity. Empty text is never a duplicate.
     */
    public static boolean isDuplicateLabel(LabelBuilder labelBuilder, String str) {
        if (!StringUtils.isEmpty(str)) {
            for (LabelBuilder labelBuilder2 : (Iterable<LabelBuilder>) labelBuilder.owner.entries) {
                if (labelBuilder2 != labelBuilder && str.equals(labelBuilder2.baseText.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final EntryListModel addLabel() {
        String str;
        String str2;
        EntryListModel lastGroup = lastGroup();
        String str3 = null;
        if (lastGroup == null) {
            str = null;
        } else {
            str = (String) lastGroup.name.getValue();
        }
        // With padMode 2 new groups get no name; otherwise the name follows the last group's name
        // via StringUtils.offsetLabel(1, ...), or stays null when there is no group or it has no
        // name.
        if (this.padMode.get() == 2) {
            EntryListModel entryListModel = new EntryListModel(null);
            this.groups.add(entryListModel);
            return entryListModel;
        }
        str2 = str != null ? StringUtils.offsetLabel(1, str) : str3;
        EntryListModel entryListModel2 = new EntryListModel(str2);
        this.groups.add(entryListModel2);
        return entryListModel2;
    }

    public final EntryListModel lastGroup() {
        ArrayList groupList = this.groups;
        if (groupList.isEmpty()) {
            return null;
        }
        return (EntryListModel) groupList.get(groupList.size() - 1);
    }

    public final LabelBuilder lastLabel() {
        EntryListModel lastGroup = lastGroup();
        if (lastGroup == null) {
            return null;
        }
        return lastGroup.getLastEntry();
    }

    /**
     * Requires at least one group, as lastGroup() returns null on an empty list. Returns the
     * second-to-last entry of the last group, else the last entry of the group before, else null.
     */
    public final LabelBuilder previousLabel() {
        EntryListModel lastGroup = lastGroup();
        if (lastGroup.entries.size() > 1) {
            ArrayList entryList = lastGroup.entries;
            return (LabelBuilder) entryList.get(entryList.size() - 2);
        }
        EntryListModel entryListModel = null;
        ArrayList groupList = this.groups;
        if (groupList.size() > 1) {
            entryListModel = (EntryListModel) groupList.get(groupList.size() - 2);
        }
        if (entryListModel != null) {
            return entryListModel.getLastEntry();
        }
        return null;
    }

    // The barn layout screens call the groups barns and the entries rooms: the barn being laid
    // out is the last group, its room the last entry.
    public final EntryListModel currentBarn() {
        return lastGroup();
    }

    public final EntryListModel getEntryList() {
        return lastGroup();
    }

    public final EntryListModel createBarn() {
        return addLabel();
    }

    public final EntryListModel createEntryList() {
        return addLabel();
    }

    public final LabelBuilder currentRoom() {
        return lastLabel();
    }

    public final LabelBuilder getSelectedLabel() {
        return lastLabel();
    }

    /** currentBarn, currentRoom and lastLabel under the names the barn layout's step commands call. */
    public final EntryListModel getCurrentBarn() {
        return lastGroup();
    }

    public final LabelBuilder getCurrentRoom() {
        return lastLabel();
    }

    public final LabelBuilder getLabelBuilder() {
        return lastLabel();
    }

    public final LabelBuilder previousRoom() {
        return previousLabel();
    }

    /**
     * Starts the next barn of the layout: the add-barn step that follows only creates a barn when
     * there is none, so another barn has to be added here (named after the last one, as addLabel
     * does).
     */
    public final void refresh() {
        addLabel();
    }

    /**
     * Group names are compared; the given group is skipped by identity and an empty name never
     * collides.
     */
    public final boolean isDuplicateInGroup(EntryListModel entryListModel, String str) {
        if (!StringUtils.isEmpty(str)) {
            for (EntryListModel entryListModel2 : (Iterable<EntryListModel>) this.groups) {
                if (entryListModel2 != entryListModel && str.equals(entryListModel2.name.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void loadCustomerLocation(CustomerLocation customerLocation) {
        QueryBuilder queryBuilder = DatabaseTables.BARNS;
        SqlFilter sqlFilter = new SqlFilter("customer_location_id");
        sqlFilter.equalToValue(customerLocation);
        // Counts the barns linked to this customer location.
        int count = queryBuilder.having(new SqlFilter[]{sqlFilter}).count(null);
        this.labelCount.set(count);
        LiveData modeLive = this.mode;
        Integer num = (Integer) modeLive.getValue();
        // mode is only raised, never lowered: mode 1 with 4 barns becomes 4, mode 6 stays 6. A
        // null mode with no barns becomes 1.
        if (num == null || num.intValue() < count) {
            ((MutableLiveData) modeLive).setValue(Integer.valueOf(count != 0 ? count : 1));
        }
    }
}
