/*
 * Adds the ABT list to debug pages. showVersionDialog stores the tapped experiment and its split
 * versions in fields, and the activity itself receives the dialog's item click. That click
 * rebuilds the whole abt_test string from the parsed pairs with the chosen code replaced, then
 * refreshes the list. pop_abt and list_abt are never created here, and a txt_ok click hides
 * pop_abt only if it exists.
 */
package com.app.debug;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.base.ZTBaseActivity;
import com.app.base.helper.ZTABHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.AppViewUtil;
import com.app.main.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the debug setting pages. Holds the ABT popup that a page fills from getABTData(): a row
 * per experiment; tapping a row offers its versions, and the chosen one is stored as a local
 * override in the "abt_test" pref ("code,version,code,version,"), which ZTABHelper reads first.
 */
public class BaseDebugActivity extends ZTBaseActivity implements DialogInterface.OnClickListener {

    /**
     * Left for the page to create and show. onClick touches pop_abt only when it is non-null.
     */
    protected UIBottomPopupView pop_abt;
    protected ListView list_abt;
    /**
     * One adapter per activity. Its list is fixed after the first read, so later results of
     * getABTData() are not shown.
     */
    protected final AbtAdapter abtAdapter = new AbtAdapter();

    /** The experiment whose versions are offered in the open dialog. */
    private DebugAbtValue selectedAbt;
    /**
     * The versions in the order the dialog lists them, so which in onClick indexes straight into
     * this array.
     */
    private String[] selectedVersions;

    /** Experiments this page offers in its ABT popup. */
    public List<DebugAbtValue> getABTData() {
        // Returns a new empty list, so the base page lists no experiments.
        return new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only txt_ok hides the popup.
        if (v.getId() == R.id.txt_ok && pop_abt != null) {
            pop_abt.hiden();
        }
    }

    /** The version chosen for selectedAbt becomes its local override. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Taps that don't map to a listed version are ignored, for example a negative which from a
        // non-item button.
        if (selectedAbt == null || selectedVersions == null || which < 0 || which >= selectedVersions.length) {
            return;
        }
        // Stored overrides are reloaded so other experiments' choices survive. The LinkedHashMap
        // keeps their order, and putting an existing code replaces its value in place.
        Map<String, String> overrides = loadAbtOverrides();
        // Versions are trimmed and upper-cased: from the value "A, b" the second entry " b" is
        // saved as B.
        overrides.put(selectedAbt.getName(), selectedVersions[which].trim().toUpperCase());
        // Each pair is written with a trailing comma, so {EXP1=A, EXP2=B} becomes EXP1,A,EXP2,B,
        // and split drops the empty tail when this is read back.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : overrides.entrySet()) {
            builder.append(entry.getKey()).append(",").append(entry.getValue()).append(",");
        }
        ZTSharePrefs.getInstance().putString("abt_test", builder.toString());
        dialog.dismiss();
        // Redraws the rows so each shows the version ZTABHelper now returns.
        abtAdapter.notifyDataSetChanged();
    }

    private static Map<String, String> loadAbtOverrides() {
        Map<String, String> map = new LinkedHashMap<>();
        String abtStr = ZTSharePrefs.getInstance().getString("abt_test");
        if (!TextUtils.isEmpty(abtStr)) {
            String[] split = abtStr.split(",");
            // Items are read two at a time, and a last code with no version is skipped: "X,A,Y"
            // yields only X=A.
            for (int i = 0; i + 1 < split.length; i += 2) {
                // Versions are upper-cased on reading as well as on writing.
                map.put(split[i], split[i + 1].toUpperCase());
            }
        }
        return map;
    }

    private void showVersionDialog(DebugAbtValue abtValue) {
        // An experiment with no versions opens no dialog.
        if (abtValue == null || TextUtils.isEmpty(abtValue.getValue())) {
            return;
        }
        // Held for onClick(dialog, which), which receives the dialog's item taps because this
        // activity is passed as the item listener.
        selectedAbt = abtValue;
        selectedVersions = abtValue.getValue().split(",");
        new AlertDialog.Builder(this)
                .setTitle(abtValue.getName())
                .setItems(selectedVersions, this)
                .show();
    }

    /** Lists getABTData(), loaded on first use; each row shows the version in force now. */
    protected class AbtAdapter extends BaseAdapter {

        private List<DebugAbtValue> values;

        /**
         * getABTData() is called once, on the first count or item request. A null result becomes
         * an empty list.
         */
        private List<DebugAbtValue> values() {
            if (values == null) {
                values = getABTData();
                if (values == null) {
                    values = new ArrayList<>();
                }
            }
            return values;
        }

        @Override
        public int getCount() {
            return values().size();
        }

        @Override
        public DebugAbtValue getItem(int position) {
            return values().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused only when it is a TextView, since rows are built in code with
            // no layout.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = AppViewUtil.dp2px(10);
            textView.setPadding(padding, padding, padding, padding);
            DebugAbtValue abtValue = getItem(position);
            // Row text is the description, then code, current version and offered versions: "Home
            // test\nEXP1 : B (A,B)".
            textView.setText(abtValue.getDesc() + "\n" + abtValue.getName() + " : "
                    + ZTABHelper.getABTestVersion(abtValue.getName(), "") + " (" + abtValue.getValue() + ")");
            // The listener is set again on each bind, so a reused row opens the dialog for the
            // experiment it now shows.
            textView.setOnClickListener(view -> showVersionDialog(abtValue));
            return textView;
        }
    }
}
