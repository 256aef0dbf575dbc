package com.app.base.crn.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.CRNURL;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.AssetUtil;

/**
 * Opens React Native (CRN) pages: "/{product}/index.android.js?CRNModuleName=...&initialPage=..."
 * in a CRNBaseActivity, or as a fragment. Data handed to a page goes with it as JSON text under
 * INITIAL_PROPS.
 */
public class CRNUtil {
    public static final String INITIAL_PROPS = "CRNInitialProps";

    /** The page URL as the CRN container loads it: trimmed, starting with "/" unless absolute. */
    public static String handelCRNPath(String url) {
        if (url == null) {
            return null;
        }
        String path = url.trim();
        if (!path.startsWith("/") && !path.contains("://")) {
            path = "/" + path;
        }
        return path;
    }

    /** The URL of a page embedded in a native page (a CRNBaseFragment): the page's own CRN path. */
    public static String buildLegoViewPath(String url) {
        return handelCRNPath(url);
    }

    public static boolean openCRNPage(Context context, String url) {
        return switchCRNPage(context, url, null);
    }

    public static boolean openCRNPage(Context context, String url, Object data) {
        return switchCRNPage(context, url, data);
    }

    public static boolean switchCRNPageWithData(Context context, String url, Object data) {
        return switchCRNPage(context, url, data);
    }

    /** Starts the page; false when there is no context or the URL is empty. */
    public static boolean switchCRNPage(Context context, String url, Object data) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(context, CRNBaseActivity.class);
        intent.putExtra(CRNBaseActivity.INTENT_COMPONENT_NAME, new CRNURL(handelCRNPath(url)));
        if (data != null) {
            intent.putExtra(INITIAL_PROPS, data.toString());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** The page as a fragment, for a native page to embed. */
    public static CRNBaseFragment buildCRNFragmentWithData(Context context, String url, Object data) {
        CRNBaseFragment fragment = new CRNBaseFragment();
        Bundle args = new Bundle();
        args.putString(CRNBaseFragment.CRNURLKey, handelCRNPath(url));
        if (data != null) {
            args.putString(INITIAL_PROPS, data.toString());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Outside production, a launch intent can name a CRN page to test ("crn_private_url"): it is
     * kept, and the main page opens it once it is shown.
     */
    public static void execCodeForRNTest(Intent intent) {
        if (intent == null || Env.isProEnv()) {
            return;
        }
        String url = intent.getStringExtra("crn_private_url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        SharedPreferenceUtil.putBoolean("crn_is_from_cli", true);
        SharedPreferenceUtil.putString("crn_private_url", url);
    }

    /**
     * The CRN packages shipped inside the app (the "rn_" folders of "webapp" in the assets), each as
     * "productCode" with the fields of its pkginfo.json; empty when none is shipped.
     */
    public static List<HashMap<Object, Object>> getPreInstalledCRNList() {
        List<HashMap<Object, Object>> list = new ArrayList<>();
        Context context = FoundationContextHolder.getContext();
        String[] products;
        try {
            products = context.getAssets().list("webapp");
        } catch (IOException e) {
            return list;
        }
        if (products == null) {
            return list;
        }
        for (String product : products) {
            if (!product.startsWith("rn_")) {
                continue;
            }
            HashMap<Object, Object> crn = new HashMap<>();
            crn.put("productCode", product);
            try {
                String text = AssetUtil.readStringFromAsset(context, "webapp/" + product + "/pkginfo.json");
                if (!text.isEmpty()) {
                    JSONObject info = new JSONObject(text);
                    for (Iterator<String> keys = info.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        crn.put(key, info.opt(key));
                    }
                }
            } catch (Exception e) {
                // a package without readable info is listed by its code alone
            }
            list.add(crn);
        }
        return list;
    }
}
