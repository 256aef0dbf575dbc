/*
 * Holds a lazily created shared instance that can carry a custom permission-dialog implementation.
 * showPermissionDialog passes all four arguments to that implementation when one has been set
 * through config. Otherwise it builds a plain AlertDialog that shows the title as its message.
 */
package ctrip.android.basebusiness.permission;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class PermissionConfig {

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static PermissionConfig instance() {
        if (PermissionConfig.instance == null) {
            PermissionConfig.instance = new PermissionConfig();
        }
        return PermissionConfig.instance;
    }

    private static PermissionConfig instance;

    /**
     * Null until config is called; setting it back to null brings back the built-in dialog.
     */
    private PermissionConfigInterface config;

    public void config(PermissionConfigInterface config) {
        this.config = config;
    }

    public PermissionConfigInterface getConfig() {
        return config;
    }

    void showPermissionDialog(
            String title,
            Activity activity,
            DialogInterface.OnClickListener negativeButtonclickListener,
            DialogInterface.OnClickListener positiveclickListener
    ) {
        if (config == null) {
            // The positive button ("设置") runs positiveclickListener and the negative button ("取消")
            // runs negativeButtonclickListener, each passed through as given.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(title).setPositiveButton("设置", positiveclickListener)
                    .setNegativeButton("取消", negativeButtonclickListener);
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            config.showPermissionDialog(
                    title,
                    activity,
                    negativeButtonclickListener,
                    positiveclickListener
            );
        }
    }

    /**
     * An implementation replaces the built-in dialog entirely, so it must attach both listeners
     * itself.
     */
    public interface PermissionConfigInterface {

        void showPermissionDialog(
                String title,
                Activity activity,
                DialogInterface.OnClickListener negativeButtonclickListener,
                DialogInterface.OnClickListener positiveclickListener
        );
    }

}
