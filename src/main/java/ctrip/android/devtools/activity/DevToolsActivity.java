/*
 * Developer tools screen with three buttons: two swap in fragments for incremental package and
 * dynamic library tools, and one shows a dialog of client identifiers with a copy action. onCreate
 * must set the layout and find the buttons before setupViewsForCommon attaches listeners to those
 * fields.
 */
package ctrip.android.devtools.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.main.R;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.devtools.pkg.DynamicSoFragment;
import ctrip.android.devtools.pkg.FetchPkgFragment;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.service.clientinfo.LocalGeneratedClientID;
import ctrip.foundation.config.AppInfoConfig;

public class DevToolsActivity extends CtripBaseActivity {

	public static final String tag = "DevToolsActivity";
	// 增量包
	Button incrementBtn;
	Button incrementDynamicSoBtn;
	// clientid
	Button clientIdBtn;

	/**
	 * Holds this activity so the dialog's inner listener can reach the clipboard service.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppMethodBeat.i(44474);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dev_tools);
		this.context = this;
		// common
		incrementBtn = findViewById(R.id.devtools_increment_bt);
		incrementDynamicSoBtn = findViewById(R.id.devtools_increment_dynamic_bt);
		clientIdBtn = findViewById(R.id.devtools_client_id);
		// 初始化所有需要初始化的view
		setupViewsForCommon();
		AppMethodBeat.o(44474);
	}


	/**
	 * 初始化Common的View相关操作逻辑
	 */
	private void setupViewsForCommon() {
		AppMethodBeat.i(44489);
		incrementBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppMethodBeat.i(44388);
				// 进入增量包工具界面
				FetchPkgFragment fragment = new FetchPkgFragment();
				if(getSupportFragmentManager() != null) {
					// Hands the new fragment and its tag to the shared fragment exchange helper;
					// each click creates a fresh fragment.
					CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, FetchPkgFragment.TAG);
				}
				AppMethodBeat.o(44388);
			}
		});

		incrementDynamicSoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppMethodBeat.i(44400);
				// 进入动态库工具界面
				DynamicSoFragment fragment = new DynamicSoFragment();
				if(getSupportFragmentManager() != null) {
					CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, DynamicSoFragment.TAG);
				}
				AppMethodBeat.o(44400);
			}
		});

		clientIdBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppMethodBeat.i(44449);
                String client_id = "";
                String client_token = "";
                String ubt_vid = "";
                String auth = "";
				// Values read before a failure keep their value and the rest stay empty, e.g. if
				// getVid throws, client_id and client_token are shown but ubt_vid and auth are
				// blank.
				try {
                    client_id = ClientID.getClientID();
                    client_token = LocalGeneratedClientID.getLocalGeneratedClientID();
                    ubt_vid = UBTMobileAgent.getInstance().getVid();
                    auth = AppInfoConfig.getUserAuth();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Lines are joined with \r\n, with a single \n after auth.
				final String msg = String.format("client_id:%s;\r\nclient_token:%s;\r\nubt_vid:%s\r\n" + "auth:%s\n", client_id, client_token, ubt_vid, auth);
				AlertDialog.Builder builder = new AlertDialog.Builder(DevToolsActivity.this);
				builder.setMessage(msg);
				builder.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppMethodBeat.i(44415);
						ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
						if (cmb != null) {
							// Copies exactly the text shown in the dialog.
							cmb.setText(msg);
						}
						AppMethodBeat.o(44415);
					}
				});
				AlertDialog alertDialog = builder.create();
				// The dialog closes by back press or its button but not by tapping outside.
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.setCancelable(true);
				alertDialog.show();
				AppMethodBeat.o(44449);
			}
		});
		AppMethodBeat.o(44489);
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Passes this activity and its focus state to the trace library after the normal handling.
		AppMethodBeat.at(this, hasFocus);
	}
}
