/*
 * Debug screen that lists mobile config categories from CtripMobileConfigManager, sorted by
 * category, and opens ZTDebugConfigDetailActivity for the tapped entry. initView does all the
 * work: it sorts the model list, copies each category into mConfigCategory for an ArrayAdapter,
 * and wires a click listener that indexes back into that same sorted list. Rows and models must
 * therefore stay in the same order.
 */
package com.app.debug;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.base.ui.ZBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZTDebugConfigListActivity extends ZBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Row labels for the adapter; initView appends to this list without clearing it, so labels
     * line up with the sorted models only while initView runs once per instance.
     */
    private List<String> mConfigCategory;

    public ZTDebugConfigListActivity() {
        AppMethodBeat.i(103132);
        mConfigCategory = new ArrayList<>();
        AppMethodBeat.o(103132);
    }

    @Override
    public int provideLayoutId() {
        return com.app.main.R.layout.activity_debug_mobile_config_info;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23637, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(103155);
        setTitle("配置中心列表");
        ListView listView = (ListView) findViewById(com.app.main.R.id.config_lv);
        // This list is sorted in place below and later read by position in the click listener, so
        // the same object must keep this order.
        List<CtripMobileConfigManager.CtripMobileConfigModel> ctripMobileConfigList = CtripMobileConfigManager.getMobileConfigList();
        //由低到高排序
        Collections.sort(ctripMobileConfigList, (left, right) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{left, right}, null, changeQuickRedirect, true,
                    23639,
                    new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class,
                    CtripMobileConfigManager.CtripMobileConfigModel.class}, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            AppMethodBeat.i(103180);
            // String.compareTo compares UTF-16 code units, so "Hotel" (H = 72) sorts before
            // "flight" (f = 102); a null category on either side throws NullPointerException.
            int compareTo = left.configCategory.compareTo(right.configCategory);
            AppMethodBeat.o(103180);
            return compareTo;
        });
        for (CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel : ctripMobileConfigList) {
            mConfigCategory.add(ctripMobileConfigModel.configCategory);
        }
        listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, mConfigCategory));
        // The listener captures the sorted model list, not the labels, so a tap at position 2
        // opens the third model in sort order.
        listView.setOnItemClickListener((parent, view, position, id) -> openConfigDetail(ctripMobileConfigList, parent, view, position, id));
        AppMethodBeat.o(103155);
    }

    private void openConfigDetail(List<CtripMobileConfigManager.CtripMobileConfigModel> ctripMobileConfigList, AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{ctripMobileConfigList, parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect,
                false, 23638, new Class[]{List.class, AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(103170);
        Intent intent = new Intent(ZTDebugConfigListActivity.this, ZTDebugConfigDetailActivity.class);
        // The detail screen receives the content and category as extras under these two keys.
        intent.putExtra("configContent", ctripMobileConfigList.get(position).configContent);
        intent.putExtra("configCategory", ctripMobileConfigList.get(position).configCategory);
        startActivity(intent);
        AppMethodBeat.o(103170);
    }

    /**
     * All loading happens in initView, so this step does nothing.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23640,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
