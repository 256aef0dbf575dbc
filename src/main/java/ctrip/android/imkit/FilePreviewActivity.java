/*
 * Builds a vertical, centred page in code for one file message, using its intent extras. The page
 * shows the file name, its formatted size, the local path when that path names an existing file,
 * and an open label. The label opens the file's URL through ChatH5Util. When no URL was passed,
 * the label is grey, has no click handler, and says the file is not uploaded.
 */
package ctrip.android.imkit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.utils.DensityUtils;

/**
 * A file message of a chat: its name and size, and where it is (on this device, or its address).
 * A file that was uploaded opens from its address.
 */
public class FilePreviewActivity extends Activity {
    /**
     * These are the intent extra keys for this page; onCreate reads the name, url, size, path and
     * self-message flag.
     */
    public static final String FILE_NAME = "fileName";
    public static final String FILE_URL = "fileUrl";
    public static final String FILE_SIZE = "fileSize";
    public static final String FILE_PATH = "filePath";
    public static final String MSG_ID = "msgId";
    public static final String MSG_LOCAL_ID = "msgLocalId";
    public static final String MSG_BIZ_TYPE = "msgBizType";
    public static final String SELF_MESSAGE = "selfMessage";
    public static final String MSG_REC_TIME = "msgRecTime";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String name = intent.getStringExtra(FILE_NAME);
        final String url = intent.getStringExtra(FILE_URL);
        long size = intent.getLongExtra(FILE_SIZE, 0);
        String path = intent.getStringExtra(FILE_PATH);
        boolean self = intent.getBooleanExtra(SELF_MESSAGE, false);
        // Local is true only when the path is non-empty and names an existing regular file. A
        // directory or a missing file gives false, and then the path line is left out.
        boolean local = !TextUtils.isEmpty(path) && new File(path).isFile();

        int padding = DensityUtils.dp2px(24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        root.addView(text(name, 17, Color.BLACK));
        // A missing size extra reads as 0 and is shown formatted as a zero size.
        root.addView(text(Formatter.formatFileSize(this, size), 14, Color.GRAY));
        if (local) {
            // For the user's own message, the path gets a "saved on this device" label; otherwise
            // the bare path is shown.
            root.addView(text(self ? "已保存在本机：" + path : path, 12, Color.GRAY));
        }
        TextView open = text(TextUtils.isEmpty(url) ? "文件尚未上传，无法在线打开" : "打开文件", 16,
                TextUtils.isEmpty(url) ? Color.GRAY : Color.parseColor("#0086F6"));
        // This runs after text(), so it replaces that helper's 8dp top padding with the page's
        // 24dp gap.
        open.setPadding(0, padding, 0, 0);
        // With no URL, no listener is set, so tapping the grey label does nothing.
        if (!TextUtils.isEmpty(url)) {
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatH5Util.openUrl(FilePreviewActivity.this, url, null);
                }
            });
        }
        root.addView(open);
        setContentView(root);
    }

    /**
     * Builds one centred label with its size in sp and an 8dp top gap above it.
     */
    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, DensityUtils.dp2px(8), 0, 0);
        return view;
    }
}
