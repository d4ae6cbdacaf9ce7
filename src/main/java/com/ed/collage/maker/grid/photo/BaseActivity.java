/*
 * Base activity that can switch its window to fullscreen without a title and passes the first
 * result of permission request 52 to an overridable hook.
 */
package com.ed.collage.maker.grid.photo;

import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    // Hides the title bar and makes the window fullscreen
    public void setFullscreen() {
        // Window features must be requested before content is set, so this method has to be called
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Empty hook; subclasses override it to react to the permission outcome.
     */
    public void onPermissionResult(boolean success, String permission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 52 is handled, and empty arrays, as on a cancelled request, are
        // skipped; only the first permission and its result are passed on.
        if (requestCode == 52 && grantResults.length > 0 && permissions.length > 0) {
            onPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }
    }
}
