/*
 * Builds a list screen in code from the download history, queried on the UI thread each time the
 * view is created. Every row spans three lines: product with its type in brackets, then package
 * id, then package URL.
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

import java.util.ArrayList;
import java.util.List;

import ctrip.android.pkg.PackageDBUtil;
import ctrip.android.pkg.PackageModel;

/**
 * Increment-package tool: lists the packages downloaded so far (the h5_history table), one row each
 * with product, type and package id.
 */
public class FetchPkgFragment extends Fragment {

    public static final String TAG = "FetchPkgFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setBackgroundColor(0xFFFFFFFF);
        List<String> rows = new ArrayList<>();
        for (PackageModel model : PackageDBUtil.getAllDownloadedHistoryModelList()) {
            // Fields are joined as they are, so a null field shows as the text null.
            rows.add(model.getProductName() + "  [" + model.packageType + "]\n" + model.getPkgId() + "\n" + model.pkgURL);
        }
        // The single placeholder row appears only when the history yields no model, so the list is
        // never empty.
        if (rows.isEmpty()) {
            rows.add("没有已下载的增量包");
        }
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
        return listView;
    }
}
