package app.livestock;

/**
 * The kinds of work lists (see WorkItem.worklistType). The order is the one the work list screen switches on by
 * ordinal: the treatments first, then the reproduction cycle from insemination to weaning, then heat registration
 * and survey forms. The key is the work list type a postponement is stored and sent with ("worklist_type").
 */
public enum ActionType {
    ActiveTreatments("active_treatments"),
    PrecautionaryTreatments("precautionary_treatments"),
    Insemination("insemination"),
    RepeatInsemination("repeat_insemination"),
    PregnancyChecks("pregnancy_checks"),
    MoveToFarrowing("move_to_farrowing"),
    Farrowing("farrowing"),
    Weaning("weaning"),
    HeatRegistration("heat_registration"),
    SurveyForms("survey_forms");

    public final String key;

    ActionType(String key) {
        this.key = key;
    }
}
