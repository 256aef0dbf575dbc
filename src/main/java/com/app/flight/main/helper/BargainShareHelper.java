/*
 * Shares a flight bargain activity to WeChat, either as a mini-program card or as a generated
 * QR-code poster posted to Moments, and requests share credits afterward. The card path builds a
 * page path from the response's version and share key and shares it at once. The poster path runs
 * two network steps: the page path becomes a QR parameter, that parameter becomes a
 * gzip-compressed image, and the image is decoded, drawn onto an inflated layout and shared as a
 * bitmap. A loading dialog opened at the start of the poster path is closed by whichever callback
 * ends it. Each share started here uses a listener whose success result asks the server for
 * credit.
 */
package com.app.flight.main.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.FinishVipCreditResponse;
import com.app.base.share.umremain.SHARE_MEDIA;
import com.app.base.share.umremain.UMShareListener;
import com.app.base.share.util.ShareCompatUtil;
import com.app.base.uc.ToastView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.GzipUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.StringUtil;
import com.app.base.widget.RoundImageView;
import com.app.flight.api.FlightConstants;
import com.app.flight.common.widget.FlightBargainShareDialog;
import com.app.flight.main.model.FlightBargainShareResponse;
import com.app.jsc.BaseService;
import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLEncoder;

public class BargainShareHelper {

    /**
     * Builds a fresh listener for each share. Only a successful result does anything, calling
     * finishShareCredit; start, error and cancel are ignored, so no credit is requested for them.
     */
    public static UMShareListener createShareListener() {
        AppMethodBeat.i(74832);
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                AppMethodBeat.i(40554);
                BargainShareHelper.finishShareCredit();
                AppMethodBeat.o(40554);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
        AppMethodBeat.o(74832);
        return umShareListener;
    }

    public static void showShareDialog(Activity activity, FlightBargainShareResponse shareResponse) {
        AppMethodBeat.i(74788);
        FlightBargainShareDialog shareDialog = new FlightBargainShareDialog(activity, shareResponse);
        shareDialog.show();
        AppMethodBeat.o(74788);
    }

    /**
     * Reports a completed share under the "flight_share" key. A toast with the server's text
     * appears only when that text is non-empty and more than zero credits were sent, so a null
     * response or one with 0 credits stays silent. Errors get no handling here.
     */
    public static void finishShareCredit() {//分享发放积分
        AppMethodBeat.i(74837);
        BaseService.getInstance().finishVipCredit("flight_share", new ZTCallbackBase<FinishVipCreditResponse>() {
            @Override
            public void onSuccess(FinishVipCreditResponse response) {
                AppMethodBeat.i(54808);
                if (response != null) {
                    if (StringUtil.strIsNotEmpty(response.getCopyWriting()) && response.getSendCredit() > 0) {
                        ToastView.showToast(response.getCopyWriting());
                    }
                }
                AppMethodBeat.o(54808);
            }
        });
        AppMethodBeat.o(74837);
    }

    /**
     * Package-level entry that only forwards to the Moments poster flow; it is reached from the
     * second step of shareWxMiniProgramCode.
     */
    static void shareQrCode(final Activity activity, String qrCodeUrl) {
        AppMethodBeat.i(74870);
        shareQrCodeToCircle(activity, qrCodeUrl);
        AppMethodBeat.o(74870);
    }

    /**
     * Asks the server for the QR image of the given parameter, sending the page string and size as
     * given. Both callbacks dismiss the loading dialog first, so it does not stay up once the
     * request ends.
     */
    private static void shareQrCodeToCircle(final Activity activity, String qrCodeUrl) {
        AppMethodBeat.i(74829);
        BaseService.getInstance().getWexinQRCode(qrCodeUrl,
                430, "pages/market/unlimitQRCode/index", new ZTCallbackBase<ApiReturnValue<String>>() {
                    @Override
                    public void onSuccess(ApiReturnValue<String> baseBusinessResponse) {
                        AppMethodBeat.i(33328);
                        BaseBusinessUtil.dissmissDialog(activity);
                        String weiXImg = baseBusinessResponse.getReturnValue();
                        // The return value is a gzip-compressed image. A null result from either
                        // decompression or decoding falls through to the failure toast below.
                        byte[] wechatBytes = GzipUtil.decompressForGzip(weiXImg);
                        if (wechatBytes != null) {
                            Bitmap wechatBitmap = BitmapFactory.decodeByteArray(wechatBytes, 0, wechatBytes.length);
                            if (wechatBitmap != null) {
                                // The poster view is inflated off-screen and rendered straight to
                                // a bitmap, so Moments receives the composed poster rather than
                                // the bare QR code.
                                Bitmap viewBitmap = AppViewUtil.convertViewToBitmap(createWeixinCircleView(activity, wechatBitmap));
                                ShareCompatUtil.INSTANCE.compatUmShareImage(
                                        SHARE_MEDIA.WEIXIN_CIRCLE,
                                        null,
                                        viewBitmap,
                                        createShareListener());
                                // Returning here skips the failure toast that otherwise ends this
                                // callback.
                                AppMethodBeat.o(33328);
                                return;
                            }
                        }
                        ToastView.showToast("图片生成失败，请稍后重试", activity);
                        AppMethodBeat.o(33328);
                    }

                    @Override
                    public void onError(TZError error) {
                        AppMethodBeat.i(33331);
                        BaseBusinessUtil.dissmissDialog(activity);
                        ToastView.showToast("图片生成失败，请稍后重试", activity);
                        AppMethodBeat.o(33331);
                    }
                });
        AppMethodBeat.o(74829);
    }

    /**
     * Fills the Moments poster layout with a title, the QR bitmap in the round image view and a
     * description naming the app, and has Glide load the background image into its view.
     */
    private static View createWeixinCircleView(Context context, Bitmap bitmap) {
        AppMethodBeat.i(74866);
        View weiXView = LayoutInflater.from(context).inflate(R.layout.wechat_share_bargain_weixin_circle, null);
        String appName = context.getResources().getString(R.string.app_name);
        String title = appName;
        // Short app names get the flight-ticket suffix: a 3-character name becomes the name plus
        // the suffix, while a name of 4 or more characters, or an empty one, is used as is.
        if (StringUtil.strIsNotEmpty(appName) && appName.length() < 4) {
            title = appName + "机票";
        }
        AppViewUtil.setText(weiXView, R.id.flight_bargain_share_wexin_circle_title, title);
        RoundImageView imageView = (RoundImageView) weiXView.findViewById(R.id.flight_bargain_share_wexin_circle_qr);
        imageView.setImageBitmap(bitmap);
        AppViewUtil.setText(weiXView, R.id.flight_bargain_share_wexin_circle_desc,
                String.format("预定火车票、机票、酒店、上%s！", appName));
        ImageView bgImageView = (ImageView) weiXView.findViewById(R.id.flight_bargain_share_wexin_circle_background);
        ImageLoader.displayWithGlide(context, bgImageView,
                "https://images.example/flight/bg_flight_bargain_weixin_circle.webp");
        AppMethodBeat.o(74866);
        return weiXView;
    }

    /**
     * Inflates the card layout without setting any content; shareWxMini renders it to the bitmap
     * passed with the card.
     */
    private static View createWeixinView(Context context) {
        AppMethodBeat.i(74842);
        View weiXView = LayoutInflater.from(context).inflate(R.layout.wechat_share_bargain_weixin, null);
        AppMethodBeat.o(74842);
        return weiXView;
    }

    /**
     * Shares the bargain as a WeChat mini-program card in one call, with the response text, the
     * title derived from the app name, the page path and the download URL.
     */
    public static void shareWxMini(Activity activity, FlightBargainShareResponse shareResponse) {
        AppMethodBeat.i(74809);
        String appName = activity.getResources().getString(R.string.app_name);
        String title = appName;
        if (StringUtil.strIsNotEmpty(appName) && appName.length() < 4) {
            title = appName + "机票";
        }
        Bitmap compatWechatBitmap = AppViewUtil.convertViewToBitmap(createWeixinView(activity));
        String path = "";
        try {
            String pathTemple;
            // Version 3 and above open the activity page and older versions the other page; for
            // example, version 2 selects the second template.
            if (shareResponse.getVersion() >= 3) {
                pathTemple = "pages/flight/activity/kanjia/index?allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&shareKey=%s";
            } else {
                pathTemple = "pages/flight/kanjia/kanjia?allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&shareKey=%s";
            }
            // The key is URL-encoded so it can stand as a query value. If encoding throws, as on a
            // null key, the exception is caught, path stays empty and the card is still shared
            // with that empty path.
            String shareKey = URLEncoder.encode(shareResponse.getShareKey(), "utf-8");
            path = String.format(pathTemple, shareKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareCompatUtil.INSTANCE.compatShareWxMiniByType(SHARE_MEDIA.WEIXIN,
                shareResponse.getText(), title, null, compatWechatBitmap, path, FlightConstants.APP_DOWNLOAD_URL, 0, createShareListener());
        AppMethodBeat.o(74809);
    }

    /**
     * First step of the poster flow: the server turns the page path into a parameter, which is
     * then handed to shareQrCode. The loading dialog shown here is closed by the error callback
     * below or by either callback of the second step.
     */
    public static void shareWxMiniProgramCode(final Activity activity, FlightBargainShareResponse shareResponse) {
        AppMethodBeat.i(74824);
        BaseBusinessUtil.showLoadingDialog(activity, "正在生成图片...");
        String pathTemple;
        if (shareResponse.getVersion() >= 3) {
            pathTemple = "pages/flight/activity/kanjia/index?shareKey=%s";
        } else {
            pathTemple = "pages/flight/kanjia/kanjia?shareKey=%s";
        }
        // Same version rule as shareWxMini but without the extra query parameters; a failed
        // encoding again leaves the path empty and the request is still sent.
        String path = "";
        try {
            String shareKey = URLEncoder.encode(shareResponse.getShareKey(), "utf-8");
            path = String.format(pathTemple, shareKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseService.getInstance().weChatGenerateParam(path, 0, 0,
                new ZTCallbackBase<String>() {
                    @Override
                    public void onSuccess(String qrCodeUrl) {
                        AppMethodBeat.i(29736);
                        shareQrCode(activity, qrCodeUrl);
                        AppMethodBeat.o(29736);
                    }

                    @Override
                    public void onError(TZError error) {
                        AppMethodBeat.i(29739);
                        BaseBusinessUtil.dissmissDialog(activity);
                        ToastView.showToast("图片生成失败，请稍后重试", activity);
                        AppMethodBeat.o(29739);
                    }
                });
        AppMethodBeat.o(74824);
    }
}
