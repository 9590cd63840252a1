/*
 * Wraps a surface that, once created, becomes the camera's preview target and starts the preview.
 * Stopping the preview is left to the caller through stopPreview, since surfaceDestroyed does
 * nothing.
 */
package com.sg.R12A.ExploraISOVER.utils;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Muestra la vista previa de la cámara en su superficie. Sin cámara (null) no muestra nada.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera != null) {
            try {
                // The display must be set before startPreview, otherwise the preview has no
                // surface to draw to.
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            } catch (IOException e) {
                // A failure is only printed, which leaves the surface blank with no preview
                // started.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
