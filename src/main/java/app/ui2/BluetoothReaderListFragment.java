package app.ui2;

/**
 * The add-reader scan list under the name ConnectRFIDReaderActivity opens it by when there is at
 * most one reader (or in quick-add): the same screen as AddReaderFragment.
 */
public class BluetoothReaderListFragment extends AddReaderFragment {
}
