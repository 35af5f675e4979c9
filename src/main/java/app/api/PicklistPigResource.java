package app.api;

/**
 * The pigs of a picklist as GET /api/v2/picklists/{id}/pigs lists them ("picklist_pigs"); each
 * item decodes into a PigStatusRecord.
 */
public final class PicklistPigResource {
    public static final ApiModelDecoder FACTORY = new ApiModelDecoder(16);

    private PicklistPigResource() {
    }
}
