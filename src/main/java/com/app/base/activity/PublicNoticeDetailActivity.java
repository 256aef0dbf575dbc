/*
 * Shows a notice screen: onCreate inflates the layout, styles the status bar, then runs initData,
 * initView and bindView in that order. initData reads the "noticeDetail" and "title" intent extras
 * into fields. initView looks up the text view, and bindView passes the title to initTitle and
 * puts the notice text into that view.
 */
package com.app.base.activity;

import android.os.Bundle;

import com.app.base.BaseActivity;
import com.app.base.utils.StatusBarUtil;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PublicNoticeDetailActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both start as empty strings, but initData replaces them with getStringExtra results, which
     * are null when the extra is absent.
     */
    private String notice = "";
    private String title = "";
    private ZTTextView txt_content;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 764, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 760, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(178621);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_notice_detail);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, -1);
        // bindView needs the fields set by initData and the txt_content set by initView, so it
        // must run last.
        initData();
        initView();
        bindView();
        AppMethodBeat.o(178621);
    }

    void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(178628);
        this.notice = getIntent().getStringExtra("noticeDetail");
        this.title = getIntent().getStringExtra("title");
        AppMethodBeat.o(178628);
    }

    void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(178634);
        this.txt_content = (ZTTextView) findViewById(R.id.txt_content);
        AppMethodBeat.o(178634);
    }

    void bindView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(178640);
        initTitle(this.title);
        String noticeText = this.notice;
        // A missing extra leaves notice null. It is turned into "" and written back, so later
        // reads of the field match the text shown in the view.
        if (noticeText == null) {
            noticeText = "";
        }
        this.notice = noticeText;
        this.txt_content.setText(noticeText);
        AppMethodBeat.o(178640);
    }
}
