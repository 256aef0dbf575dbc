/*
 * Dialog that fills the ctrip_ui_dialog layout from a CtripUIDialogConfig when it is created. The
 * title and body are hidden when their text is empty. The primary button runs the config's
 * listener, if there is one, and then dismisses. The minor button appears only for the two-choice
 * type and only dismisses. The back key and touches outside both follow the one cancelAble flag.
 */
package ctrip.android.basecupui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.main.R;

/**
 * 按CtripUIDialogConfig显示的通用对话框：没有内容的标题、正文不显示；单按钮类型不显示次按钮
 */
public class CtripUIDialog extends Dialog {

    private final CtripUIDialogConfig config;

    public CtripUIDialog(Context context, CtripUIDialogConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because the platform only accepts window features
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ctrip_ui_dialog);
        setCancelable(config.isCancelAble());
        setCanceledOnTouchOutside(config.isCancelAble());
        bindText((TextView) findViewById(R.id.ctrip_ui_dialog_title), config.getTitle());
        bindText((TextView) findViewById(R.id.ctrip_ui_dialog_text), config.getText());
        TextView primary = findViewById(R.id.ctrip_ui_dialog_primary_btn);
        primary.setText(config.getPrimaryBtnText());
        primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, and the dialog closes whether or not one is
                // set.
                if (config.getPrimaryBtnClickListener() != null) {
                    config.getPrimaryBtnClickListener().onClick();
                }
                dismiss();
            }
        });
        TextView minor = findViewById(R.id.ctrip_ui_dialog_minor_btn);
        if (config.getType() == CtripUIDialogConfig.CtripUIDialogType.TITLE_TEXT_TWOCHOICE_HORIZONTAL) {
            minor.setText(config.getMinorBtn0Text());
            minor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            // For any type other than two-choice, the minor button is taken out of the layout even
            // if minorBtn0Text was set.
            minor.setVisibility(View.GONE);
        }
    }

    private static void bindText(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text hides the view, so a dialog without a title shows only the body and
        // the buttons.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
