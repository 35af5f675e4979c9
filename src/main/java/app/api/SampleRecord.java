package app.api;

import java.util.Date;

/**
 * Plain field holder. count is boxed, so an absent value stays null.
 */
public final class SampleRecord extends BaseApiRequest {
  public static final ApiModelDecoder ADAPTER = new ApiModelDecoder(12);

  public String id;
  public String code;
  public Integer count;
  public String description;
  public String category;
  public String unit;
  public Date createdAt;
  public String source;
  public String note;
  public String label;
}
