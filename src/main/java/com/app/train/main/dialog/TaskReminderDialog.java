/*
 * Shows a modal reminder with an optional title, a list of name/value rows and up to two buttons,
 * and reports button taps to a ButtonListener. The caller fills the dialog through setData before
 * the first show. onCreate then installs the container built in the constructor, widens the window
 * and inflates the content from the stored fields. Neither back nor an outside touch closes the
 * dialog, and taps don't dismiss it, so the listener decides when it goes away.
 */
package com.app.train.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务提醒弹窗
 * */
public class TaskReminderDialog extends Dialog implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String titleText;
	private String confirmText;        //确定按钮文案
	private String cancelText;        //取消按钮文案
	/**
	 * Each entry becomes one row, with the key in name and the value in value. Because this is a
	 * HashMap, rows follow its iteration order, not insertion order. It must be non-null by the
	 * time the content is built, since fillItems iterates it.
	 */
	private HashMap<String, String> items;   //提醒信息
	private ButtonListener listener;   //按钮事件监听
	private LayoutInflater inflater;           //布局转换类对象
	/**
	 * Vertical, horizontally centred root made in the constructor. onCreate sets it as the content
	 * view and buildContent inflates the layout into it.
	 */
	private ViewGroup container;

	public TaskReminderDialog(@NonNull Context context) {
		super(context, 2131951893);
		AppMethodBeat.i(42686);
		inflater = LayoutInflater.from(context);
		LinearLayout frame = new LinearLayout(context);
		frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		frame.setOrientation(LinearLayout.VERTICAL);
		frame.setGravity(Gravity.CENTER_HORIZONTAL);
		// Both calls turn cancelling off, so neither an outside touch nor back closes the dialog;
		// only a dismiss call from code does.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		container = frame;
		AppMethodBeat.o(42686);
	}

	/**
	 * 添加提醒项
	 */
	private void fillItems(LinearLayout frame) {
		// When PatchProxy reports the call as supported, the method returns at once and the body
		// below does not run. The other methods open the same way.
		if (PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 36432, new Class[]{LinearLayout.class}, void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(42770);
		// Clears earlier rows so that a repeated call doesn't stack duplicates.
		frame.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (Map.Entry<String, String> entry : items.entrySet()) {
			// attachToRoot is false, so the row takes frame's layout params but is only added by
			// the explicit addView below.
			View item = inflater.inflate(R.layout.item_common_task_set_success, frame, false);
			TextView name = item.findViewById(R.id.name);
			name.setText(entry.getKey());
			TextView value = item.findViewById(R.id.value);
			value.setText(entry.getValue());
			frame.addView(item);
		}
		AppMethodBeat.o(42770);
	}

	/**
	 * 根据设置的数据构建弹窗内容
	 * */
	private void buildContent() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36431, new Class[0], void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(42749);
		// With attachToRoot true, the layout is added to container and container is returned, so
		// the findViewById calls below search inside it.
		View view = inflater.inflate(R.layout.dialog_task_reminder, container, true);
		TextView title = view.findViewById(R.id.title);
		AppViewUtil.setTextBold(title);
			if (StringUtil.strIsNotEmpty(titleText)) {
			// Title and confirm text go through Html.fromHtml, so markup in them is rendered;
			// cancelText is set as plain text.
			title.setText(Html.fromHtml(titleText));
		} else {
			title.setVisibility(View.GONE);
		}
		LinearLayout content = view.findViewById(R.id.content);
		fillItems(content);
		TextView confirm = view.findViewById(R.id.confirm_btn);
		if (StringUtil.strIsNotEmpty(confirmText)) {
			confirm.setVisibility(View.VISIBLE);
			confirm.setText(Html.fromHtml(confirmText));
		} else {
			confirm.setVisibility(View.GONE);
		}
		// The click listener is bound even when the button is hidden; a GONE view receives no
		// taps.
		confirm.setOnClickListener(this);
		TextView cancel = view.findViewById(R.id.cancel_btn);
		if (StringUtil.strIsNotEmpty(cancelText)) {
			cancel.setVisibility(View.VISIBLE);
			cancel.setText(cancelText);
		} else {
			cancel.setVisibility(View.GONE);
		}
		cancel.setOnClickListener(this);
		AppMethodBeat.o(42749);
	}

	/**设置弹窗样式*/
	private void applyWindowStyle() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36433, new Class[0], void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(42781);
		Window window = getWindow();
		if (window != null) {
			// Removing the decor padding lets the MATCH_PARENT width reach the window edges.
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams needAttributes = window.getAttributes();
			needAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			needAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(needAttributes);
			window.setGravity(Gravity.CENTER);
		}
		AppMethodBeat.o(42781);
	}

	/**
	 * 设置数据
	 * */
	public void setData(String title, HashMap<String, String> items, String confirmText, String cancelText, ButtonListener listener) {
		// Only stores the values. onCreate reads them once, the first time the dialog is shown, so
		// calls after that don't change the visible content.
		this.titleText = title;
		this.items = items;
		this.confirmText = confirmText;
		this.listener = listener;
		this.cancelText = cancelText;
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36434, new Class[]{View.class}, void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(42795);
		// Dispatches by view id and doesn't dismiss, so the listener must do that. A null listener
		// makes both buttons do nothing.
		int id = v.getId();
		if (id == R.id.confirm_btn) {
			if (listener != null) {
				listener.onConfirm();
			}
		} else if (id == R.id.cancel_btn) {
			if (listener != null) {
				listener.onCancel();
			}
		}
		AppMethodBeat.o(42795);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36430, new Class[]{Bundle.class}, void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(42699);
		super.onCreate(savedInstanceState);
		// The order matters: the content view is set first, then the window is styled, then
		// buildContent inflates into the container that is already attached.
		setContentView(container);
		applyWindowStyle();
		buildContent();
		AppMethodBeat.o(42699);
	}


	public interface ButtonListener {

		/**
		 * 确定按钮被点击
		 */
		void onConfirm();

		/**
		 * 取消按钮被点击
		 */
		void onCancel();
	}
}
