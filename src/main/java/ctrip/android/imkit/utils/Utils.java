/*
 * Static helpers for the chat screens: starting phone calls and emails, masking user ids into
 * display names, choosing image URLs, throttling taps, list and string checks, and copying a raw
 * audio file behind an AMR header. Call requests funnel through the five-argument makeCall, which
 * may show a confirm dialog, then checkCallPermission asks for CALL_PHONE, and
 * doCallWithoutPermissionReq finally starts the dial intent and logs it. The only mutable state is
 * lastClickTime, which isFastClick and checkClickValidate share. Most methods bracket their work
 * with AppMethodBeat.i and AppMethodBeat.o using one id per method, so every early return also
 * calls o first.
 */
package ctrip.android.imkit.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.b;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.callback.CTIMPermissionCallback;
import ctrip.android.imbridge.model.permission.CTIMPermissionResult;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.implus.ai.DIDNumAPI;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMThreadInfo;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.utils.IMDialogActivity;
import ctrip.android.kit.utils.IMDialogUtil;
import ctrip.android.kit.utils.IMTextUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {

    // 最近一次点击的时间
    private static long lastClickTime;

    /**
     * Returns the flag's previous stored value and marks it as shown, so the first call for a
     * given key returns false and every later call returns true; callers show the dialog only on
     * false.
     */
    public static boolean checkAndSaveDialogShownFlag(String shownFlag) {
        AppMethodBeat.i(41841);
        boolean showed = SharedPreferencesUtil.getCPBoolean(shownFlag, false);
        if (!showed) {
            SharedPreferencesUtil.putCPBoolean(shownFlag, true);
        }
        AppMethodBeat.o(41841);
        return showed;
    }

    /**
     * Only reached from makeCall after it has checked that context is an Activity, which is why
     * the cast holds; 104 is the request code handed to IMPermissionUtils.
     */
    private static void checkCallPermission(final Context context, final String phone,
            final String messageId, final String localId) {
        AppMethodBeat.i(41912);
        String[] callPermission = {Manifest.permission.CALL_PHONE};
        // the call is placed whether or not the permission was granted
        IMPermissionUtils.requestPermissions((Activity) context, 104, callPermission, false, new CTIMPermissionCallback() {
            @Override
            public void onPermissionCallback(int i, String[] strings, CTIMPermissionResult[] ctimPermissionResults) {
                AppMethodBeat.i(41664);
                Utils.doCallWithoutPermissionReq(context, phone, messageId, localId);
                AppMethodBeat.o(41664);
            }

            @Override
            public void onPermissionsError(int i, String s, String[] strings, CTIMPermissionResult[] ctimPermissionResults) {
                AppMethodBeat.i(41674);
                Utils.doCallWithoutPermissionReq(context, phone, messageId, localId);
                AppMethodBeat.o(41674);
            }
        });
        AppMethodBeat.o(41912);

    }

    /**
     * Uses the same 800 ms window and shared timestamp as isFastClick, so an accepted tap here
     * also counts against any other isFastClick caller.
     */
    public static boolean checkClickValidate() {
        AppMethodBeat.i(41813);
        final boolean enable = !Utils.isFastClick(800);
        AppMethodBeat.o(41813);
        return enable;
    }

    /**
     * An empty sender counts as self and opens nothing. Otherwise the sender must match the
     * logged-in uid ignoring case; when it does not, or nobody is logged in, a dialog is opened
     * for that sender and false is returned.
     */
    public static boolean checkSelfMessage(Context context, String senderId) {
        AppMethodBeat.i(42114);
        boolean isSelfMessage = false;
        if (TextUtils.isEmpty(senderId)) {
            AppMethodBeat.o(42114);
            return true;
        }
        String currentUid = ChatUserManager.getLoginUid();
        if (ChatUserManager.isLogin() && StringUtil.equalsIgnoreCase(senderId, currentUid)) {
            isSelfMessage = true;
        } else {
            IMDialogActivity.startDialog(context, senderId);
        }
        AppMethodBeat.o(42114);
        return isSelfMessage;
    }

    /**
     * With CALL_PHONE held the number is called directly; without it ACTION_DIAL only opens the
     * dialer with the number filled in. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
     * the intent.
     */
    @SuppressLint("MissingPermission")
    public static void doCallWithoutPermissionReq(Context context, String phone, String messageid, String localid) {
        AppMethodBeat.i(41928);
        String action;
        if (IMPermissionUtils.hasSelfPermissions(context, Manifest.permission.CALL_PHONE)) {
            action = Intent.ACTION_CALL;
        } else {
            action = Intent.ACTION_DIAL;
        }
        Intent intent = new Intent(action);
        intent.setData(Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The call is logged only when at least one id is present; the other id may go into the
        // map as null.
        boolean enableLog = !TextUtils.isEmpty(messageid) || !TextUtils.isEmpty(localid);
        if(enableLog) {
            Map<String, Object> extenalData = new HashMap<>();
            extenalData.put("messageid", messageid);
            extenalData.put("localid", localid);
            IMActionLogUtil.logCode("c_im_didcall", extenalData);
        }
        AppMethodBeat.o(41928);
    }

    /**
     * A null list counts as empty, matching getListSize, which returns 0 for null.
     */
    public static boolean emptyList(List<?> list) {
        AppMethodBeat.i(42086);
        boolean empty = list == null || list.size() <= 0;
        AppMethodBeat.o(42086);
        return empty;
    }

    /**
     * Keeps roughly the first third, then stars, then the tail. With n = length and k = n / 3, it
     * writes k leading chars, min(k + 1, n - k) stars, then whatever remains. Length 3 gives
     * "a**", length 4 gives "a**d", length 6 gives "ab***f", and length 10 gives "abc****hij".
     * Lengths 1 and 2 are handled first: "a" stays as is and "ab" becomes "a*". Null or empty
     * input is returned unchanged.
     */
    public static String encryptUID(String uid) {
        AppMethodBeat.i(41722);
        if (!TextUtils.isEmpty(uid)) {
            if (uid.length() == 1) {
                AppMethodBeat.o(41722);
                return uid;
            }
            if (uid.length() == 2) {
                String encryped = uid.charAt(0) + "*";
                AppMethodBeat.o(41722);
                return encryped;
            }
            // repeatCount never exceeds n - k, so restCount is at most n and the tail substring
            // below never runs past the end.
            int lengthRule = uid.length() / 3;
            StringBuilder builder = new StringBuilder();
            builder.append(uid.subSequence(0, lengthRule));
            int repeatCount = Math.min(lengthRule + 1, uid.length() - lengthRule);
            for (int i = 0; i < repeatCount; i++) {
                builder.append("*");
            }
            int restCount = lengthRule + repeatCount;
            if (restCount == uid.length()) {
                AppMethodBeat.o(41722);
                return builder.toString();
            }
            builder.append(uid.subSequence(restCount, uid.length()));
            AppMethodBeat.o(41722);
            return builder.toString();
        }
        AppMethodBeat.o(41722);
        return uid;
    }

    /**
     * 转义正则特殊字符 （$()*+.[]?\\^{}|
     *
     * @param keyword 关键字
     * @return String
     */
    public static String escapeExprSpecialWord(String keyword) {
        AppMethodBeat.i(42029);
        String result = keyword;
        if (!TextUtils.isEmpty(keyword)) {
            // The backslash must come first; if it were escaped after the others, the backslashes
            // just inserted before "$" or "." would be doubled. Example: "a.b" becomes "a\.b".
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (result.contains(key)) {
                    result = result.replace(key, "\\" + key);
                }
            }
        }
        AppMethodBeat.o(42029);
        return result;
    }

    /**
     * Picks nick, then user name, then the masked user id; a null member yields an empty string
     * rather than null.
     */
    public static String getATUserName(IMGroupMember member) {
        AppMethodBeat.i(41744);
        if (member == null) {
            AppMethodBeat.o(41744);
            return "";
        }
        if (!TextUtils.isEmpty(member.getNick())) {
            AppMethodBeat.o(41744);
            return member.getNick();
        }
        if (!TextUtils.isEmpty(member.getUserName())) {
            AppMethodBeat.o(41744);
            return member.getUserName();
        }
        String encryUid = encryptUID(member.getUserId());
        AppMethodBeat.o(41744);
        return encryUid;
    }

    public static String getImageMessageThumbUrl(String thumbLocalFilePath, String thumbCacheKey, String localFilePath, String url, String uid) {
        AppMethodBeat.i(41788);
        String currentUid = IMSDK.getService(IMLoginService.class).currentAccount();
        if (!TextUtils.isEmpty(thumbLocalFilePath) && !TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(currentUid)
                && new File(thumbLocalFilePath).exists()) {
            String url1 = "file://" + thumbLocalFilePath;
            AppMethodBeat.o(41788);
            return url1;
        } else if (!TextUtils.isEmpty(thumbCacheKey) && IMImageLoaderUtil.isInDiskCache(thumbCacheKey)) {
            File file = IMImageLoaderUtil.getFileFromCache(thumbCacheKey);
            // isInDiskCache alone is not relied on; the cached file must still be returned and
            // exist, otherwise the remote fallback is used.
            if (file != null && file.exists()) {
                String url1 = "file://" + file.getAbsolutePath();
                AppMethodBeat.o(41788);
                return url1;
            }

        }
        String imageUrl = getImageMessageUrl(localFilePath, url, uid);
        AppMethodBeat.o(41788);
        return imageUrl;
    }

    /**
     * A local file is preferred only for the current account's own messages and only while the
     * file still exists; in every other case the remote url is returned as given, which may be
     * null.
     */
    public static String getImageMessageUrl(String localFilePath, String url, String uid) {
        AppMethodBeat.i(41775);
        final String currentUid = IMSDK.getService(IMLoginService.class).currentAccount();
        if (!TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(currentUid)) {
            if (StringUtil.isEmpty(localFilePath)) {
                AppMethodBeat.o(41775);
                return url;
            } else if (!new File(localFilePath).exists()) {
                AppMethodBeat.o(41775);
                return url;
            } else {
                AppMethodBeat.o(41775);
                return "file://" + localFilePath;
            }
        } else {
            AppMethodBeat.o(41775);
            return url;
        }
    }

    public static int getListSize(List<?> array) {
        AppMethodBeat.i(42091);
        int size = array == null ? 0 : array.size();
        AppMethodBeat.o(42091);
        return size;
    }

    /**
     * Priority is remark name, then display name, then nick, then StringUtil.encryptUID of the
     * uid; this uses StringUtil's masking rather than the encryptUID in this class.
     */
    public static String getShowName(String groupRemarkName, String groupDisplayName, String groupNick, String uid) {
        AppMethodBeat.i(41806);
        if(!TextUtils.isEmpty(groupRemarkName)) {
            AppMethodBeat.o(41806);
            return groupRemarkName;
        }
        if(!TextUtils.isEmpty(groupDisplayName)) {
            AppMethodBeat.o(41806);
            return groupDisplayName;
        }
        if(!TextUtils.isEmpty(groupNick)) {
            AppMethodBeat.o(41806);
            return groupNick;
        }
        String encryptUid = StringUtil.encryptUID(uid);
        AppMethodBeat.o(41806);
        return encryptUid;
    }

    public static String getStringRes(Context context, @StringRes int strId) {
        AppMethodBeat.i(41833);
        String result = IMTextUtil.getString(context, strId);
        AppMethodBeat.o(41833);
        return result;
    }

    public static String getSystemBrand() {
        return Build.BRAND;
    }

    /**
     * Native link beats hybrid link, which beats H5 link; null is returned when threadInfo is null
     * or all three are empty.
     */
    public static String getThreadUrl(IMThreadInfo threadInfo) {
        AppMethodBeat.i(41763);
        String url = null;
        if (threadInfo == null) {
            AppMethodBeat.o(41763);
            return url;
        }
        if (!TextUtils.isEmpty(threadInfo.getNativeLink())) {
            url = threadInfo.getNativeLink();
        } else if(!TextUtils.isEmpty(threadInfo.getHybridLink())) {
            url = threadInfo.getHybridLink();
        } else if(!TextUtils.isEmpty(threadInfo.getH5Link())) {
            url = threadInfo.getH5Link();
        }
        AppMethodBeat.o(41763);
        return url;
    }

    /**
     * Only an empty userName is replaced; any non-empty name is returned untouched.
     */
    public static String getUserName(String uid, String userName) {
        AppMethodBeat.i(41728);
        if (StringUtil.isEmpty(userName)) {
            userName = encryptUID(uid);
        }
        AppMethodBeat.o(41728);
        return userName;
    }

    /**
     * A non-positive interval falls back to 800 ms. The timestamp moves only on an accepted tap,
     * so a burst is measured from the last accepted one: accepted at 1000, a tap at 1500 is
     * rejected and not recorded, and a tap at 1900 (900 ms later) is accepted. Math.abs keeps a
     * backwards clock jump inside the window from counting as a gap. Because lastClickTime starts
     * at 0, the first call is accepted.
     */
    public static boolean isFastClick(long timeIntervalMin) {
        AppMethodBeat.i(41858);
        if (timeIntervalMin <= 0) {
            timeIntervalMin = 800;
        }
        long time = System.currentTimeMillis();
        boolean fastClick = Math.abs(time - lastClickTime) < timeIntervalMin;
        if (!fastClick) {//如果点击间隔不小于最小间隔，是一次有效的点击
            lastClickTime = time;
        }
        AppMethodBeat.o(41858);
        return fastClick;
    }

    /**
     * Uses the application context, so it can be called without an Activity. It is true only when
     * an active network exists and reports itself available.
     */
    public static boolean isNetAvailable() {
        AppMethodBeat.i(41796);
        Context context = BaseContextUtil.getApplicationContext();
        ConnectivityManager connMgr = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // check is the have available net type
        final NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
        boolean result = activeNetInfo != null && activeNetInfo.isAvailable();
        AppMethodBeat.o(41796);
        return result;
    }

    /**
     * Shorthand that passes no log ids and keeps the confirm dialog on.
     */
    public static void makeCall(Context context, String phone) {
        AppMethodBeat.i(41891);
        makeCall(context, phone, null, null, true);
        AppMethodBeat.o(41891);
    }

    public static void makeCall(final Context context, final String phone, final String messageId,
                                final String localId) {
        AppMethodBeat.i(41898);
        makeCall(context, phone, messageId, localId, true);
        AppMethodBeat.o(41898);
    }

    /**
     * Null context or empty phone does nothing. A non-Activity context or a device below API 23,
     * where runtime permissions do not exist, goes straight to the call with no dialog and no
     * permission request. Otherwise the confirm dialog or checkCallPermission decides.
     */
    public static void makeCall(final Context context, final String phone, final String messageId,
                                final String localId, final boolean showConfirmDialog) {
        AppMethodBeat.i(41910);
        if(context == null || TextUtils.isEmpty(phone)) {
            AppMethodBeat.o(41910);
            return;
        }
        // Computed once and captured by the dialog callback, so the cancel log uses the same rule
        // as the call log.
        final boolean enableLog = !TextUtils.isEmpty(messageId) || !TextUtils.isEmpty(localId);
        if (!(context instanceof Activity)) {
            doCallWithoutPermissionReq(context, phone, messageId, localId);
            AppMethodBeat.o(41910);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            doCallWithoutPermissionReq(context, phone, messageId, localId);
            AppMethodBeat.o(41910);
            return;
        }
        if (showConfirmDialog) {
            IMDialogUtil.showCommonConfirmDialog(context, IMTextUtil.getString(context, 2131887377),
                    new SpannableString(phone), IMTextUtil.getString(context, 2131887376),
                    IMTextUtil.getString(context, 2131887110),new IMDialogUtil.MultiDialogCallback(){
                        // Cancelling only logs; no call is made.
                        @Override
                        public void onLeftClick() {
                            AppMethodBeat.i(41641);
                            if (enableLog) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("messageid", messageId);
                                map.put("localid", localId);
                                IMActionLogUtil.logCode("c_im_didcancel", map);
                            }
                            AppMethodBeat.o(41641);
                        }

                        @Override
                        public void onRightClick() {
                            AppMethodBeat.i(41647);
                            checkCallPermission(context, phone, messageId, localId);
                            AppMethodBeat.o(41647);
                        }
                    });
        } else {
            checkCallPermission(context, phone, messageId, localId);
        }
        AppMethodBeat.o(41910);
    }

    /**
     * With an empty runTimeId this is plain makeCall. Otherwise it first asks DIDNumAPI for a
     * number based on sourceNumber and runTimeId. A SUCCESS code with status code 0 and a
     * non-empty number calls that number; any other reply falls back to phone, or shows the common
     * error toast when phone is empty.
     */
    public static void makeCall(Context context, String phone, String messageId, String localId,
            String sourceNumber, boolean showConfirmDialog, String runTimeId) {
        AppMethodBeat.i(41886);
        if(TextUtils.isEmpty(runTimeId)) {
            makeCall(context, phone, messageId, localId, showConfirmDialog);
            AppMethodBeat.o(41886);
            return;
        }
        IMHttpClientManager clientManager = IMHttpClientManager.instance();
        DIDNumAPI.DIDNumRequest request = new DIDNumAPI.DIDNumRequest(sourceNumber, runTimeId);
        IMResultCallBack<DIDNumAPI.DIDNumResponse> callBack = new IMResultCallBack<DIDNumAPI.DIDNumResponse>() {
            @Override
            public void onResult(final IMResultCallBack.ErrorCode code, DIDNumAPI.DIDNumResponse msg, Exception exception) {
                AppMethodBeat.i(41611);
                if(code == IMResultCallBack.ErrorCode.SUCCESS && msg != null
                        && msg.status != null && msg.status.code == 0 && !TextUtils.isEmpty(msg.number)) {
                    makeCall(context, msg.number, messageId, localId, showConfirmDialog);
                } else {
                    if(TextUtils.isEmpty(phone)) {
                        ChatCommonUtil.showCommonErrorToast();
                    } else {
                        makeCall(context, phone, messageId, localId, showConfirmDialog);
                    }
                }
                AppMethodBeat.o(41611);
            }
        };
        clientManager.sendRequest(request, DIDNumAPI.DIDNumResponse.class, callBack);
        AppMethodBeat.o(41886);
    }

    /**
     * Opens a chooser for a mailto URI. A missing handler is caught and logged, and the action is
     * logged with biztype, message id and address whether or not an app opened.
     */
    public static void makeEmail(Context context, int bizType, String email, String messageId) {
        AppMethodBeat.i(41877);
        String dstEmail = "mailto:" + email;
        Uri uri = Uri.parse(dstEmail);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        try {
            context.startActivity(Intent.createChooser(intent, "留言"));
        } catch (ActivityNotFoundException e) {
            LogUtil.d("makeEmail", e);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("biztype", bizType);
        map.put("messageid", messageId);
        map.put("email", email);
        IMActionLogUtil.logCode("c_implus_email", map);
        AppMethodBeat.o(41877);
    }


    public static boolean notEmptyList(List<?> list) {
        AppMethodBeat.i(42099);
        boolean notEmpty = list != null && list.size() > 0;
        AppMethodBeat.o(42099);
        return notEmpty;
    }

    /**
     * Writes the six-byte "#!AMR\n" header, then copies every chunk that audioRecord.read returns
     * into amrFile until it returns -1. Any exception, including a missing input file, makes it
     * return false, and res is true only when the copy loop completes.
     */
    public static boolean pcm2Amr(String pcmFile, String amrFile) {
        AppMethodBeat.i(42079);
        final boolean res;
        /** 支持音频输入的流 **/
        // Both streams are closed on every path, the output first; a failing close returns false.
        try (b audioRecord = new b(new FileInputStream(pcmFile));
             /** 将音频流保存到amr文件中 **/
             OutputStream out = new FileOutputStream(amrFile)) {
            LogUtil.d("SpeechView", "pcm2Amr step1");
            LogUtil.d("SpeechView", "pcm2Amr step2");
            byte[] buf = new byte[4096];
            LogUtil.d("SpeechView", "pcm2Amr step3");

            out.write('#'); // amr文件的特别标识
            out.write('!');
            out.write('A');
            out.write('M');
            out.write('R');
            out.write('\n');
            LogUtil.d("SpeechView", "pcm2Amr step4 len = " + -1);

            int read;
            // A read of 0 still loops; only a negative count ends the copy.
            while ((read = audioRecord.read(buf)) > -1) {
                out.write(buf, 0, read);
            }
            res = true;
            LogUtil.d("SpeechView", "pcm2Amr step6");
        } catch (FileNotFoundException e) {
            LogUtil.d("SpeechView", "pcm2Amr exception: " + e.getMessage());
            e.printStackTrace();
            AppMethodBeat.o(42079);
            return false;
        } catch (IOException e) {
            LogUtil.d("SpeechView", "pcm2Amr exception: " + e.getMessage());
            e.printStackTrace();
            AppMethodBeat.o(42079);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(42079);
            return false;
        }
        AppMethodBeat.o(42079);
        return res;
    }

    /**
     * Adds the param as given, using "&" when the url already has a query: "a?x=1" plus "y=2"
     * gives "a?x=1&y=2", and "a" gives "a?y=2". An empty url or param returns url unchanged.
     */
    public static String urlAppendParam(String url, String param) {
        AppMethodBeat.i(41827);
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            String newUrl;
            if (url.contains("?")) {
                newUrl = url + "&" + param;
            } else {
                newUrl = url + "?" + param;
            }
            AppMethodBeat.o(41827);
            return newUrl;
        }
        AppMethodBeat.o(41827);
        return url;
    }

    /**
     * Returns the parsed int, or defaultValue when parsing throws NumberFormatException, which
     * also covers null text: "12" gives 12, while "1.5" or "" gives the default.
     */
    public static int valueOf(String text, int defaultValue) {
        AppMethodBeat.i(41848);
        try {
            defaultValue = Integer.valueOf(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(41848);
        return defaultValue;
    }

    /**
     * Chooses between calling and dialing the same way as the four-argument version, but logs
     * nothing and starts the intent only while isNetAvailable is true; otherwise it shows a toast
     * instead of dialing.
     */
    @SuppressLint("MissingPermission")
    public static void doCallWithoutPermissionReq(Context context, String phone) {
        AppMethodBeat.i(41940);
        String action;
        if (IMPermissionUtils.hasSelfPermissions(context, Manifest.permission.CALL_PHONE)) {
            action = Intent.ACTION_CALL;
        } else {
            action = Intent.ACTION_DIAL;
        }
        Intent intent = new Intent(action);
        intent.setData(Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isNetAvailable()) {
            context.startActivity(intent);
        } else {
            ChatCommonUtil.showToast(2131886949);
        }
        AppMethodBeat.o(41940);
    }
}
