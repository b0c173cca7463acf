/*
 * onCreate builds the layout and the ScanCamera, and asks for the camera permission when it is
 * missing. The camera then starts from onResume if the permission is already held, or from
 * onRequestPermissionsResult once it is granted. onPause stops the camera and onDestroy releases
 * it, so every later lifecycle method relies on scanCamera being set in onCreate.
 */
package com.obtaren.qwnote.webview.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.obtaren.qwnote.app.R;

import kotlin.Unit;
import unnamed.QrCodeScanner;
import unnamed.ScanCamera;

/**
 * The scan screen: a camera viewfinder under the caller's prompt; the first code read ends the
 * screen with its text (RESULT_OK), a camera failure or a refused permission cancels it.
 */
public final class ScanActivity extends ComponentActivity {
    private static final int REQUEST_CAMERA = 1;
    public ScanCamera scanCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        TextureView viewfinder = new TextureView(this);
        root.addView(viewfinder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView prompt = new TextView(this);
        // ScanContract.createIntent puts the prompt under EXTRA_PROMPT; a missing or null extra
        // falls back to the default prompt string.
        String text = getIntent().getStringExtra(ScanContract.EXTRA_PROMPT);
        prompt.setText(text != null ? text : getString(R.string.scan_distant_qr_prompt));
        prompt.setGravity(Gravity.CENTER);
        // The prompt is added after the viewfinder, so it draws over the camera image, pinned to
        // the top.
        root.addView(prompt, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);
        // Both callbacks return Unit.INSTANCE because ScanCamera takes Kotlin function types. The
        // first one hands the read text back under EXTRA_RESULT.
        scanCamera = new ScanCamera(this, viewfinder, result -> {
            setResult(RESULT_OK, new Intent().putExtra(ScanContract.EXTRA_RESULT, result));
            finish();
            return Unit.INSTANCE;
        }, () -> {
            Toast.makeText(this, R.string.scan_camera_unavailable, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return Unit.INSTANCE;
        }, new QrCodeScanner());
        // No start call here: with the permission granted onResume starts the camera, and without
        // it the grant arrives in onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults is treated as a refusal, so the screen is cancelled.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanCamera.start();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on each return to the foreground, so the permission is
        // checked again every time.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanCamera.start();
        }
    }

    @Override
    protected void onPause() {
        // The camera stops before super.onPause.
        scanCamera.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        scanCamera.release();
        super.onDestroy();
    }
}
