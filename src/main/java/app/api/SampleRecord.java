package app.api;

import java.util.Date;

/**
 * A device of a vaccination session (GET /api/v2/vaccination_session_devices), as ApiModelDecoder
 * case 12 fills it: the session and user references, the device description and its shot count.
 */
public final class SampleRecord extends BaseApiRequest {
  public static final ApiModelDecoder ADAPTER = new ApiModelDecoder(12);
  public static final ApiModelDecoder FACTORY = ADAPTER;

  public String id;
  public Date updatedAt;
  public String sessionId;
  public String userId;
  public String userName;
  public String deviceType;
  public String model;
  public String serialNumber;
  public String firmwareVersion;
  public Integer administeredShots;
}
