/*
 * Checks and requests Android runtime permissions. Static methods check the fixed required set and
 * request what is missing, and instance methods request named permissions, optionally with a toast
 * first. Results arrive later, through the activity's permission-result callback under the request
 * code passed, not as return values.
 */
package com.library.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;

public class PermissionUtil {
    /**
     * Request codes that the system echoes back in the result callback; they are mutable statics,
     * so the requesting and the handling code must read the same fields.
     */
    public static int REQUEST_CODE_LOCATION = 1;
    public static int REQUEST_CODE_MULTIPLE_PERMISSIONS = 2;
    public static int REQUEST_CODE_GET_ACCOUNTS = 3;
    public static int REQUEST_CODE_GET_LOCATION = 4;
    /**
     * The set checked by checkAllTOIRequiredPermissionsGranted; it holds only fine location.
     */
    private static final String[] TOI_REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final String PERMISSION = "Permission";

    /**
     * The context is neither stored nor used.
     */
    public PermissionUtil(Context context) {

    }


    /**
     * Pairs a permission name with a request code; toString gives the permission name.
     */
    static class TOIPermission {
        String permission;
        int requestCode;

        public TOIPermission(String permission, int requestCode) {
            this.permission = permission;
            this.requestCode = requestCode;
        }


        @Override
        public String toString() {
            return permission;
        }
    }

    /**
     * Returns true only when every required permission is already granted. Otherwise it requests
     * just the missing ones under REQUEST_CODE_MULTIPLE_PERMISSIONS and returns false at once,
     * before the user answers.
     */
    public static boolean checkAllTOIRequiredPermissionsGranted(Activity activity) {
        boolean isAllGranted = false;
        ArrayList<String> ungrantedPermissions = new ArrayList<>();
        for (String permission : TOI_REQUIRED_PERMISSIONS) {
            int grantResult = checkPermission(activity, permission);
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                ungrantedPermissions.add(permission);
            }
        }
        String[] permissions = new String[ungrantedPermissions.size()];
        ungrantedPermissions.toArray(permissions);
        if (permissions.length != 0) {
            requestPermissions(activity, permissions, REQUEST_CODE_MULTIPLE_PERMISSIONS);
        } else {
            isAllGranted = true;
        }
        return isAllGranted;
    }

    public static int checkPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, permission, requestCode);
    }

    public void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public void getRequiredPermission(Activity activity, String permission, int requestCode) {
        // Behaves the same as requestPermission.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);

    }

    public void requestPermissionsWithExplanation(Activity activity, String[] permissions, String explanation, int requestCode) {
        // The toast is shown and the request is made straight away, so the explanation appears
        // alongside the system dialog rather than before it.
        showExplanation(activity, explanation);
        requestPermissions(activity, permissions, requestCode);
    }

    private void showExplanation(Context context, String explanation) {
        Toast.makeText(context, explanation, Toast.LENGTH_SHORT).show();
    }

    /**
     * Callbacks for reporting a permission outcome; only the grant callback carries the permission
     * name.
     */
    public interface OnRequestProcessed {

        void onPermissionGranted(String permissionName);

        void onPermissionDenied();

    }
}
