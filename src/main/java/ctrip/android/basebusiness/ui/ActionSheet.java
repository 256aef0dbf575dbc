/*
 * addMenuItem collects items in order, and show builds the sheet's view from them each time it
 * runs, so a tap reports the item's index in that order together with its title. The cancel row
 * and the back key both end in the dialog's cancel listener, which forwards to the menu listener's
 * onCancel. With no menu listener set, taps and cancels do nothing beyond the dialog's own
 * behaviour.
 */
package ctrip.android.basebusiness.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of menu items at the bottom of the screen, with a cancel item under them.
 */
public class ActionSheet extends Dialog {

    public interface MenuListener {
        void onItemSelected(int which, String title);

        void onCancel();
    }

    private final List<String> items = new ArrayList<>();
    private MenuListener menuListener;

    public ActionSheet(Activity activity) {
        super(activity);
        // Window features must be requested before content is set, and show sets the content
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // cancel() from the cancel row also passes through here, so onCancel is reached by a
        // single path.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (menuListener != null) {
                    menuListener.onCancel();
                }
            }
        });
    }

    public ActionSheet addMenuItem(String title) {
        items.add(title);
        return this;
    }

    public ActionSheet setMenuListener(MenuListener listener) {
        menuListener = listener;
        return this;
    }

    @Override
    public void show() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            final int which = i;
            final String title = items.get(i);
            // which and title are copied into final locals on each pass, so each row's lambda
            // keeps its own values.
            content.addView(itemView(title, v -> {
                if (menuListener != null) {
                    menuListener.onItemSelected(which, title);
                }
            }));
        }
        content.addView(itemView("取消", v -> cancel()));
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // The transparent background drops the default dialog frame, and bottom gravity with
            // full width makes the sheet span the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private TextView itemView(String title, android.view.View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setTextColor(Color.BLACK);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // 14 dp is converted to pixels and truncated; at density 3 the padding is 42 px on each
        // side.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(listener);
        return view;
    }
}
