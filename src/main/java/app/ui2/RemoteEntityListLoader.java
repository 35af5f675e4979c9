/*
 * Fetches from the API a list of records for one locally stored entity. The local row id is first
 * mapped to its server syncId by a database query. Kind 0 looks in customer locations and requests
 * that location's active withdrawal periods; any other kind looks in transports and requests
 * recent treatments. The response is read as a JSON array, and each element is parsed with
 * PigRecord.JSON_PARSER into an ArrayList in array order. When no syncId is found, the error
 * callback receives an IllegalArgumentException and execute returns null.
 */
package app.ui2;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.ApiModelDecoder;
import app.api.BaseApiRequest;
import app.api.Batch;
import app.api.JsonRecordParser;
import app.api.PigRecord;
import app.api.Transport;
import app.auth.SupportMessage;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.ApiToken;
import app.pig2.DatabaseTables;
import app.ui4.ApiCallable;
import app.ui4.ErrorCallback;
import app.ui4.SuccessCallback;
import app.http.DeviceSet;
import io.sentry.android.core.G_2;
import app.json.ResponseParser;
import okhttp3.HttpUrl;

public final class RemoteEntityListLoader extends ApiCallable {
    public final int kind;
    /**
     * Local _id of a row in customer locations or in transports, depending on kind.
     */
    public final long entityId;

    public RemoteEntityListLoader(Context context, long entityId, SuccessCallback successCallback, ErrorCallback errorCallback, int kind) {
        super(context, successCallback, errorCallback);
        this.kind = kind;
        this.entityId = entityId;
    }

    @Override // app.ui4.ApiCallable
    public final Object execute(ApiToken apiToken) throws IOException, JSONException {
        JSONArray array;
        JsonRecordParser jsonRecordParser = PigRecord.JSON_PARSER;
        // Stays null when the lookup fails, so the result is null in that case.
        ArrayList arrayList = null;
        switch (this.kind) {
            case 0:
                long locationId = this.entityId;
                QueryBuilder queryBuilderCustomerLocations = DatabaseTables.CUSTOMER_LOCATIONS;
                SqlFilter item = new SqlFilter("_id");
                item.equalToValue(locationId);
                // Reads the syncId column of the row whose _id equals locationId; it yields null
                // when there is no such row.
                String strScalarString = queryBuilderCustomerLocations.having(new SqlFilter[]{item}).scalarString("syncId");
                if (strScalarString == null) {
                    // The failure goes to the callback instead of being thrown. With no callback
                    // set, it is silent apart from the null result.
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Customer location " + locationId + " cannot be found");
                    ErrorCallback errorCallback = this.errorCallback;
                    if (errorCallback != null) {
                        errorCallback.onError(illegalArgumentException);
                    }
                } else {
                    SupportMessage token = apiToken.getToken();
                    G_2 factory = Batch.FACTORY;
                    HttpUrl.Builder apiRequest = BaseApiRequest.buildUrl("/api/v2", "locations");
                    // OkHttp's addPathSegment percent-encodes the segment, so characters such as a
                    // slash in syncId stay inside one segment.
                    apiRequest.addPathSegment(strScalarString);
                    apiRequest.addPathSegment("active_withdrawal_periods");
                    DeviceSet deviceSetBuildHeaders = BaseApiRequest.buildHeaders(apiRequest.build(), token);
                    // The request must be executed before readArray can read its response.
                    deviceSetBuildHeaders.execute();
                    array = ResponseParser.readArray(deviceSetBuildHeaders);
                    int length = array.length();
                    // Presized to the array length; a JSON array of length 0 yields an empty list
                    // rather than null.
                    arrayList = new ArrayList(length);
                    for (int index = 0; index < length; index++) {
                        arrayList.add(jsonRecordParser.parse(array.getJSONObject(index)));
                    }
                }
                return arrayList;
            // Covers kind 1 and any other value besides 0.
            default:
                long transportId = this.entityId;
                QueryBuilder queryBuilderTransports = DatabaseTables.TRANSPORTS;
                SqlFilter item2 = new SqlFilter("_id");
                item2.equalToValue(transportId);
                // Same lookup as for locations, but in the transports table; null means no row was
                // found for transportId.
                String strScalarString2 = queryBuilderTransports.having(new SqlFilter[]{item2}).scalarString("syncId");
                if (strScalarString2 == null) {
                    IllegalArgumentException illegalArgumentException2 = new IllegalArgumentException("Transport " + transportId + " cannot be found");
                    ErrorCallback errorCallback2 = this.errorCallback;
                    if (errorCallback2 != null) {
                        errorCallback2.onError(illegalArgumentException2);
                    }
                } else {
                    SupportMessage token2 = apiToken.getToken();
                    ApiModelDecoder factory2 = Transport.FACTORY;
                    HttpUrl.Builder apiRequest2 = BaseApiRequest.buildUrl("/api/v2", "transports");
                    apiRequest2.addPathSegment(strScalarString2);
                    // The other path segment selects the transport's recent treatments.
                    apiRequest2.addPathSegment("recent_treatments");
                    DeviceSet deviceSetBuildHeaders2 = BaseApiRequest.buildHeaders(apiRequest2.build(), token2);
                    deviceSetBuildHeaders2.execute();
                    array = ResponseParser.readArray(deviceSetBuildHeaders2);
                    int length2 = array.length();
                    arrayList = new ArrayList(length2);
                    for (int index = 0; index < length2; index++) {
                        // Transports' treatments are also parsed with PigRecord.JSON_PARSER.
                        arrayList.add(jsonRecordParser.parse(array.getJSONObject(index)));
                    }
                }
                return arrayList;
        }
    }
}
