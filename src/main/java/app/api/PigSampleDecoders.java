package app.api;

/**
 * The decoder of GET /api/v2/pig_samples items: ApiModelDecoder's pig sample branch (the kinds it
 * has no own case for), which gives PigTypeRecord objects.
 */
public final class PigSampleDecoders {
    public static final ApiModelDecoder DECODER = new ApiModelDecoder(18);

    private PigSampleDecoders() {
    }
}
