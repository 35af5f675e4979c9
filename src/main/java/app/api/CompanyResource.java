/*
 * Public-field company record paired with a shared CompanyResourceDecoder instance; it has no
 * behaviour, and reference fields left unset stay null.
 */
package app.api;



import java.util.Date;

public final class CompanyResource extends BaseApiRequest {
    public static final CompanyResourceDecoder DECODER = new CompanyResourceDecoder();

    public String companyId;
    public String code;
    public String name;
    public Date createdAt;
    public Date updatedAt;

    // Fields the decoder fills.
    public String syncId;
    public String customerLocationSyncId;
    public Date archivedAt;
    public Date syncVersion;
}
