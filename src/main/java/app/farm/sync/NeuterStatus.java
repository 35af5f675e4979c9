package app.farm.sync;

/** A pig's neuter state as sent in a correction's "neuter_type". */
public enum NeuterStatus {
    NOT_NEUTERED("not_neutered"),
    PARTIALLY_NEUTERED("partially_neutered"),
    FULLY_NEUTERED("fully_neutered");

    public final String value;

    NeuterStatus(String value) {
        this.value = value;
    }
}
