/*
 * Models a saturating growth curve: predict(x) returns offset + capacity * (1 - e^(-rate *
 * x^exponent)), rounded to the nearest int. Three preset curves supply the parameters.
 */
package app.ui4;

public final class GrowthCurve {
    public static final GrowthCurve DEFAULT_CURVE;
    public static final GrowthCurve HIGH_CURVE;
    public static final GrowthCurve LOW_CURVE;
    public final int capacity;
    public final double exponent;
    public final int offset;
    public final double rate;

    static {
        DEFAULT_CURVE = new GrowthCurve(900, 325000, 0.00012d, 1.522d, 48);
        HIGH_CURVE = new GrowthCurve(2250, 440000, 9.799999999999998e-05d, 1.7d, 48);
        LOW_CURVE = new GrowthCurve(750, 165000, 6.3e-05d, 1.7d, 48);
    }

    public GrowthCurve(int i8, int i10, double d7, double d10, int i11) {
        // Bits 1, 2, 4 and 8 of the last argument replace offset, capacity, rate and exponent with
        // defaults. The presets pass 48, which sets none of those bits, so their given values are
        // kept.
        i8 = (i11 & 1) != 0 ? 1500 : i8;
        i10 = (i11 & 2) != 0 ? 275000 : i10;
        d7 = (i11 & 4) != 0 ? 7e-5d : d7;
        d10 = (i11 & 8) != 0 ? 1.7d : d10;
        this.offset = i8;
        this.capacity = i10;
        this.rate = d7;
        this.exponent = d10;
    }

    public final int predict(int i8) {
        double d7 = this.capacity;
        double d10 = (int) 1;
        // -exp(log(rate)) equals -rate for any positive rate.
        double d11 = -Math.exp(Math.log(this.rate));
        double d12 = i8;
        double d13 = this.exponent;
        double exp = (d10 - Math.exp(Math.pow(d12, d13) * d11)) * d7;
        double d14 = -Math.exp(Math.log(this.rate));
        // The power-times-zero term adds nothing. With DEFAULT_CURVE, predict(0) gives 1 - e^0 =
        // 0, so the result is just the offset 900.
        return (int) Math.round((Math.pow(d10 - Math.exp(Math.pow(d12, d13) * d14), 0.0d) * 0.0d) + exp + this.offset);
    }
}
