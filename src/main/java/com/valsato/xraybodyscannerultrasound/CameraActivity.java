package com.valsato.xraybodyscannerultrasound;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import java.io.IOException;

/**
 * Third step of the scan flow. It shows the live camera, and its scan button opens
 * RayResultActivity, which reads the saved body part and gender from preferences.
 */
public class CameraActivity extends ActionBarActivity implements View.OnClickListener,
        SurfaceHolder.Callback {

    public static final String TAG = "CameraActivity";

    //Camera
    private Camera mCamera;
    private SurfaceView mSurfaceCamera;
    //End Camera

    //Buttons
    private Button mBtnScan;
    //End Buttons

    /*
    Initialize and assign views to components in layout
     */
    private void initialize() {
        mSurfaceCamera = (SurfaceView) findViewById(R.id.surface_camera);
        mBtnScan = (Button) findViewById(R.id.btn_scan);
    }

    /*
    Add listeners: the preview follows the surface, the scan button opens the result
     */
    private void addListeners() {
        mSurfaceCamera.getHolder().addCallback(this);
        mBtnScan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_scan) {
            startActivity(new Intent(this, RayResultActivity.class));
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_left);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            // The preview could not be attached to the surface: release the camera.
            surfaceDestroyed(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        initialize();
        addListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
    }
}
