/*
 * Holds back subclass setup until the microphone and storage permissions are both granted.
 * onCreate checks them and asks for any that are missing with request code 0. The result callback
 * ignores grantResults and rechecks every permission, so readyToInit is true only when all of them
 * are held.
 */
package com.bridefen.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the microphone and storage permissions at start; readyToInit is set once both are
 * granted, so the subclass sets itself up on the first resume after that.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set in onCreate and again after each permission answer, and never set back to false once the
     * grants hold.
     */
    protected boolean readyToInit;

    private boolean permissionsGranted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readyToInit = permissionsGranted();
        if (!readyToInit) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        readyToInit = permissionsGranted();
    }
}
