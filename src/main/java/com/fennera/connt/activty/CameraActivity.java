/*
 * Preview, capture and save, driven by the activity and surface lifecycles. The camera opens in
 * onResume and is released in onPause, and the surface holder arrives in surfaceCreated. These two
 * arrive in no fixed order, so both call startPreview, which acts only when the second of them has
 * arrived. A shutter tap asks the open camera for a picture. Its JPEG bytes go to save, which
 * writes a file and finishes the activity.
 */
package com.fennera.connt.activty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.fennera.connt.App;
import com.fennera.connt.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera preview with a shutter: the JPEG taken is written to the image directory as current
 * milliseconds plus ".jpg", then the page closes. The camera is held only while resumed.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Open only between onResume and onPause; null otherwise, which startPreview checks.
     */
    private Camera camera;
    /**
     * Set while the preview surface exists and null after surfaceDestroyed, so a gone surface is
     * never bound.
     */
    private SurfaceHolder holder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CameraActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ((SurfaceView) findViewById(R.id.preview)).getHolder().addCallback(this);
        // Only the third takePicture callback, the JPEG one, is supplied, so save receives
        // compressed bytes; the shutter and raw callbacks are skipped.
        findViewById(R.id.shutter).setOnClickListener(v -> camera.takePicture(null, null, (data, c) -> save(data)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened on every resume because onPause released it; if the surface is already there,
        // startPreview binds it at once.
        camera = Camera.open();
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here and nulling the field makes a later surfaceCreated skip the preview until
        // the next resume opens the camera again.
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }

    /** Starts once both the camera is open and the surface exists. */
    private void startPreview() {
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // On failure only a toast shows; the camera stays open until onPause.
            Toast.makeText(this, "相机预览失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void save(byte[] data) {
        // The name is the capture time in milliseconds, so a capture at 1234 ms becomes 1234.jpg
        // in getImgPath. The directory is not created here, so if it is missing, opening the
        // stream throws and the failure toast shows.
        try (FileOutputStream out = new FileOutputStream(App.getInstance().getImgPath() + System.currentTimeMillis() + ".jpg")) {
            out.write(data);
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the write succeeded, so the page closes after every capture.
        finish();
    }
}
