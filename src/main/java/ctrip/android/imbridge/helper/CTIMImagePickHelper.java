/*
 * Abstract bridge through which the IM module asks the host app to pick images from the album or
 * camera, record and upload video, and open an image viewer. Picks report back through
 * CTIMImagePickCallback, and video uploads report through IMSendMessageCallBack.
 */
package ctrip.android.imbridge.helper;

import android.app.Activity;

import ctrip.android.imbridge.callback.CTIMImagePickCallback;
import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.model.IMMessage;

import java.util.List;
import java.util.Map;

public abstract class CTIMImagePickHelper {

    /**
     * 调起系统相册选择图片
     *
     * @param activity           调起界面
     * @param imageCountMax      选择图片的最大张数
     * @param resultCode         返回值code
     * @param imagePickCallback 图片选择回调
     */
    public abstract void pickFromAlbum(Activity activity,
                                       int imageCountMax,
                                       int resultCode,
                                       CTIMImagePickCallback imagePickCallback);

    /**
     * 调起系统相机拍摄
     *
     * @param activity           调起界面
     * @param imagePickCallback 图片选择回调
     */
    public abstract void pickFromCamera(Activity activity, CTIMImagePickCallback imagePickCallback);

    public abstract void takeVideo(Activity activity, CTIMImagePickCallback imagePickCallback);

    public abstract void uploadVideo(IMMessage message, IMSendMessageCallBack callBack);

    public abstract void showImages(Activity activity, List<CTIMImageInfo> images, int pos, Map spm);


    /**
     * Defaults to false, so image sending is reported as unsupported unless a subclass overrides
     * this method.
     */
    public boolean supportSendImage(){
        return false;
    }

}
