package app.api;

import java.util.Date;

/**
 * Plain field holder. ADAPTER is one static instance shared by all records.
 */
public final class TimestampedRecord extends BaseApiRequest {
  public static final ApiModelDecoder ADAPTER = new ApiModelDecoder(11);

  public String code;
  public String name;
  public Date createdAt;
  public Date updatedAt;
}
