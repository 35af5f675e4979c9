/*
 * Runs a camera barcode-scanning screen. After the content view is built it checks the camera
 * permission and, once the permission is held, binds a lifecycle camera controller to the preview
 * and sends analysis frames to a BarcodeFrameAnalyzer on the main executor. Each camera start
 * creates a CameraScanSession whose listener list scanListener joins, and onDestroy marks that
 * session closed and closes its detector. A chosen barcode goes back to the calling activity as an
 * OK result with the barcode string and any return extras the caller supplied. setupViews has to
 * run before startCamera, because startCamera reads the preview view that setupViews stores.
 */
package app.screen;


import app.ui.binding.CameraScannerBinding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.LinearLayoutManager;

import eu.renrinex.android.view.CameraPreviewOverlay;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.internal.Ref;
import eu.renrinex.android.R;

/**
 * Subclasses supply onBarcodesScanned. The default onBarcodeScanned returns the scanned barcode to the
 * caller and closes the screen.
 */
public abstract class BarcodeScanActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Only index 0 is ever read, so the camera permission is the only one checked or requested.
     */
    public static final String[] REQUIRED_PERMISSIONS = {"android.permission.CAMERA"};
    /**
     * Assigned only in startCamera, so it stays null when the camera never started, for example
     * after the permission was refused.
     */
    public CameraScanSession cameraSession;
    /**
     * Assigned in setupViews; startCamera throws an uninitialized-property exception if this is
     * still null.
     */
    public PreviewView cameraPreview;
    public CameraPreviewOverlay cameraOverlay;
    /**
     * Box overlay that setupViews adds to cameraOverlay.
     */
    public BarcodeBoxOverlay overlayListener;
    public final LinkedHashMap pendingResults = new LinkedHashMap<>();
    /**
     * Built once per activity and added to the listener list of every session that startCamera
     * creates.
     */
    public final ScanResultListener scanListener = new ScanResultListener(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CameraScanSession includedLayouts = this.cameraSession;
        // The null check covers a screen that closes before the camera started; otherwise the
        // session is flagged closed before its detector is released.
        if (includedLayouts != null) {
            ((AtomicBoolean) includedLayouts.closed).set(true);
            includedLayouts.detector.close();
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        String[] strArr = REQUIRED_PERMISSIONS;
        // A result of 0 means the permission is granted. Otherwise the permission is requested
        // with request code 10, which onRequestPermissionsResult looks for.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getBaseContext(), strArr[0]) == 0) {
            startCamera();
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(this, strArr, 10);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Results for other request codes go to the default handling untouched.
        if (requestCode != 10) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Checks the permission again instead of reading grantResults, so the camera starts
        // whenever the permission is now held.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getBaseContext(), REQUIRED_PERMISSIONS[0]) == 0) {
            startCamera();
            return;
        }
        // Without the permission a short toast is shown and the screen closes without setting a
        // result.
        Toast.makeText(this, 2131888225, 0).show();
        finish();
    }

    /**
     * The default keeps only the barcode string of the ScanHistory entry and drops its timestamps.
     */
    public void onBarcodeScanned(ScanHistory scanHistory) {
        Intrinsics.checkNotNullParameter(scanHistory, "barcode");
        finishWithBarcode(scanHistory.barcode);
    }

    public final void finishWithBarcode(String barcodeData) {
        Intrinsics.checkNotNullParameter(barcodeData, "barcodeData");
        Intent intent = new Intent().putExtra("nl.leeo.extra.BARCODE_DATA", barcodeData);
        Intrinsics.checkNotNullExpressionValue(intent, "apply(...)");
        // A bundle the caller put in the return-extras slot of the launching intent is copied into
        // the result unchanged; when there is none, the result carries only the barcode.
        Bundle bundleExtra = getIntent().getBundleExtra("nl.leeo.extra.RETURN_EXTRAS");
        if (bundleExtra != null) {
            intent.putExtra("nl.leeo.extra.RETURN_EXTRAS", bundleExtra);
        }
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }

    public final CameraScannerBinding setupViews() {
        // Because the check is attempts > 3, setContentView runs at most five times: failures with
        // attempts at 0, 1, 2 and 3 loop again, and the fifth failure rethrows the
        // NullPointerException.
        int attempts = 0;
        while (true) {
            ViewDataBinding binding;
            // Setting the content view is retried a few times when it fails with a NullPointerException
            try {
                binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_barcode);
                Intrinsics.checkNotNullExpressionValue(binding, "setContentView(...)");
            } catch (NullPointerException e) {
                if (attempts > 3) {
                    throw e;
                }
                attempts++;
                continue;
            }
            // The generated binding for this layout is cast to CameraScannerBinding, and its list
            // gets a vertical LinearLayoutManager.
            CameraScannerBinding cameraScannerBinding = (CameraScannerBinding) binding;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            cameraScannerBinding.listView.setLayoutManager(linearLayoutManager);
            PreviewView previewView = cameraScannerBinding.previewView;
            Intrinsics.checkNotNullExpressionValue(previewView, "cameraPreview");
            CameraPreviewOverlay cameraPreviewOverlay = cameraScannerBinding.overlay;
            Intrinsics.checkNotNullExpressionValue(cameraPreviewOverlay, "cameraOverlay");
            this.cameraPreview = previewView;
            this.cameraOverlay = cameraPreviewOverlay;
            // A new box overlay is layered on the preview and kept in overlayListener.
            BarcodeBoxOverlay function0Callback = new BarcodeBoxOverlay();
            cameraPreviewOverlay.addOverlay(function0Callback);
            this.overlayListener = function0Callback;
            return cameraScannerBinding;
        }
    }

    public final void startCamera() {
        // The controller is bound to this activity's lifecycle, so CameraX opens and releases the
        // camera with it.
        LifecycleCameraController controller = new LifecycleCameraController(getBaseContext());
        controller.bindToLifecycle(this);
        PreviewView previewView = this.cameraPreview;
        if (previewView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraPreview");
            throw null;
        }
        previewView.setController(controller);
        // Each call stores a new session in cameraSession, which is the session onDestroy closes.
        CameraScanSession includedLayouts = this.cameraSession = new CameraScanSession();
        ScanResultListener listener = this.scanListener;
        Intrinsics.checkNotNullParameter(listener, "listener");
        ((CopyOnWriteArrayList) includedLayouts.listeners).add(listener);
        // Mutable flag shared with the analyzer, set to enabled at the start.
        Ref.BooleanRef enabledRef = new Ref.BooleanRef();
        enabledRef.element = true;
        // Frame analysis callbacks run on the main-thread executor.
        Executor executor = androidx.core.content.ContextCompat.getMainExecutor(this);
        BarcodeFrameAnalyzer analyzer = new BarcodeFrameAnalyzer(enabledRef, this, includedLayouts);
        controller.setImageAnalysisAnalyzer(executor, analyzer);
    }

    /**
     * Subclass hook that receives a list of ScanHistory entries.
     */
    public abstract void onBarcodesScanned(List<ScanHistory> results);
}
