/*
 * Base fragment that, in onCreate, settles its page code and unpacks the page and business
 * exchange models from its arguments. It then logs a page view whenever it resumes while shown, or
 * is shown again after being hidden. Trace logs and resume-time page logs carry a per-instance
 * pageview id under the "PVSpecify" option. A saved-record flag, cleared on each resume and set by
 * saveUserRecordFromActivity, lets the host activity trigger onSaveUserRecord once per resume.
 * Most methods first offer their call to PatchProxy.proxy and return its result when isSupported
 * is true, and wrap their body in AppMethodBeat.i and o with a matching id.
 */
package com.app.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.basebusiness.utils.Tick;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CtripBaseFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int DIALOG_REQUEST_CODE = 4097;
    public static final int LOGIN_REQUEST_CODE = 4098;
    /**
     * Stays "" unless generatePageCode returns a non-empty code in onCreate; actionLogPage skips
     * logging while it is empty.
     */
    protected String PageCode = "";

    /**
     * Static, so one description is shared by every instance; onHiddenChanged sends it as
     * "Description" when a fragment is shown again.
     */
    public static String PageDescription = "";
    /**
     * Cleared in onResume and set by saveUserRecordFromActivity, so that method calls
     * onSaveUserRecord at most once between two resumes.
     */
    private boolean bIsUserRecordSaved = false;
    public CtripBussinessExchangeModel mCtripBussinessExchangeModel;
    public CtripPageExchangeModel mBaseExchangeModel;
    /**
     * Taken from the page exchange model in onCreate, or built by reflection from the model's key;
     * null when neither works.
     */
    protected CacheBean mViewData;
    /**
     * The extra bundle of the business exchange model built in onCreate; null when the arguments
     * carry no builder.
     */
    protected Bundle mExtraData;
    /**
     * Set in onActivityCreated; stays null when the host is not a CtripBaseActivity, since the
     * failed cast is caught and logged.
     */
    protected CtripBaseActivity mCtripBaseActivity;
    /**
     * Assigned in onCreate after super.onCreate; until then it is 0, and getUBTOptionsMap would
     * report "0".
     */
    protected int pageviewIdentify;

    /**
     * Builds a plain CtripBaseFragment, never a subclass, with extras as its arguments, so
     * onCreate later reads the exchange models from them.
     */
    public static CtripBaseFragment getInstance(Bundle extras) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{extras}, null, changeQuickRedirect, true, 496, new Class[]{Bundle.class}, CtripBaseFragment.class);
        if (proxyResult.isSupported) {
            return (CtripBaseFragment)proxyResult.result;
        }
        AppMethodBeat.i(209094);
        CtripBaseFragment baseFragment = new CtripBaseFragment();
        baseFragment.setArguments(extras);
        AppMethodBeat.o(209094);
        return baseFragment;
    }

    public void dismissSelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 509, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209107);
        CtripFragmentExchangeController.removeFragment(getFragmentManager(), this);
        AppMethodBeat.o(209107);
    }

    public String getPageCode() {
        return PageCode;
    }

    /**
     * The default "" counts as no code in onCreate, so PageCode keeps its empty default and
     * actionLogPage logs nothing.
     */
    public String generatePageCode() {
        return "";
    }

    /**
     * actionLogPage passes this map to LogUtil.logPage as the page info; the default null is
     * passed on as is.
     */
    public Map<String, Object> generatePageInfo() {
        return null;
    }

    public String getTagName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 513, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        AppMethodBeat.i(209111);
        // Uses the runtime class, so a subclass yields its own fully qualified name, and this base
        // class yields "com.app.base.CtripBaseFragment".
        String tagName = getClass().getName();
        AppMethodBeat.o(209111);
        return tagName;
    }

    public void goBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 511, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209109);
        // Any exception, for example a null fragment manager after detaching, is printed instead
        // of thrown, so goBack never fails its caller.
        try {
            getFragmentManager().popBackStack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppMethodBeat.o(209109);
    }

    public void goHome(int resultCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode)}, this, changeQuickRedirect, false, 510, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209108);
        // Only a CtripBaseActivity host is told to save its user record and then go home with
        // resultCode; with any other host, or none, nothing happens.
        if (getActivity() != null && getActivity() instanceof CtripBaseActivity) {
            ((CtripBaseActivity)getActivity()).saveUserRecord();
            ((CtripBaseActivity)getActivity()).goHome(resultCode);
        }
        AppMethodBeat.o(209108);
    }

    public void logTrace(String key, Object value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 499, new Class[]{String.class, Object.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209097);
        // Uses the default options, so the trace carries this fragment's PVSpecify id.
        logTrace(key, value, this.getUBTOptionsMap());
        AppMethodBeat.o(209097);
    }

    public void logTrace(String key, Object value, Map<String, String> parameters) {
        if (PatchProxy.proxy(new Object[]{key, value, parameters}, this, changeQuickRedirect, false, 500, new Class[]{String.class, Object.class, Map.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209098);
        // A null map falls back to the default options; a caller's map is used as given, without
        // PVSpecify being added.
        LogUtil.logTrace(key, value, parameters == null ? this.getUBTOptionsMap() : parameters);
        AppMethodBeat.o(209098);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 503, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209101);
        super.onActivityCreated(savedInstanceState);
        try {
            // The cast throws ClassCastException for any other activity type; it is caught and
            // logged so creation goes on with mCtripBaseActivity null.
            this.mCtripBaseActivity = (CtripBaseActivity)this.getActivity();
        } catch (Exception e) {
            LogUtil.e("not instance of CtripBaseActivity*****" + e);
        }
        AppMethodBeat.o(209101);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 497, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209095);
        // A null or empty code leaves the default PageCode unchanged.
        String code = generatePageCode();
        if (!TextUtils.isEmpty(code)) {
            PageCode = code;
        }
        // Both models are optional; with no arguments, mBaseExchangeModel, mViewData,
        // mCtripBussinessExchangeModel and mExtraData all stay null.
        if (this.getArguments() != null) {
            if (this.getArguments().getParcelable("CtripBaseExchangeModel") != null) {
                this.mBaseExchangeModel = (CtripPageExchangeModel)this.getArguments().getParcelable("CtripBaseExchangeModel");
                if (this.mBaseExchangeModel != null) {
                    LogUtil.e("CtripBaseFragment onCreate" + this.mBaseExchangeModel.key + this.mBaseExchangeModel.getViewData());
                    // Ready view data on the model wins; only when it is null is a CacheBean built
                    // from the model's key.
                    if (this.mBaseExchangeModel.getViewData() != null) {
                        this.mViewData = this.mBaseExchangeModel.getViewData();
                    } else {
                        code = this.mBaseExchangeModel.key;
                        if (!StringUtil.emptyOrNull(code)) {
                            // Example: key "list#com.app.FooCacheBean" gives index 4 and className
                            // "com.app.FooCacheBean". A key without '#' leaves mViewData null, and
                            // a key ending in '#' yields an empty name that Class.forName rejects.
                            int index = code.indexOf("#");
                            if (index >= 0) {
                                // the part after '#' names the CacheBean class to instantiate
                                String className = code.substring(index + 1);
                                try {
                                    Class cls = CacheBean.class;
                                    Class<?> classObject = Class.forName(className);
                                    // Only subclasses of CacheBean are instantiated, through their
                                    // no-argument constructor; any other class leaves mViewData
                                    // null.
                                    if (cls.isAssignableFrom(classObject)) {
                                        this.mViewData = (CacheBean)classObject.newInstance();
                                    }
                                    // The result, possibly null, is stored back on the model, so
                                    // the model carries the same view data as this fragment.
                                    this.mBaseExchangeModel.setViewData(this.mViewData);
                                } catch (ClassNotFoundException ex) {
                                    ex.printStackTrace();
                                } catch (java.lang.InstantiationException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            if (this.getArguments().getParcelable("CtripBussinessExchangeModel") != null) {
                // The argument holds a builder rather than a model; create() yields the model
                // whose extra bundle becomes mExtraData.
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = (CtripBussinessExchangeModel.BussinessSendModelBuilder)this.getArguments().getParcelable("CtripBussinessExchangeModel");
                if (builder != null) {
                    this.mCtripBussinessExchangeModel = builder.create();
                    if (this.mCtripBussinessExchangeModel != null) {
                        this.mExtraData = this.mCtripBussinessExchangeModel.getExtraBundle();
                    }
                }
            }
        }
        super.onCreate(savedInstanceState);
        // Each onCreate takes a fresh id from UBTMobileAgent, so a re-created fragment logs under
        // a new pageview id.
        this.pageviewIdentify = UBTMobileAgent.getInstance().createPageviewIdentify();
        AppMethodBeat.o(209095);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 504, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209102);
        super.onDestroyView();
        AppMethodBeat.o(209102);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 506, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209104);
        super.onHiddenChanged(hidden);
        // Only showing logs a page view. It uses the two-argument logPage with PageCode and the
        // shared PageDescription, so unlike actionLogPage it sends no PVSpecify and calls logPage
        // even when PageCode is empty.
        if (!hidden) {
            Map<String, Object> ptidMap = new HashMap<>();
            ptidMap.put("Description", PageDescription);
            LogUtil.logPage(PageCode, ptidMap);
        }
        AppMethodBeat.o(209104);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 507, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209105);
        super.onPause();
        // Runs on every pause regardless of bIsUserRecordSaved and leaves the flag as it is;
        // exceptions are printed, so pausing always completes.
        try {
            onSaveUserRecord();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppMethodBeat.o(209105);
    }

    /**
     * The default saves nothing and reports whether saveUserRecordFromActivity already ran since
     * the last resume.
     */
    public boolean onSaveUserRecord() {
        return this.bIsUserRecordSaved;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 505, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209103);
        Tick.start("BaseFragment_onResume");
        // A hidden fragment is not logged on resume; onHiddenChanged logs it once it is shown.
        if (!isHidden()) {
            actionLogPage();
        }
        // Clearing the flag lets the host activity trigger one more save after this resume.
        this.bIsUserRecordSaved = false;
        // The inner tick spans only super.onResume and the outer one the whole method; the two
        // Tick.end calls close them.
        Tick.start("Fragment_onResume");
        super.onResume();
        Tick.end();
        Tick.end();
        AppMethodBeat.o(209103);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 502, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209100);
        // The model carries only mViewData and is stored under "CtripBaseExchangeModel", the same
        // key onCreate looks up in the arguments.
        if (savedInstanceState != null) {
            CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
            exchangeModel.setViewData(this.mViewData);
            savedInstanceState.putParcelable("CtripBaseExchangeModel", exchangeModel);
        }
        super.onSaveInstanceState(savedInstanceState);
        AppMethodBeat.o(209100);
    }

    public void saveUserRecordFromActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 512, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209110);
        // Example: after onResume clears the flag, a first call runs onSaveUserRecord and sets it,
        // and a second returns at once until the next onResume. AppMethodBeat.o is called before
        // the early return to keep the pair matched.
        if (this.bIsUserRecordSaved) {
            AppMethodBeat.o(209110);
            return;
        }
        try {
            onSaveUserRecord();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Set even when onSaveUserRecord threw, so a failing save is not retried before the next
        // resume.
        this.bIsUserRecordSaved = true;
        AppMethodBeat.o(209110);
    }

    private void actionLogPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 498, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(209096);
        String currentPageCode = getPageCode();
        Map<String, Object> map = generatePageInfo();
        // getPageCode is called so that overrides apply; with an empty code nothing is logged,
        // while a null info map is still passed through.
        if (!StringUtil.isEmpty(currentPageCode)) {
            LogUtil.logPage(currentPageCode, map, this.getUBTOptionsMap());
        }
        AppMethodBeat.o(209096);
    }

    public CtripBaseDialogFragmentV2 showDialogFragment(CtripDialogExchangeModel dialogExchangeModel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dialogExchangeModel}, this, changeQuickRedirect, false, 508, new Class[]{CtripDialogExchangeModel.class}, CtripBaseDialogFragmentV2.class);
        if (proxyResult.isSupported) {
            return (CtripBaseDialogFragmentV2)proxyResult.result;
        }
        AppMethodBeat.i(209106);
        // The dialog goes on this fragment's manager, with this fragment and its activity handed
        // to CtripDialogManager.
        CtripBaseDialogFragmentV2 fragmentV2 = CtripDialogManager.showDialogFragment(this.getFragmentManager(), dialogExchangeModel, this, this.getActivity());
        AppMethodBeat.o(209106);
        return fragmentV2;
    }

    private Map<String, String> getUBTOptionsMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 501, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, String>)proxyResult.result;
        }
        AppMethodBeat.i(209099);
        // A new map on each call; the int id is turned into text, so 12 becomes "12".
        Map<String, String> options = new HashMap<>();
        options.put("PVSpecify", pageviewIdentify + "");
        AppMethodBeat.o(209099);
        return options;
    }
}
