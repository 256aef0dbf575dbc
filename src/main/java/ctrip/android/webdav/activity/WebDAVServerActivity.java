package ctrip.android.webdav.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * WebDAV debug page: the app data folder the server shares, one row per entry. This build carries
 * no WebDAV server, so the folder is shown, not served.
 */
public class WebDAVServerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("WebDAV");
        File root = getFilesDir().getParentFile();
        List<String> rows = new ArrayList<>();
        rows.add("共享目录：" + root.getAbsolutePath());
        rows.add("WebDAV 服务未包含在此版本中");
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                rows.add(file.isDirectory() ? file.getName() + "/" : file.getName() + "  " + file.length() + " B");
            }
        }
        ListView listView = new ListView(this);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
    }
}
