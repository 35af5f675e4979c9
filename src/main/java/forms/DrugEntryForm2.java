package forms;

import androidx.databinding.ObservableField;

/**
 * The drug being created or picked on the drug screens (the shared form of CreateDrugFragment and
 * DrugListFragment): its id once chosen, its government registration code, name, dosage and unit,
 * administration route, batch number, withdrawal period and a remark. Every field starts empty.
 */
public final class DrugEntryForm2 {
    public final ObservableField<Long> drugId = new ObservableField<>();
    public final ObservableField<String> registrationCode = new ObservableField<>();
    public final ObservableField<String> drugName = new ObservableField<>();
    public final ObservableField<String> dosage = new ObservableField<>();
    public final ObservableField<String> dosageUnit = new ObservableField<>();
    public final ObservableField<String> administrationRoute = new ObservableField<>();
    public final ObservableField<String> remark = new ObservableField<>();
    public final ObservableField<String> batchNumber = new ObservableField<>();
    public final ObservableField<Integer> withdrawalPeriod = new ObservableField<>();
}
