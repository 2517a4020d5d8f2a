package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime permission requests; the answer comes to the activity's onRequestPermissionsResult with request code 1. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }
}
