/*
 * Data holder for one measurement: count, validity, unit and boxed value, plus drug id and
 * quantity prefill. It has no decoder of its own.
 */
package app.api;

public final class Measurement
        extends BaseApiRequest {
    public int count;
    public boolean valid;
    public String unit;
    public Float value;

    public Measurement() {
    }

    // Fields the decoder fills.
    public int position;
    public boolean optional;
    public String drugId;
    public Float quantityPrefill;
}
