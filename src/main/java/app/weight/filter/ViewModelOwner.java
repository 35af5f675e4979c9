/*
 * Lets a ScanCallback supply the DeviceSyncViewModel that RfidReaderController.onCreate binds.
 */
package app.weight.filter;

import app.pigs.DeviceSyncViewModel;

public interface ViewModelOwner {
    DeviceSyncViewModel getViewModel();
}
