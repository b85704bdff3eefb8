/*
 * Checks a list of permissions passed in by a caller and asks the system only for the ones not yet
 * granted. It then returns a single result code to the caller's onActivityResult. Both static
 * starters put the list under the same extra, so they differ only in which object receives the
 * result.
 */
package com.quametix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请页：返回 PERMISSIONS_GRANTED(0) 全部授予，PERMISSIONS_DENIED(1) 有权限被拒绝或返回
 */
public class PermissionsActivity extends Activity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResultFragment(Fragment fragment, int requestCode, String... permissions) {
        Intent intent = new Intent(fragment.getActivity(), PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 同时也是 RESULT_CANCELED，默认先记为拒绝
        setResult(PERMISSIONS_DENIED);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Collects only the missing permissions; a null list counts as nothing missing.
        List<String> lacks = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    lacks.add(permission);
                }
            }
        }
        // With nothing missing, the screen finishes right away and no system dialog appears.
        if (lacks.isEmpty()) {
            setResult(PERMISSIONS_GRANTED);
            finish();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, lacks.toArray(new String[lacks.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as denied, and so does
        // a different request code.
        boolean granted = requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0;
        for (int result : grantResults) {
            // A single refusal decides the outcome: one granted and one denied gives
            // PERMISSIONS_DENIED.
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        setResult(granted ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is treated as a refusal even if some permissions were already granted.
        setResult(PERMISSIONS_DENIED);
        finish();
    }
}
