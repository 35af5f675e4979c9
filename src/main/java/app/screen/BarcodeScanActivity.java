package app.screen;

import app.camera.BarcodeDetector;

import app.camera.Function0Callback;

import app.databinding.adapters.IncludedLayouts;

import app.ui.binding.CameraScannerBinding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.LinearLayoutManager;

import eu.renrinex.android.view.CameraPreviewOverlay;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply onScanResults. The default onBarcodeScanned returns the scanned barcode to the
 * caller and closes the screen.
 */
public abstract class BarcodeScanActivity extends g.m_2 {
    public static final String[] REQUIRED_PERMISSIONS = {"android.permission.CAMERA"};
    public IncludedLayouts cameraSession;
    public PreviewView cameraPreview;
    public CameraPreviewOverlay cameraOverlay;
    public Function0Callback overlayListener;
    public final LinkedHashMap pendingResults = new LinkedHashMap<>();
    public final ScanResultListener scanListener = new ScanResultListener(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        IncludedLayouts includedLayouts = this.cameraSession;
        // Null when the camera never started, e.g. the permission was refused or is still pending.
        if (includedLayouts != null) {
            ((AtomicBoolean) includedLayouts.closed).set(true);
            ((BarcodeDetector) includedLayouts.detector).close();
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        String[] strArr = REQUIRED_PERMISSIONS;
        // Request code 10 must match the check in onRequestPermissionsResult.
        if (t0.f_2.a(getBaseContext(), strArr[0]) == 0) {
            startCamera();
        } else {
            t0.f_2.l(this, strArr, 10);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        S5.i_2.f(permissions, "permissions");
        S5.i_2.f(grantResults, "grantResults");
        if (requestCode != 10) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Decides with the same call as onPostCreate instead of reading grantResults. If it is not
        // 0, a toast is shown and the screen closes.
        if (t0.f_2.a(getBaseContext(), REQUIRED_PERMISSIONS[0]) == 0) {
            startCamera();
            return;
        }
        Toast.makeText(this, 2131888225, 0).show();
        finish();
    }

    public void onBarcodeScanned(ScanHistory scanHistory) {
        S5.i_2.f(scanHistory, "barcode");
        finishWithBarcode(scanHistory.barcode);
    }

    public final void finishWithBarcode(String barcodeData) {
        S5.i_2.f(barcodeData, "barcodeData");
        // The barcode goes back under BARCODE_DATA, and any RETURN_EXTRAS bundle the caller passed
        // in is echoed back.
        Intent intent = new Intent().putExtra("nl.leeo.extra.BARCODE_DATA", barcodeData);
        S5.i_2.e(intent, "apply(...)");
        Bundle bundleExtra = getIntent().getBundleExtra("nl.leeo.extra.RETURN_EXTRAS");
        if (bundleExtra != null) {
            intent.putExtra("nl.leeo.extra.RETURN_EXTRAS", bundleExtra);
        }
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }

    public final CameraScannerBinding setUpContentView() {
        int attempts = 0;
        while (true) {
            N0.z_2 binding;
            // Setting the content view is retried a few times when it fails with a NullPointerException
            try {
                binding = N0.g_2.d(this, 2131492925);
                S5.i_2.e(binding, "setContentView(...)");
            } catch (NullPointerException e) {
                // Five tries in all: attempts runs 0 to 4, and the NullPointerException on the
                // fifth try is rethrown.
                if (attempts > 3) {
                    throw e;
                }
                attempts++;
                continue;
            }
            CameraScannerBinding cameraScannerBinding = (CameraScannerBinding) binding;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
            cameraScannerBinding.listView.setLayoutManager(linearLayoutManager);
            PreviewView previewView = cameraScannerBinding.previewView;
            S5.i_2.e(previewView, "cameraPreview");
            CameraPreviewOverlay cameraPreviewOverlay = cameraScannerBinding.overlay;
            S5.i_2.e(cameraPreviewOverlay, "cameraOverlay");
            // startCamera reads cameraPreview, so this method must run before it.
            this.cameraPreview = previewView;
            this.cameraOverlay = cameraPreviewOverlay;
            Function0Callback function0Callback = new Function0Callback();
            cameraPreviewOverlay.addOverlay(function0Callback);
            this.overlayListener = function0Callback;
            return cameraScannerBinding;
        }
    }

    public final void startCamera() {
        a0.d_2 controller = new a0.d_2(getBaseContext());
        N2.k0_2.a();
        controller.D = this;
        controller.j();
        PreviewView previewView = this.cameraPreview;
        // Fails when setUpContentView has not run yet.
        if (previewView == null) {
            S5.i_2.j("cameraPreview");
            throw null;
        }
        previewView.setController(controller);
        // Each call creates a fresh session, and onDestroy closes only the one stored last.
        IncludedLayouts includedLayouts = this.cameraSession = new IncludedLayouts(16, (byte) 0);
        ScanResultListener listener = this.scanListener;
        S5.i_2.f(listener, "listener");
        ((CopyOnWriteArrayList) includedLayouts.listeners).add(listener);
        S5.n_2 enabledRef = new S5.n_2();
        enabledRef.Q = true;
        Executor executor = t0.f_2.d(this);
        io.sentry.instrumentation.file.f_2 analyzer = new io.sentry.instrumentation.file.f_2(enabledRef, 5, this);
        N2.k0_2.a();
        if (controller.f == analyzer && controller.e_2 == executor) {
            return;
        }
        controller.e_2 = executor;
        controller.f = analyzer;
        controller.g.F(executor, analyzer);
    }

    public abstract void onScanResults(List results);
}
