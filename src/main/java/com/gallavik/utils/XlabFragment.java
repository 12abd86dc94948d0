/*
 * Headless fragment that asks for a set of runtime permissions on behalf of an activity and
 * reports a single all-or-nothing boolean. request stores the permissions and callback, then
 * attaches the fragment; onResume issues the system request, or answers at once below API 23. The
 * result handler calls the callback, drops it and detaches the fragment.
 */
package com.gallavik.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

public class XlabFragment extends Fragment {

    /**
     * Request code passed to requestPermissions for the permission prompt.
     */
    private static final int REQUEST_CODE_PERMISSION = 10086;
    private String[] mPermissions = {};
    private RequestPermissionsCallback mRequestPermissionsCallback;

    public interface RequestPermissionsCallback {
        void onRequestPermissionsResult(boolean granted);
    }

    public void request(Activity activity, String[] permissions, RequestPermissionsCallback callback) {
        mPermissions = permissions;
        mRequestPermissionsCallback = callback;
        try {
            activity.getFragmentManager()
                    .beginTransaction()
                    .add(XlabFragment.this, String.valueOf(hashCode()))
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runtime permission requests exist only from API 23. Below it the permissions were granted
        // at install, so the result comes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(mPermissions, REQUEST_CODE_PERMISSION);
        } else {
            onRequestPermissionsResult(REQUEST_CODE_PERMISSION, mPermissions, new int[0]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback is cleared after use and the fragment removed, so one request produces one
        // answer.
        mRequestPermissionsCallback.onRequestPermissionsResult(parseResult(grantResults));
        mRequestPermissionsCallback = null;
        try {
            getFragmentManager().beginTransaction().remove(XlabFragment.this).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only if every entry is PERMISSION_GRANTED; an empty array gives true, as in the pre-API
     * 23 path that passes new int[0].
     */
    private boolean parseResult(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static XlabFragment newInstance() {
        XlabFragment fragment = new XlabFragment();
        // Retained so the stored permissions and callback survive the activity being recreated,
        // for example on rotation, while the prompt is open.
        fragment.setRetainInstance(true);
        return fragment;
    }
}
