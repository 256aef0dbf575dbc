package ctrip.android.view.h5.view;

import androidx.fragment.app.Fragment;

import ctrip.android.basebusiness.permission.PermissionListener;

/**
 * The H5 page fragment of the older H5 container; the permission tip hook wraps the listener that
 * hears its pages' permission requests.
 */
public class H5Fragment extends Fragment {
    private PermissionListener permissionListener;
}
