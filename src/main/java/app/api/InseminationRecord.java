/*
 * Insemination record written as JSON by toJson. Some keys are sent only together with a trigger
 * field. The sire is either the ejaculate or the boar, the pregnancy check time goes with the
 * success flag, and the unsuccessful remark goes with its status.
 */
package app.api;

import java.util.Date;

import org.json.JSONObject;

import app.farm.util.JsonHelpers;
import app.json.JsonConvertible;

public final class InseminationRecord extends BaseApiRequest implements JsonConvertible {
  public static final JsonRecordParser ADAPTER = new JsonRecordParser(9);

  public String id;
  public String type;
  public String sowId;
  public String breedId;
  public String ejaculateId;
  public String semenBarcode;
  public Date inseminatedOn;
  public Boolean successful;
  public String unsuccessfulStatus;
  public String unsuccessfulRemark;
  public Date pregnancyCheckedAt;
  public Date litterBornOn;
  public Date abortedAt;
  public String abortionRemark;
  public String boarId;
  public Date confirmedAt;
  public Date createdAt;

  public boolean inseminated;
  public String breedName;
  public String aiBoarCode;

  @Override
  public JSONObject toJson() {
    final JSONObject r = new JSONObject();

    JsonHelpers.putValue(r, "type", type);
    JsonHelpers.putValue(r, "sow_id", sowId);
    JsonHelpers.putValue(r, "breed_id", breedId);
    // An ejaculate id takes precedence: boar_id is sent only when ejaculateId is null, so when
    // both are set the boar is dropped.
    if (ejaculateId != null) {
      JsonHelpers.putValue(r, "ejaculate_id", ejaculateId);
    } else {
      JsonHelpers.putValue(r, "boar_id", boarId);
    }
    if (aiBoarCode != null) {
      JsonHelpers.putValue(r, "ai_boar_code", aiBoarCode);
    }
    JsonHelpers.putValue(r, "semen_barcode", semenBarcode);
    JsonHelpers.putDate(r, "inseminated_on", inseminatedOn);

    if (litterBornOn != null) {
      JsonHelpers.putDate(r, "litter_born_on", litterBornOn);
    }

    // A null success flag leaves out both the flag and the pregnancy check time.
    if (successful != null) {
      JsonHelpers.putValue(r, "successful", successful);
      JsonHelpers.putDateTime(r, "pregnancy_checked_at", pregnancyCheckedAt);
    }

    JsonHelpers.putDateTime(r, "created_at", createdAt);
    JsonHelpers.putDate(r, "aborted_at", abortedAt);
    JsonHelpers.putValue(r, "abortion_remark", abortionRemark);

    // Without a status, neither the status nor the remark is sent.
    if (unsuccessfulStatus != null) {
      JsonHelpers.putValue(r, "unsuccessful_status", unsuccessfulStatus);
      JsonHelpers.putValue(r, "unsuccessful_remark", unsuccessfulRemark);
    }

    return r;
  }
}
