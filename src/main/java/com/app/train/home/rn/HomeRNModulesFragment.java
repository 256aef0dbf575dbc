/*
 * Hosts the bottom React Native module on the home screen and ties its lifecycle to a
 * HomeModuleEntryManager created in the constructor. onCreate registers the manager for ad events.
 * onCreateView inflates the layout and has the manager attach its RN fragment into the holder view
 * through the child fragment manager. onViewCreated registers the setHomeRNModuleHeight native
 * method, so heights sent by the module reach setEntryHeight. onDestroyView removes that method
 * and onDestroy unregisters the manager, undoing setup in reverse.
 */
package com.app.train.home.rn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.app.base.BaseFragment;
import com.app.base.crn.plugin.RNNativeMethod;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.utils.AppUtil;
import com.app.common.home.event.OnHomeAdEvent;
import com.app.common.home.rnbridge.NativeMethodRegistry;
import com.app.main.R;
import com.facebook.react.bridge.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.manager.CRNPluginManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装底部模块实现类
 */
public class HomeRNModulesFragment extends BaseFragment {
	public static ChangeQuickRedirect changeQuickRedirect;
	private View rootView;//底部根View
	/**
	 * Created once per fragment instance, so the manager and its key outlive a recreated view.
	 */
	private HomeModuleEntryManager mHomeEntry;
	private View homeModuleHolderView;
	/** Fragment 的 OnCreateView 花费的时间 */
	public long onCreateViewDuration;

	public HomeRNModulesFragment() {
		AppMethodBeat.i(15664);
		// Passes this fragment as the parent, so the manager key comes from this fragment's hash.
		mHomeEntry = new HomeModuleEntryManager(R.id.home_module_rn_fragment, this);
		onCreateViewDuration = 0;
		AppMethodBeat.o(15664);
	}

	private void bindNativeMethod() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35698, new Class[0], void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(15751);
		Map<String, Object> tags = new HashMap<>();
		tags.put("opt", "bindNativeMethod>> this: " + this);
		ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tags);
		// Registered under the manager key, the same key attachFragment puts into the module URL.
		// Each fragment instance therefore has its own registration.
		NativeMethodRegistry.getSharedInstance().register(mHomeEntry.getManagerKey(), "setHomeRNModuleHeight", new RNNativeMethod() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void invoke(@NonNull JSONObject jsonObject, @Nullable Callback successCallback) {
				if (PatchProxy.proxy(new Object[]{jsonObject, successCallback}, this, changeQuickRedirect, false, 35701, new Class[]{JSONObject.class, Callback.class}, void.class).isSupported) {
					return;
				}
				AppMethodBeat.i(19556);
				// setEntryHeight drops a height of 0. Any other value is stored and then applied
				// or deferred by that method's rules.
				float height = jsonObject.getFloat("height");
				Map<String, Object> tags1 = new HashMap<>();
				tags1.put("height", "height: " + height + " ,this: " + this);
				ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tags1);
				mHomeEntry.setEntryHeight(height);
				// The success callback is answered once setEntryHeight returns, whether or not the
				// height was applied.
				if (successCallback != null) {
					successCallback.invoke(CRNPluginManager.buildSuccessMap("ok"), "");
				}
				AppMethodBeat.o(19556);
			}
		});
		AppMethodBeat.o(15751);
	}

	private void unbindNativeMethod() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35699, new Class[0], void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(15760);
		// Uses the same key and method name as bindNativeMethod. The key matches because it
		// depends only on this fragment.
		NativeMethodRegistry.getSharedInstance().unregister(mHomeEntry.getManagerKey(), "setHomeRNModuleHeight");
		Map<String, Object> tags = new HashMap<>();
		tags.put("opt", "unbindNativeMethod>> this: " + this);
		ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tags);
		AppMethodBeat.o(15760);
	}

	public int getXEntryYInWindow() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35695, new Class[0], int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}
		AppMethodBeat.i(15728);
		// loc starts as zeros, so 0 is returned while the holder view is missing.
		int[] loc = new int[2];
		if (homeModuleHolderView != null) {
			homeModuleHolderView.getLocationInWindow(loc);
		}
		int topY = loc[1];
		AppMethodBeat.o(15728);
		return topY;
	}

	public void initHomeEntryManager() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35694, new Class[0], void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(15720);
		// Does nothing before onCreateView has inflated rootView.
		if (rootView != null) {
			homeModuleHolderView = rootView.findViewById(R.id.home_entry_holder);
			// The display listener is set before initEntry so that attachFragment can hand it to
			// the RN fragment. The callback body is empty.
			mHomeEntry.setReactViewDisplayListener(new CRNBaseFragment.OnReactViewDisplayListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void reactViewDisplayed() {

				}
			});
			// Guards getChildFragmentManager, which throws on a fragment not attached to a host.
			// When the fragment is not added, initEntry is skipped and the module is not loaded.
			if (isAdded()) {
				mHomeEntry.initEntry(getChildFragmentManager(), homeModuleHolderView,
						new org.json.JSONObject());
			}
		}
		AppMethodBeat.o(15720);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35690, new Class[]{Bundle.class}, void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(15685);
		super.onCreate(savedInstanceState);
		Map<String, Object> tags = new HashMap<>();
		tags.put("eventbus", "register EventBus， HomeModuleEntryManager：" + mHomeEntry + " ,this: " + this);
		ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tags);
		// Registering here delivers any sticky OnHomeAdEvent at once, before onCreateView. At that
		// point showLoadingView finds no loading view and no container is resized.
		EventBus.getDefault().register(mHomeEntry);
		AppMethodBeat.o(15685);
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 35692, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);

		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		}
		AppMethodBeat.i(15695);
		long createViewStartTime = System.currentTimeMillis();
		// initHomeEntryManager runs here, so the RN fragment is attached during view creation. Its
		// time is therefore included in onCreateViewDuration.
		rootView = inflater.inflate(R.layout.fragment_home_bottom_layout, null);
		//初始化rn模块管理器
		initHomeEntryManager();
		onCreateViewDuration = System.currentTimeMillis() - createViewStartTime;
		View view = rootView;
		AppMethodBeat.o(15695);
		return view;
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35696, new Class[0], void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(15731);
		// Unregistered here, matching the registration in onCreate, so a recreated view still
		// gets the ad events.
		EventBus.getDefault().unregister(mHomeEntry);
		super.onDestroy();
		AppMethodBeat.o(15731);
	}

	@Override
	public void onDestroyView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35697, new Class[0], void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(15736);
		super.onDestroyView();
		// The native method is removed with the view.
		unbindNativeMethod();
		AppMethodBeat.o(15736);
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35691, new Class[0], void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(15688);
		super.onResume();
		AppMethodBeat.o(15688);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 35693, new Class[]{View.class, Bundle.class}, void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(15703);
		super.onViewCreated(view, savedInstanceState);
		bindNativeMethod();
		// When isBusKeYunApp is true, an ad-hidden event goes straight to the manager without
		// EventBus. This also sets the shared static flag for every manager and applies any height
		// already stored.
		if (AppUtil.isBusKeYunApp()) {
			OnHomeAdEvent event = new OnHomeAdEvent();
			event.adHide = true;
			mHomeEntry.onEventHomeAd(event);
		}
		AppMethodBeat.o(15703);
	}

	public void resetHomeEntryFragment() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35700, new Class[0], void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(15768);
		// Removes and reattaches the RN fragment, but does nothing unless the manager is ready.
		// The boolean result is discarded here.
		mHomeEntry.reattachFragment(getChildFragmentManager());
		AppMethodBeat.o(15768);
	}

}
