/*
 * Lists scale readers built on NetworkScaleDevice entries that have no host, and hands the chosen
 * reader to the hosting ConnectScaleReaderActivity. onCreate builds one reader for each qualifying
 * factory in ScaleManager.readerFactories and wraps them in a DeviceAdapter. onCreateView binds
 * that adapter to the list, so onCreate must run first. A click stores the picked reader in the
 * activity's static connectedScale field and navigates to a ConnectScaleReaderFragment.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.DeviceAdapter;
import app.helpers.AppHelper;
import devices.scale.NetworkScaleDevice;
import eu.renrinex.android.ConnectScaleReaderActivity;
import scale.reader.ConfiguredScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;
import scale.reader.ScaleReaderFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class WifiScaleListFragment extends SyncAwareFragment implements AdapterView.OnItemClickListener {
    public DeviceAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppHelper.requestBluetoothEnable(this, false);
        Context context = getContext();
        ArrayList arrayList = new ArrayList();
        Iterator it = ScaleManager.readerFactories.values().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ScaleReaderFactory scaleReaderFactory = (ScaleReaderFactory) it.next();
            // Factories of type "AllFlexMBDCScale" are skipped, and of the rest only those that
            // report priority 1 get a reader; any other priority is left out.
            if (scaleReaderFactory.getType().equals("AllFlexMBDCScale")) {
                continue;
            }
            if (scaleReaderFactory.getPriority() == 1) {
                // Each reader gets its own device named "Wifi" with the factory's type, and its
                // hostname (null) and port (0) are set again explicitly after construction.
                NetworkScaleDevice device = new NetworkScaleDevice("Wifi", scaleReaderFactory.getType(), null, Boolean.FALSE, Boolean.FALSE);
                device.hostname = null;
                device.port = 0;
                arrayList.add(scaleReaderFactory.createReader(context, device));
            }
        }
        // An empty list is allowed, and the list view then shows the TextView set as its empty
        // view in onCreateView.
        this.adapter = new DeviceAdapter(requireContext(), arrayList, 2);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131493268, viewGroup, false);
        ListView listView = (ListView) inflate.findViewById(16908298);
        TextView textView = (TextView) inflate.findViewById(16908292);
        textView.setText(2131887469);
        listView.setEmptyView(textView);
        listView.setAdapter(this.adapter);
        // The fragment handles clicks itself through onItemClick and also serves as the context
        // menu listener.
        listView.setOnItemClickListener(this);
        listView.setOnCreateContextMenuListener(this);
        return inflate;
    }

    /**
     * The click is ignored when getActivity() returns null or the item is null. The host must be a
     * ConnectScaleReaderActivity, or the cast throws.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ConnectScaleReaderActivity host = (ConnectScaleReaderActivity) getActivity();
        if (host != null) {
            // The item at the clicked position is read straight from the adapter's items list and
            // then treated as a ScaleReader.
            ScaleReader scaleReader = (ConfiguredScaleReader) this.adapter.items.get(position);
            ConnectScaleReaderActivity connectScaleReaderActivity = (ConnectScaleReaderActivity) host;
            if (scaleReader != null) {
                // The icon view may be absent from the activity's layout, and in that case only
                // the icon update is skipped.
                ImageView imageView = (ImageView) connectScaleReaderActivity.findViewById(2131297860);
                if (imageView != null) {
                    imageView.setImageDrawable(scaleReader.getIcon(connectScaleReaderActivity));
                }
                // The choice is kept in the static connectedScale field before navigating, since
                // the new ConnectScaleReaderFragment is created with no arguments.
                ConnectScaleReaderActivity.connectedScale = scaleReader;
                connectScaleReaderActivity.navigateToFragment(2131297188, new ConnectScaleReaderFragment(), "configureWifiReader", 6);
            }
        }
    }
}
