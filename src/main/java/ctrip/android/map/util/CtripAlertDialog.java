/*
 * Shows a full-width menu dialog anchored to the bottom of the screen and reports which row the
 * user tapped. showAlert builds a Dialog around a ListView whose AlertDialogAdapter lays out, in
 * order, an optional title row, the caller's items, an optional exit row and an optional cancel
 * row, each with its own layout. The click handler turns the list position into an index that
 * skips the title row, passes it to OnItemSelectedListener and then dismisses the dialog. Both
 * showAlert overloads show the dialog before returning it.
 */
package ctrip.android.map.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.CTMapConfig;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@link CtripAlertDialog} helps to show a Ctrip-style menu dialog at the bottom of the screen.
 *
 */
public final class CtripAlertDialog {
    private static final String KEY_CANCEL = "cancel";

    /**
     * Show a alert dialog with title and cancel button.
     *
     * @param ctx The context.
     * @param title The title, need null if you want to hide it.
     * @param items The list items for show.
     * @param cancelText The special (exit) item text, need null if you want to hide it.
     * @param listener OnItemSelectedListener
     * @return show dialog.
     */
    public static Dialog showAlert(final Context ctx, final String title, final String[] items, final String cancelText, final OnItemSelectedListener listener) {
        AppMethodBeat.i(160358);
        // Delegates with no cancel listener and with the cancel row shown.
        Dialog showAlert = showAlert(ctx, title, items, cancelText, listener, null, true);
        AppMethodBeat.o(160358);
        return showAlert;
    }

    /**
     * Show a alert dialog with title and cancel button.
     *
     * @param ctx The context.
     * @param title The title, need null if you want to hide it.
     * @param items The list items for show.
     * @param cancelText The special (exit) item text, need null if you want to hide it.
     * @param mItemSelectedListener OnItemSelectedListener
     * @param cancelListener OnCancelListener
     * @param showCancelBtn boolean
     * @return show dialog.
     */
    public static Dialog showAlert(final Context ctx, final String title, final String[] items, String cancelText, OnItemSelectedListener mItemSelectedListener, DialogInterface.OnCancelListener cancelListener, boolean showCancelBtn) {
        AppMethodBeat.i(160371);
        final Dialog dlg = new Dialog(ctx, R.style.CtripSystemDialog);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.common_alert_dialog_menu_layout, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        final ListView listView = (ListView) contentView.findViewById(R.id.content_list);
        AlertDialogAdapter adapter;
        // The cancel row is separate from cancelText: cancelText becomes the exit row after the
        // items, while this adds a final row. Its text prefers the multi-language entry for
        // "cancel" over the R.string.cancel resource.
        if (showCancelBtn) {
            String defaultCancel = ctx.getString(R.string.cancel);
            defaultCancel = CTMapConfig.getMultiLanguageDesByKey("cancel") != null ? CTMapConfig.getMultiLanguageDesByKey("cancel") : defaultCancel;
            adapter = new AlertDialogAdapter(ctx, title, items, cancelText,
                    defaultCancel);
        } else {
            adapter = new AlertDialogAdapter(ctx, title, items, cancelText, null);
        }

        listView.setAdapter(adapter);
        final OnItemSelectedListener listener = mItemSelectedListener;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppMethodBeat.i(160250);
                // The title takes position 0, so with a title every position shifts down by one.
                // Example: a title, items {A, B}, an exit row and a cancel row give positions 0 to
                // 4. Tapping A (position 1) reports 0, the exit row (3) reports 2, which equals
                // items.length, and the cancel row reports 3. With a title, position 0 is disabled
                // by isEnabled.
                if (!StringUtil.emptyOrNull(title) && position - 1 >= 0) {
                    listener.onItemSelected(position - 1);
                    listView.requestFocus();
                } else {
                    listener.onItemSelected(position);
                    listView.requestFocus();
                }
                // Every row tap closes the dialog after the listener runs, so tapping the cancel
                // row calls onItemSelected, not the OnCancelListener.
                dlg.dismiss();
                AppMethodBeat.o(160250);
            }
        });

        // 设置dialog显示的位置和y坐标
        Window win = dlg.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.x = 0;
            params.y = -1000;
            // The window width matches the screen, so the bottom-gravity sheet spans edge to edge.
            params.width = DeviceUtil.getScreenWidth();
            params.gravity = Gravity.BOTTOM;
            dlg.onWindowAttributesChanged(params);
        }

        // Touching outside cancels the dialog and fires cancelListener when one was given; a row
        // tap dismisses instead, which does not fire it.
        dlg.setCanceledOnTouchOutside(true);
        if (cancelListener != null) {
            dlg.setOnCancelListener(cancelListener);
        }
        dlg.setContentView(contentView, new ViewGroup.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        dlg.show();
        AppMethodBeat.o(160371);
        return dlg;
    }


    /**
     * The adapter for show data.
     *
     */
    public static class AlertDialogAdapter extends BaseAdapter {

        // 普通的按钮
        public static final int TYPE_BUTTON = 0;
        // Title
        public static final int TYPE_TITLE = 1;
        // 退出的按钮
        public static final int TYPE_EXIT = 2;

        public static final int TYPE_CANCEL = 3;

        /**
         * Set when a title row was inserted at position 0; isEnabled reads it to disable that row.
         */
        private boolean bShowTitle = false;

        private boolean bShowExit = false;
        private LayoutInflater mInflater;


        private List<String> mItems;
        private int[] nItemTypes;

        /**
         * Row types are fixed here and kept in nItemTypes, parallel to mItems. The array is sized
         * before any row is added, and TYPE_BUTTON is 0, so the item slots need no filling.
         * Example: a title, items {A, B}, exit and cancel give mItems [title, A, B, exit, cancel]
         * and nItemTypes [1, 0, 0, 2, 3].
         */
        public AlertDialogAdapter(Context context, String title, String[] items, String strExit, String strCancel) {
            AppMethodBeat.i(160294);
            bShowTitle = false;
            bShowExit = false;

            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 初始化items
            mItems = new ArrayList<String>();
            if (items != null && items.length > 0) {
                // Rows are copied into a new list, so inserting the title, exit and cancel rows
                // leaves the caller's array as it was.
                mItems.addAll(Arrays.asList(items));
            }
            int nLength = 0;
            if (title != null && !title.equals("")) {
                nLength++;
            }

            if (strExit != null && !strExit.equals("")) {
                nLength++;
            }

            if (strCancel != null && !strCancel.equals("")) {
                nLength++;
            }

            nItemTypes = new int[mItems.size() + nLength];

            if (title != null && !title.equals("")) {
                bShowTitle = true;
                nItemTypes[0] = TYPE_TITLE;
                mItems.add(0, title);
            }

            if (strExit != null && !strExit.equals("")) {
                // At this point mItems.size() already counts the title and the items, so it points
                // at the slot right after them.
                nItemTypes[mItems.size()] = TYPE_EXIT;
                mItems.add(strExit);
            }

            if (strCancel != null && !strCancel.equals("")) {
                nItemTypes[mItems.size()] = TYPE_CANCEL;
                mItems.add(strCancel);
            }
            AppMethodBeat.o(160294);
        }

        public int getCount() {
            AppMethodBeat.i(160300);
            int count = mItems.size();
            AppMethodBeat.o(160300);
            return count;
        }

        public Object getItem(int position) {
            AppMethodBeat.i(160306);
            Object object = mItems.get(position);
            AppMethodBeat.o(160306);
            return object;
        }

        /**
         * Every row reports id 0; the click handler works from the position instead.
         */
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Only the title row is refused here; every other row takes BaseAdapter's default.
         */
        public boolean isEnabled(int position) {
            AppMethodBeat.i(160314);
            if (bShowTitle && position == 0) {
                AppMethodBeat.o(160314);
                return false;
            }
            boolean isEnable = super.isEnabled(position);
            AppMethodBeat.o(160314);
            return isEnable;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AppMethodBeat.i(160328);
            final String itemText = (String) getItem(position);
            final int nItemType = nItemTypes[position];

            ViewHolder holder;
            // The adapter keeps BaseAdapter's single view type, so ListView may hand back a
            // recycled row built for another type. Comparing the holder's type forces a fresh
            // inflate instead of reusing a mismatched layout.
            if (convertView == null || ((ViewHolder) convertView.getTag()).type != nItemType) {
                if (nItemType == TYPE_CANCEL) {
                    convertView = mInflater.inflate(R.layout.common_alert_dialog_menu_item_cancel, null);
                } else if (nItemType == TYPE_BUTTON) {
                    convertView = mInflater.inflate(R.layout.common_alert_dialog_menu_item_button, null);
                } else if (nItemType == TYPE_TITLE) {
                    convertView = mInflater.inflate(R.layout.common_alert_dialog_menu_item_title, null);
                } else if (nItemType == TYPE_EXIT) {
                    convertView = mInflater.inflate(R.layout.common_alert_dialog_menu_item_special, null);
                }
                holder = new ViewHolder();
                // Each row layout must have its label TextView as the first child of its root
                // ViewGroup.
                holder.text = (TextView) ((ViewGroup) convertView).getChildAt(0);
                holder.type = nItemType;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(itemText);
            AppMethodBeat.o(160328);
            return convertView;

        }

        /**
         * 按钮包括普通按钮， Title，退出按钮和取消按钮
         *
         */
        public static class ViewHolder {
            TextView text;
            int type;// 按钮的类型
        }
    }

    /**
     * 选择监听
     *
     */
    public interface OnItemSelectedListener {
        /**
         * which is the row index with the title row excluded, as computed in showAlert's click
         * handler.
         */
        public void onItemSelected(int which);
    }

    public interface OnMoreButtonClickedListener {
        public void onMoreButtonClicked();
    }

    public interface OnCancelButtonClickedListener {
        public void onCancelButtonClicked();
    }
}
