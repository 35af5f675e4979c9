package app.api;

import java.util.Date;

/**
 * A vaccination session of GET /api/v2/vaccination_sessions, as ApiModelDecoder case 11 fills it:
 * id, entry type, finish and update times.
 */
public final class TimestampedRecord extends BaseApiRequest {
  public static final ApiModelDecoder ADAPTER = new ApiModelDecoder(11);
  public static final ApiModelDecoder FACTORY = ADAPTER;

  public String id;
  public String entryType;
  public Date finishedAt;
  public Date updatedAt;
}
