/*
 * Loads a React Native module into a container inside a holder view on the home screen and sizes
 * that container from the heights the module reports. initEntry attaches a CRNBaseFragment,
 * reusing one found by tag when present, and captures the holder, container and loading views.
 * setEntryHeight stores each reported height but applies it only once an ad event has set the
 * static adHidden flag. onEventHomeAd runs on the main thread, shows the loading view and
 * reapplies the stored height, so heights reported before the ad event are not lost.
 * HomeEntryState keeps the start, first-height and error marks for one manager.
 */
package com.app.train.home.rn;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.base.crn.util.CRNUtil;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.JSONObjectBuilder;
import com.app.common.home.event.OnHomeAdEvent;
import com.app.common.home.helper.HomeTabProvider;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.view.h5.url.H5URL;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 底部模块具体显示逻辑实现类
 */
public class HomeModuleEntryManager {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final int MIN_HEIGHT = 65;//高度大于这个高度才设置模块高度
	private static final int MAX_HEIGHT = 400;//如果高度小于这个高度则使用这个高度
	/**
	 * Static, so one ad event marks the ad hidden for every manager in the process, not only for
	 * the one that received it.
	 */
	private static volatile boolean adHidden = false;//广告是否隐藏
	private static final String FRAGMENT_TAG = "FlightInquireXEntryFragment";
	/**
	 * Static, so setEntryHeight sends the recommendation request at most once per process, from
	 * whichever manager reaches that point first.
	 */
	private static volatile boolean recommendSent = false;
	private final int containerId;
	private final Fragment parentFragment;

	/**
	 * Holds the last non-zero height received, in dp before dp2px. It is kept even while the ad is
	 * shown, so onEventHomeAd can apply it later.
	 */
	private float height = 1;//默认高度
	private View loadingView;//loading效果View
	private CRNBaseFragment crnFragment;//RN模块Fragment
	private View holderView;//预留模块布局
	private View containerView;//实际加载底部RN模块的View
	private CRNBaseFragment.OnReactViewDisplayListener reactViewDisplayListener;

	/**
	 * Each manager has one HomeEntryState. initEntry, setEntryHeight and the load-error listener
	 * set its flags, and nothing in this class resets them.
	 */
	private HomeEntryState state = new HomeEntryState();

	/**
	 * 模块统计类
	 */
	public static class HomeEntryState {
		boolean started = false;//请求逻辑是否已经触发
		boolean heightReported = false;// 高度是否已返回
		/**
		 * Holds the time of the first height report only; later reports leave it unchanged.
		 */
		long heightReportTime = 0;
		long startTime = 0;// 触发的时间
		final String uniqueId;
		boolean errorOccurred = false;// 是否出错
		String label = "";

		HomeEntryState() {
			AppMethodBeat.i(26397);
			// Joins the identity hash and the creation time with '#'.
			this.uniqueId = this.hashCode() + "#" + System.currentTimeMillis();
			AppMethodBeat.o(26397);
		}
	}

	/**
	 * Only stores the container id and the parent. No views or fragment exist until initEntry
	 * runs. The parent's hash later forms the manager key.
	 */
	public HomeModuleEntryManager(int containerId, Fragment parentFragment) {
		AppMethodBeat.i(9027);
		this.containerId = containerId;
		this.parentFragment = parentFragment;
		Map<String, Object> tags = new HashMap<>();
		tags.put("HomeModuleEntryManager", "HomeModuleEntryManager: " + this);
		ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tags);
		AppMethodBeat.o(9027);
	}


	/**
	 * 管理类是否已经完成初始化
	 */
	private boolean isReady() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35680, new Class[0], boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		AppMethodBeat.i(9100);
		// True only after attachFragment has succeeded and initEntry has captured both views. A
		// fragment that is no longer added to its manager also counts as not ready.
		boolean isReady = crnFragment != null && crnFragment.isAdded() && holderView != null && containerView != null;
		AppMethodBeat.o(9100);
		return isReady;
	}

	/**
	 * 是否存在本地bundle
	 */
	private boolean hasLocalBundle() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35681, new Class[0], boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		AppMethodBeat.i(9122);
		String strUrl = H5URL.getHybridModleFolderPath() + "/rn_talnotra_home/index.android.js?CRNModuleName=Home&CRNType=1&initialPage=homePage";
		if (strUrl.startsWith("file://")) {
			strUrl = strUrl.substring(7);
		}
		try {
			File file = new File(strUrl);
			boolean hasLocalBundle = file.exists();
			AppMethodBeat.o(9122);
			return hasLocalBundle;
		} catch (Exception e) {
			// ignore
		}
		AppMethodBeat.o(9122);
		return false;
	}

	/**
	 * 初始化RN模块视图
	 */
	private boolean attachFragment(FragmentManager fm) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fm}, this, changeQuickRedirect, false, 35679, new Class[]{FragmentManager.class}, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		AppMethodBeat.i(9092);
		// The manager key goes into the module URL. The host fragment registers
		// setHomeRNModuleHeight under this same key.
		String rnPageUrl = HomeTabProvider.buildModuleUrl("/rn_talnotra_home/index.android.js?CRNModuleName=Home&CRNType=1&initialPage=homePage", getManagerKey());
		String crnViewUrl = CRNUtil.buildLegoViewPath(rnPageUrl);
		//从fragment列表查找需要复用的Fragment
		if (fm != null) {
			crnFragment = (CRNBaseFragment) fm.findFragmentByTag(FRAGMENT_TAG);
		}
		// When fm is null or holds no fragment with FRAGMENT_TAG, a new fragment is created. If
		// setArguments throws, the error is swallowed and a reused fragment keeps its earlier
		// arguments.
		if (crnFragment == null) {
			crnFragment = new CRNBaseFragment();
		}
		try {
			Bundle bundle = new Bundle();
			bundle.putString("CRNURLKey", crnViewUrl);
			crnFragment.setArguments(bundle);
		} catch (Exception e) {
			// ignore;
		}
		// A load error only sets state.errorOccurred; it neither hides the holder nor retries.
		CRNBaseFragment.OnLoadRNErrorListener onLoadRNErrorListener = new CRNBaseFragment.OnLoadRNErrorListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onErrorBrokeCallback(int i, String s) {
				if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 35686, new Class[]{int.class, String.class}, void.class).isSupported) {
					return;
				}
				AppMethodBeat.i(21979);
				if (!isEnabled()) {
					AppMethodBeat.o(21979);
					return;
				}
				state.errorOccurred = true;
				AppMethodBeat.o(21979);
			}
		};
		crnFragment.setLoadRNErrorListener(onLoadRNErrorListener);
		// Passes the display listener set before this call. A listener set after attaching does
		// not reach a fragment that is already attached.
		crnFragment.setReactViewDisplayListener(reactViewDisplayListener);
		try {
			// If the transaction throws, crnFragment is cleared so isReady stays false and the
			// caller gets false.
			CtripFragmentExchangeController.replaceFragment(fm, crnFragment, FRAGMENT_TAG, containerId);
		} catch (Exception e) {
			crnFragment = null;
			AppMethodBeat.o(9092);
			return false;
		}
		AppMethodBeat.o(9092);
		return true;
	}

	/**
	 * 初始化入口数据
	 */
	public void initEntry(FragmentManager fragmentManager, View holderView, JSONObject additionalParams) {
		if (PatchProxy.proxy(new Object[]{fragmentManager, holderView, additionalParams}, this, changeQuickRedirect, false, 35676, new Class[]{FragmentManager.class, View.class, JSONObject.class}, void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(9052);
		if (!isEnabled()) {
			AppMethodBeat.o(9052);
			return;
		}
		// started and startTime are recorded on every call, even when the call then returns early
		// because the manager is already ready or an argument is null.
		state.started = true;
		state.startTime = System.currentTimeMillis();
		// Once a call has succeeded, later calls do not attach another fragment.
		if (isReady()) {
			AppMethodBeat.o(9052);
			return;
		}
		//fragmentManager不能为空,holderView也不能为空
		if (fragmentManager == null || holderView == null) {
			AppMethodBeat.o(9052);
			return;
		}
		if (!attachFragment(fragmentManager)) {
			AppMethodBeat.o(9052);
			return;
		}
		// Views are captured only after the attach succeeds. A failed attach leaves the holder's
		// visibility unchanged and isReady false.
		this.holderView = holderView;
		// The container is looked up inside holderView. If the holder lacks containerId,
		// containerView stays null and isReady stays false.
		containerView = holderView.findViewById(containerId);
		loadingView = this.holderView.findViewById(R.id.home_loading_view);
		this.holderView.setVisibility(View.VISIBLE);
		AppMethodBeat.o(9052);
	}

	/**
	 * For example, a parent hash of 1234 gives train1234. The key depends only on the parent
	 * fragment, so it stays the same for the life of this manager.
	 */
	public String getManagerKey() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35675, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		AppMethodBeat.i(9030);
		String managerKey = "train" + parentFragment.hashCode();
		AppMethodBeat.o(9030);
		return managerKey;
	}

	/**
	 * 移除并重新加载RN模块
	 */
	public boolean reattachFragment(@Nullable FragmentManager cFragmentManager) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cFragmentManager}, this, changeQuickRedirect, false, 35678, new Class[]{FragmentManager.class}, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		AppMethodBeat.i(9074);
		if (!isEnabled()) {
			AppMethodBeat.o(9074);
			return false;
		}
		//isReady条件已经包含了null判断
		if (!isReady()) {
			AppMethodBeat.o(9074);
			return false;
		}
		if (cFragmentManager == null) {
			AppMethodBeat.o(9074);
			return false;
		}
		// crnFragment is nulled in finally even when removal throws. attachFragment below then
		// looks up the tag again, reusing the old fragment if it is still there, or creates a new
		// one.
		if (crnFragment != null) {
			try {
				CtripFragmentExchangeController.removeFragment(cFragmentManager, crnFragment);
			} catch (Exception e) {
				// ignore
			} finally {
				crnFragment = null;
			}
		}
		//销毁后再重新初始化一次RN模块
		if (!attachFragment(cFragmentManager)) {
			// On failure the holder is hidden. The captured views are kept, but isReady stays
			// false until a later attach succeeds.
			holderView.setVisibility(View.GONE);
			AppMethodBeat.o(9074);
			return false;
		}
		holderView.setVisibility(View.VISIBLE);
		AppMethodBeat.o(9074);
		return true;
	}


	/**
	 * 设置底部高度
	 */
	public void setEntryHeight(float height) {
		if (PatchProxy.proxy(new Object[]{new Float(height)}, this, changeQuickRedirect, false, 35683, new Class[]{float.class}, void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(9180);
		// Zero is ignored without touching the stored height, so the previous value survives.
		if (height == 0) {
			Map<String, Object> tagsReturn = new HashMap<>();
			tagsReturn.put("return", "height == 0 return");
			ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tagsReturn);
			AppMethodBeat.o(9180);
			return;
		}
		Map<String, Object> tags = new HashMap<>();
		tags.put("manager", "manager:" + this);
		ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tags);
		// Stored before the ad check, so onEventHomeAd can reapply it once the ad is hidden.
		this.height = height;
		if (!adHidden) {
			//广告未隐藏则直接返回
			Map<String, Object> tagsad = new HashMap<>();
			tagsad.put("return", "ad return, thread: " + Thread.currentThread().toString());
			ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tagsad);
			AppMethodBeat.o(9180);
			return;
		}
		// Heights strictly between 65 and 400 are raised to 400, so 200 becomes 400. Values of 65
		// or less, such as 50, and 400 or more, such as 500, pass unchanged. The raised value is
		// kept in the field.
		if (this.height > MIN_HEIGHT && this.height < MAX_HEIGHT) {
			this.height = MAX_HEIGHT;
		}
		//只有满足条件才能展示RN模块
		if (!isEnabled()) {
			AppMethodBeat.o(9180);
			return;
		}
		//只记录第一次返回高度的时间
		if (!state.heightReported) {
			state.heightReported = true;
			state.heightReportTime = System.currentTimeMillis();
		}
		//判断RN模块是否准备完成,container和holder和fragment是否为非null
		if (!isReady()) {
			Map<String, Object> tagsisReady = new HashMap<>();
			tagsisReady.put("return", "isManagerReady return");
			ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tagsisReady);
			AppMethodBeat.o(9180);
			return;
		}
		//这个只是简单设置RN模块高度
		Map<String, Object> tagsisReady = new HashMap<>();
		tagsisReady.put("success", "setHeightSuccess: " + this.height);
		ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tagsisReady);
		// Layout changes run in a runnable posted to the container, so they happen on its UI
		// thread. The runnable reads the height field when it runs, so a later call can change the
		// value used.
		containerView.post(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35687, new Class[0], void.class).isSupported) {
					return;
				}
				AppMethodBeat.i(22347);
				ViewGroup.LayoutParams containerParams = containerView.getLayoutParams();
				ViewGroup.LayoutParams holderParams = holderView.getLayoutParams();
				if (containerParams == null || holderParams == null) {
					AppMethodBeat.o(22347);
					return;
				}
				// Heights of 65 or less are not applied, and the loading view stays visible. A
				// report of 80 has already been raised to 400, so the container gets dp2px(400).
				if (HomeModuleEntryManager.this.height > MIN_HEIGHT) {
					//设置容器视图高度
					containerParams.height = AppViewUtil.dp2px(HomeModuleEntryManager.this.height);
					containerView.setLayoutParams(containerParams);
					holderView.requestLayout();
				}
				if (loadingView != null && loadingView.getVisibility() == View.VISIBLE && HomeModuleEntryManager.this.height > MIN_HEIGHT) {
					if (!recommendSent) {
						recommendSent = true;
						ThreadUtils.post(new Runnable() {
							public static ChangeQuickRedirect changeQuickRedirect;

							@Override
							public void run() {
								if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35688, new Class[0], void.class).isSupported) {
									return;
								}
								AppMethodBeat.i(21371);
								CtripEventCenter.getInstance().sendMessage("requestRecommendForLaunch",
										JSONObjectBuilder.get().add("trigger", true).build());
								AppMethodBeat.o(21371);
							}
						});
					}
					//隐藏loading
					loadingView.post(new Runnable() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public void run() {
							if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35689, new Class[0], void.class).isSupported) {
								return;
							}
							AppMethodBeat.i(21385);
							loadingView.setVisibility(View.GONE);
							loadingView.clearAnimation();
							AppMethodBeat.o(21385);
						}
					});
				}
				AppMethodBeat.o(22347);
			}
		});
		AppMethodBeat.o(9180);
	}


	/**
	 * Sticky, so a manager registered after the event was posted still receives the latest
	 * OnHomeAdEvent as soon as it registers.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventHomeAd(OnHomeAdEvent event) {
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 35682, new Class[]{OnHomeAdEvent.class}, void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(9139);
		Map<String, Object> tags = new HashMap<>();
		tags.put("onEventHomeAd", "onEventHomeAd：" + event.adHide + ", thread: " + Thread.currentThread().toString() + " ，HomeModuleEntryManager：" + this);
		ZTUBTLogUtil.logDevTrace("dev_bind_native_method", tags);
		// Overwrites the shared static flag. An event with adHide false stops later heights from
		// being applied by any manager.
		adHidden = event.adHide;
		//必须先显示loading
		showLoadingView();
		//再显示RN模块
		setEntryHeight(height);
		AppMethodBeat.o(9139);
	}

	/**
	 * 显示loading
	 */
	public void showLoadingView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35677, new Class[0], void.class).isSupported) {
			return;
		}
		AppMethodBeat.i(9059);
		// Before initEntry has captured the views, nothing is shown.
		if (loadingView == null) {
			AppMethodBeat.o(9059);
			return;
		}
		loadingView.post(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35685, new Class[0], void.class).isSupported) {
					return;
				}
				AppMethodBeat.i(20877);
				loadingView.setVisibility(View.VISIBLE);
				AppMethodBeat.o(20877);
			}
		});
		AppMethodBeat.o(9059);
	}

	private boolean isEnabled() {
		return true;
	}

	/**
	 * Must be set before initEntry or reattachFragment, because attachFragment hands the listener
	 * to the fragment at attach time.
	 */
	public void setReactViewDisplayListener(CRNBaseFragment.OnReactViewDisplayListener reactViewDisplayListener) {
		this.reactViewDisplayListener = reactViewDisplayListener;
	}
}
