/*
 * Lists the pig event kinds with the snake_case name each one carries, for example PigWeaned with
 * pig_weaned.
 */
package app.ui4;

public enum PigEventType {
    PigBorn("pig_born"),
    PigStillborn("pig_stillborn"),
    PigAdopted("pig_adopted"),
    PigWeaned("pig_weaned"),
    PigDied("pig_died"),
    PigSlaughtered("pig_slaughtered"),
    PigEarTagChanged("pig_ear_tag_changed"),
    PigCodeChanged("pig_code_changed"),
    PigObservationStarted("pig_observation_started"),
    PigObservationFinished("pig_observation_finished"),
    PigTreatmentStarted("pig_treatment_started"),
    PigTreatmentFinished("pig_treatment_finished"),
    DrugAdministered("drug_administered"),
    PigMoved("pig_moved"),
    PigAdded("pig_added"),
    PigImported("pig_imported"),
    PigReceived("pig_received"),
    PigSent("pig_sent"),
    SowInseminated("sow_inseminated"),
    MotherInseminated("mother_inseminated"),
    BoarMated("boar_mated"),
    NoteAdded("note_added"),
    SowFarrowed("sow_farrowed"),
    SowWeaned("sow_weaned"),
    SowAdopted("sow_adopted"),
    InseminationPostponed("insemination_postponed"),
    PigSampleTaken("pig_sample_taken"),
    ;

    public final String wireName;

    PigEventType(String wireName) {
        this.wireName = wireName;
    }

    /**
     * Returns wireName rather than the constant name, so concatenation or String.valueOf yields
     * pig_weaned and not PigWeaned; valueOf still expects the constant name.
     */
    @Override
    public final String toString() {
        return wireName;
    }
}
