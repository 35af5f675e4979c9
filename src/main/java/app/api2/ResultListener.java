/*
 * Callback contract that receives one ResultInfo through onResult.
 */
package app.api2;

import common.ResultInfo;

public interface ResultListener {
    void onResult(ResultInfo result);
}
