package ctrip.android.imbridge.helper;

import android.app.Activity;
import android.content.Context;

import ctrip.android.imbridge.callback.CTIMPermissionCallback;
import ctrip.android.imbridge.callback.CTIMPermissionListener;

/**
 * Permission bridge. The varargs requestPermissions takes no callback, so its result reaches the
 * caller only through the request code. The other overload also reports through
 * CTIMPermissionCallback. Use request codes the activity can tell apart.
 */
public abstract class CTIMPermissionHelper {

    /**
     * 请求权限
     * @param activity 请求权限界面
     * @param requestCode 请求码 在ActivityCompat.OnRequestPermissionsResultCallback回调里面看
     * @param permissions 请求权限
     */
    public abstract void requestPermissions(Activity activity, int requestCode,
                                String... permissions);

    /**
     * 请求权限
     * @param activity 请求权限界面
     * @param requestCode 请求码 在ActivityCompat.OnRequestPermissionsResultCallback回调里看
     * @param permissions 请求权限
     * @param revoke  是否在7.1以下版本因为权限被拒后回调 true(一定回调)/false(取决于系统审核)
     * @param callback 结果回调
     */
    public abstract void requestPermissions(final Activity activity, int requestCode,
                                            String[] permissions, boolean revoke,
                                            final CTIMPermissionCallback callback);

    /**
     * 查询是否已经有权限
     * @param context application
     * @param permissions 需要权限
     * @return 是否已经有对应权限
     */
    public abstract boolean hasSelfPermissions(Context context, String... permissions);

    /**
     * 申请权限的方法
     *
     * @param context 界面上下文
     * @param requestCode 此次请求码
     * @param permissionListener 监听
     * @param permissions 权限(可变参数)
     */
    public abstract void checkAndRequestPermissions(Activity context, int requestCode,
                                                    CTIMPermissionListener permissionListener,
                                                    String... permissions);
}
