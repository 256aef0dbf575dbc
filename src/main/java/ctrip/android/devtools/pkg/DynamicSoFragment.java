/*
 * Builds a list screen in code and reads the dynamic so work folder each time onCreateView runs.
 * Each row shows an entry's name and byte size, with a folder counted by its whole content.
 */
package ctrip.android.devtools.pkg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.pkg.PackageDynamicSoManager;

/**
 * Dynamic-library tool: lists what stands in the dynamic so work folder, one row per entry with
 * its size.
 */
public class DynamicSoFragment extends Fragment {

    public static final String TAG = "DynamicSoFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setBackgroundColor(0xFFFFFFFF);
        List<String> rows = new ArrayList<>();
        // listFiles gives null when the folder is missing or is not a directory, and that case
        // ends at the placeholder row.
        File[] files = new File(PackageDynamicSoManager.DYNAMIC_SO_WORK_FOLDER).listFiles();
        if (files != null) {
            for (File file : files) {
                rows.add(file.getName() + "  " + sizeOf(file) + " B");
            }
        }
        if (rows.isEmpty()) {
            rows.add("没有已安装的动态库");
        }
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
        return listView;
    }

    /**
     * A file gives its length and a folder the sum of its children, recursively; an unreadable
     * folder counts 0. A folder holding a 100 B file and a subfolder with 50 B shows 150 B.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
