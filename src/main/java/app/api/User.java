package app.api;

/**
 * The employee record of the API (login reply "api_token.user", GET /api/v2/employees/{id}
 * "employee"), decoded by ApiModelDecoder case 10.
 */
public final class User {
    public static final ApiModelDecoder FACTORY = new ApiModelDecoder(10);

    public String id;
    public String firstName;
    public String lastName;
    public String email;
    public String authorizationContext;
    public String unitOfMeasurement;
    public String role;
    public java.util.Date updatedAt;
    public String timeZoneId;
}
