/*
 * Public-field pig group summary carrying a parity range and a breed link; fields left unset stay
 * null.
 */
package app.api;

public final class PigGroupSummary extends BaseApiRequest {
    public String name;
    public String code;
    public Integer pigCount;
    public Integer capacity;

    // Fields the decoder fills.
    public String sex;
    public Integer minParity;
    public Integer maxParity;
    public String breedSyncId;
}
