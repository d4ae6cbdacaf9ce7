package com.ed.collage.maker.grid.photo;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    // Hides the title bar and makes the window fullscreen
    public void setFullscreen() {
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
    }

    public void onPermissionResult(boolean success, String permission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results for request code 52 are forwarded, and only the first permission and grant
        // result are looked at.
        if (requestCode == 52 && grantResults.length > 0 && permissions.length > 0) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED.
            onPermissionResult(grantResults[0] == 0, permissions[0]);
        }
    }
}
