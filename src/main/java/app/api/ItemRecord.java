package app.api;

import java.util.Date;

import app.dispatch.MultiPurposeHelper;

/**
 * Plain field holder. ADAPTER is one static instance shared by all records.
 */
public final class ItemRecord extends BaseApiRequest {
  public static final MultiPurposeHelper ADAPTER = new MultiPurposeHelper(20);

  public String id;
  public String name;
  public String code;
  public String unit;
  public String translation;
  public Date createdAt;
  public Date updatedAt;
}
