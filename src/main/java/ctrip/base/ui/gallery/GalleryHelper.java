/*
 * Supports a full-screen image gallery. It zooms a pager up from a tapped thumbnail, pages through
 * ImageItem entries, and offers save and share from a long-press menu. zoomImageFromThumb sets a
 * PageViewAdapter and a page listener on the activity's pager, and that listener keeps the
 * adapter's selected index and the page counter text in step. Saving asks for permission,
 * downloads the image to the disk cache, copies it on a background thread into the public Pictures
 * folder, then posts a result toast to the UI thread. The static close listener and the share data
 * held on Gallery are shared by every gallery instance.
 */
package ctrip.base.ui.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.ui.ActionSheet;
import ctrip.android.basecupui.toast.ToastUtil;
import ctrip.base.commoncomponent.util.CTComponentPermissionsUtil;
import ctrip.base.commoncomponent.util.ComponentApiProvideUtil;
import ctrip.base.ui.gallery.uk.co.senab.photoview.PhotoView;
import ctrip.base.ui.gallery.uk.co.senab.photoview.PhotoViewAttacher;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageCacheController;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds static helpers plus the nested adapter. Every method brackets its body with
 * AppMethodBeat.i and AppMethodBeat.o using the same id, and each early return calls o first, so
 * any new exit path needs the same call.
 */
public class GalleryHelper {

    /**
     * Subfolder under the public Pictures directory. Below Q it is used as a file path, and from Q
     * on as the MediaStore RELATIVE_PATH, so saved images land in the same visible folder on both
     * paths.
     */
    private static final String PIC_DIR_NAME = "Trip";

    /**
     * One static slot shared by all adapters. The last call to setCloseCalleryListener wins, and
     * the listener stays set until it is replaced.
     */
    static CloseCalleryListener mListener;


    /**
     * 检查是否已获得权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkHasPermissions(Context context, String permission) {
        // Checks a single permission as it stands at the moment of the call; it never requests
        // anything.
        AppMethodBeat.i(179662);
        if (context == null) {
            AppMethodBeat.o(179662);
            return false;
        }
        // A null context counts as not granted.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            AppMethodBeat.o(179662);
            return true;
        }
        AppMethodBeat.o(179662);
        return false;
    }

    /**
     * 创建图片名称
     *
     * @param timeMillis 创建时间
     * @return
     */
    private static String createImageName(long timeMillis) {
        // The name depends only on the millisecond value: 12345 gives image_name_12345, so two
        // saves in the same millisecond produce the same name.
        AppMethodBeat.i(179639);
        String fileName = "image_name_" + timeMillis;
        AppMethodBeat.o(179639);
        return fileName;
    }

    /**
     * Installs a share data listener on Gallery's static field, replacing any earlier one, and the
     * listener builds a new model each time a share type asks. It must run before the share dialog
     * reads that field, as the long-press menu does.
     */
    public static void createNativeShareDataSource(final String title, final String message, final String linkUrl, final String imageUrl) {
        AppMethodBeat.i(179593);
        Gallery.nativeShareDataSourceListener = new CTShare.CTShareDataSourceListener() {
            @Override
            public CTShareModel getShareModel(CTShare.CTShareType shareType) {
                AppMethodBeat.i(179302);
                CTShareModel shareModel = null;
                switch (shareType) {
                    case CTShareTypeQQ:
                        shareModel = new CTShareModel(title, message, linkUrl, imageUrl);
                        break;
                    // The system "more" share type gets empty link and image strings, so only
                    // title and message are sent; every other type receives all four values.
                    case CTShareTypeOSMore:
                        shareModel = new CTShareModel(title, message, "", "");
                        break;
                    default:
                        shareModel = new CTShareModel(title, message, linkUrl, imageUrl);
                        break;
                }
                AppMethodBeat.o(179302);
                return shareModel;
            }
        };
        AppMethodBeat.o(179593);
    }

    /**
     * Builds extra log fields for image downloads: a fixed imageGallery marker plus the caller's
     * business scene under biztype. A null scene is stored as a null value, which HashMap allows.
     */
    public static Map<String, String> getImageDownloadExtLog(String bizSence) {
        AppMethodBeat.i(179666);
        Map<String, String> extLog = new HashMap<String, String>();
        extLog.put("imageGallery", "imageGallery");
        extLog.put("biztype", bizSence);
        AppMethodBeat.o(179666);
        return extLog;
    }

    /**
     * 获取图片文件的MIME类型
     *
     * @param file
     * @return
     */
    private static String getImageMimeType(File file) {
        AppMethodBeat.i(179630);
        String mimeType = null;
        try {
            // inJustDecodeBounds makes decodeFile read only the header, filling outMimeType
            // without allocating pixels. An unreadable or non-image file leaves the type null.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            mimeType = options.outMimeType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(179630);
        return mimeType;
    }

    /**
     * 获取图片文件的后缀
     *
     * @param file
     * @return
     */
    private static String getImageNameSuffix(File file) {
        AppMethodBeat.i(179626);
        // The comparison ignores case, and null or unknown types fall through to .jpg: image/png
        // gives .png, while image/bmp gives .jpg.
        String opName = getImageMimeType(file);
        String suffix = null;
        if ("image/gif".equalsIgnoreCase(opName)) {
            suffix = ".gif";
            AppMethodBeat.o(179626);
            return suffix;
        } else if ("image/png".equalsIgnoreCase(opName)) {
            suffix = ".png";
            AppMethodBeat.o(179626);
            return suffix;
        } else if ("image/webp".equalsIgnoreCase(opName)) {
            suffix = ".webp";
            AppMethodBeat.o(179626);
            return suffix;
        }
        suffix = ".jpg";

        AppMethodBeat.o(179626);
        return suffix;
    }

    /**
     * 获取本地存储图片的路径
     *
     * @return
     */
    private static String getSaveFilePath(String suffix) {
        AppMethodBeat.i(179633);
        String saveFilePath;
        // Writes directly under the shared public Pictures directory and is used only on the pre-Q
        // path. The mkdirs result is not checked, so a failed create shows up when the output
        // stream opens.
        String dirPictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        String dirTrip = dirPictures + File.separator + PIC_DIR_NAME;
        File dirFile = new File(dirTrip);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // For suffix .png at time 12345 this yields
        // <Pictures>/<PIC_DIR_NAME>/image_name_12345.png.
        saveFilePath = dirTrip + File.separator + createImageName(System.currentTimeMillis()) + suffix;
        AppMethodBeat.o(179633);
        return saveFilePath;
    }

    private static void fetchPhotoFile(String imageUrl) {
        AppMethodBeat.i(179605);
        // Downloads into the image loader's disk cache rather than memory and hands the cached
        // file to saveFileAction. On failure the failure toast is shown directly, and no copy
        // runs.
        CtripImageLoader.getInstance().fetchToDiskCache(imageUrl, new ImageCacheController.ImageDownloadListener() {
            @Override
            public void onSuccess(File file) {
                AppMethodBeat.i(179328);
                saveFileAction(file);
                AppMethodBeat.o(179328);
            }

            @Override
            public void onFail(Throwable e) {
                AppMethodBeat.i(179333);
                ToastUtil.show("图片保存失败");
                AppMethodBeat.o(179333);
            }
        });
        AppMethodBeat.o(179605);
    }

    /**
     * Shrinks view to 30 percent while sliding it right and down by a third of its size and fading
     * it out over 250 ms. The offset uses integer division, so a width of 1000 gives 333.
     */
    public static void finishPageView(final View view, final View viewPage) {
        AppMethodBeat.i(179660);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(view, View.X, 0f, view.getWidth() / 3))
                .with(ObjectAnimator.ofFloat(view, View.Y, 0f, view.getHeight() / 3))
                .with(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f))
                .with(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.i(179364);
                // Hiding on both end and cancel keeps the view from lingering half-faded when the
                // animation is interrupted.
                view.setVisibility(View.GONE);
                AppMethodBeat.o(179364);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AppMethodBeat.i(179367);
                view.setVisibility(View.GONE);
                AppMethodBeat.o(179367);
            }
        });
        animatorSet.start();
        // viewPage is hidden at once rather than after the animation, so only view is seen
        // animating.
        viewPage.setVisibility(View.GONE);
        AppMethodBeat.o(179660);
    }

    /**
     * 本地存储图片
     *
     * @param file
     * @return
     */
    private static boolean normalSaveStorage(File file) {
        // Pre-Q save path: copies the file into a new timestamped file in the public Pictures
        // folder, then asks the media scanner to index it.
        AppMethodBeat.i(179619);
        boolean isSuccess = false;
        FileOutputStream fos = null;
        FileInputStream fis = null;
        File saveFile = null;
        // A missing source leaves isSuccess false and saveFile null, and the broadcast below runs
        // only when isSuccess is true, so it never receives the null file.
        if (file != null && file.exists()) {
            // The suffix comes from the decoded MIME type rather than the source name, because a
            // cache file need not carry an image extension.
            saveFile = new File(getSaveFilePath(getImageNameSuffix(file)));
            try {
                fis = new FileInputStream(file);
                fos = new FileOutputStream(saveFile);
                isSuccess = FileUtil.copyFile(fis, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        try {
            if (isSuccess) {
                // Errors from the broadcast are swallowed and do not change the returned result,
                // since the copy has already succeeded.
                FoundationContextHolder.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(saveFile)));
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(179619);
        return isSuccess;
    }

    /**
     * Save path for Q and later: inserts a MediaStore row and streams the file into the Uri the
     * resolver returns, instead of writing a file path in shared storage.
     */
    private static boolean adapterPartitionedStorage(File file) {
        AppMethodBeat.i(179648);
        boolean isSuccess = false;
        if (file == null || !file.exists()) {
            AppMethodBeat.o(179648);
            return false;
        }
        FileOutputStream fos = null;
        FileInputStream fis = null;
        String mimeType = getImageMimeType(file);
        // Falls back to image/jpeg when the header cannot be decoded, so the row still has a type.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "image/jpeg";
        }

        long date = System.currentTimeMillis();
        String displayname = createImageName(date);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + PIC_DIR_NAME);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayname);
        // MediaStore date columns hold seconds, hence the division: 12345678 ms becomes 12345.
        values.put(MediaStore.MediaColumns.DATE_ADDED, date / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, date / 1000);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        try {
            Uri insert = FoundationContextHolder.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null insert leaves fos null, so the copy is skipped and false is returned; the
            // input stream is still opened and then closed.
            if (insert != null) {
                fos = (FileOutputStream) FoundationContextHolder.context.getContentResolver().openOutputStream(insert);
            }
            fis = new FileInputStream(file);
            if (fos != null) {
                isSuccess = FileUtil.copyFile(fis, fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
        }
        AppMethodBeat.o(179648);
        return isSuccess;
    }

    private static void saveFileAction(File downloadImageFile) {
        AppMethodBeat.i(179610);
        // The copy runs off the main thread, and showResultToast posts the outcome back to the UI
        // thread.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(179342);
                boolean isSuccess = false;
                int sdkInt = Build.VERSION.SDK_INT;
                // RELATIVE_PATH exists only from Android Q (API 29), which is why the two save
                // methods split here.
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    isSuccess = adapterPartitionedStorage(downloadImageFile);
                } else {
                    isSuccess = normalSaveStorage(downloadImageFile);
                }
                showResultToast(isSuccess);
                AppMethodBeat.o(179342);
            }
        });
        AppMethodBeat.o(179610);
    }

    /**
     * Entry point for saving. viewObject decides how permissions are requested, and only a
     * Fragment or an Activity can proceed. The method returns at once, and the result is reported
     * later by toast.
     */
    public static void savePhotoAction(Object viewObject, ImageItem data) {
        AppMethodBeat.i(179600);
        // A missing item or an empty largeUrl fails at once with a toast, and no permission is
        // requested.
        if (data == null || TextUtils.isEmpty(data.largeUrl)) {
            ToastUtil.show("图片保存失败了");
            AppMethodBeat.o(179600);
            return;
        }
        final String imageUrl = data.largeUrl;
        if (viewObject instanceof Fragment) {
            final String[] permissionsRequest = CTComponentPermissionsUtil.getOpenWriteFilePermissions();
            CTPermissionHelper.requestPermissionsByFragment(((Fragment) viewObject), permissionsRequest, new CTPermissionHelper.CTPermissionCallback() {
                @Override
                public void onPermissionsError(String errorCode, String[] failPermissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                }

                @Override
                public void onPermissionCallback(String[] successPermissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                    AppMethodBeat.i(179311);
                    // The callback can arrive after a partial grant, so every requested permission
                    // is rechecked before downloading. If any is still denied, nothing further
                    // happens and no toast is shown.
                    if (CTComponentPermissionsUtil.checkHasPermissions(permissionsRequest)) {
                        fetchPhotoFile(imageUrl);
                    }
                    AppMethodBeat.o(179311);
                }
            });
        } else if (viewObject instanceof Activity) {
            // Same flow as the Fragment branch, but the request goes through the Activity.
            final String[] permissionsRequest = CTComponentPermissionsUtil.getOpenWriteFilePermissions();
            CTPermissionHelper.requestPermissions(((Activity) viewObject), permissionsRequest, new CTPermissionHelper.CTPermissionCallback() {
                @Override
                public void onPermissionsError(String errorCode, String[] failPermissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                }

                @Override
                public void onPermissionCallback(String[] successPermissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                    AppMethodBeat.i(179319);
                    if (CTComponentPermissionsUtil.checkHasPermissions(permissionsRequest)) {
                        fetchPhotoFile(imageUrl);
                    }
                    AppMethodBeat.o(179319);
                }
            });
        } else {
            // Any other object, including null, cannot host the permission request, so the save
            // fails with a toast.
            ToastUtil.show("图片保存失败了");
        }
        AppMethodBeat.o(179600);
    }

    /**
     * 设置关闭图片查看器的监听
     *
     * @param listener
     */
    public static void setCloseCalleryListener(CloseCalleryListener listener) {
        // Passing null clears the listener, so a tap still closes the gallery but no callback
        // runs.
        mListener = listener;
    }

    /**
     * 设置页码
     *
     * @param position
     */
    public static void setPageNumber(TextView textView, int position, int listSize) {
        AppMethodBeat.i(179656);
        if (textView == null) {
            AppMethodBeat.o(179656);
            return;
        }
        // Integer addition runs before string concatenation, so position 2 with 10 items gives the
        // one-based text 3/10.
        String text = position + 1 + "/" + listSize;
        String[] array = text.split("/");
        SpannableString span = new SpannableString(text);
        // Splitting at the slash gives the length of the current-page digits. For 3/10 the first
        // span covers "3" at 18x and the second covers "/10" at 10x.
        span.setSpan(new RelativeSizeSpan(18), 0, array[0].length(), 0);
        span.setSpan(new RelativeSizeSpan(10), array[0].length(), text.length(), 0);
        // Requires the TextView to have a background drawable; an alpha of 100 out of 255 makes it
        // semi-transparent.
        textView.getBackground().setAlpha(100);
        textView.setText(span, TextView.BufferType.SPANNABLE);
        textView.setTextColor(Color.WHITE);
        AppMethodBeat.o(179656);
    }

    private static void showResultToast(final boolean isSaveSuccess) {
        AppMethodBeat.i(179623);
        // Called from the background save thread, so the toast must be posted to the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(179351);
                if (isSaveSuccess) {
                    ToastUtil.show("图片保存成功");
                } else {
                    ToastUtil.show("图片保存失败");
                }
                AppMethodBeat.o(179351);
            }
        });
        AppMethodBeat.o(179623);
    }

    /**
     * Reuses the hybrid share list stored on Gallery and writes imageUrl into each entry in place,
     * so the shared list keeps the latest image. When no list is set, no dialog is shown.
     */
    public static void showShareDialog(final Context context, String imageUrl) {
        AppMethodBeat.i(179588);
        JSONArray array = Gallery.hybridShareDataList;
        if (array != null) {
            try {
                // An exception, for example from an entry that is not a JSON object, ends the loop
                // early, but the share call below still runs with the entries updated so far.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    item.put("imageUrl", imageUrl);
                    array.put(i, item);
                }
            } catch (Exception e) {
            }
            ComponentApiProvideUtil.callShareAction(context, null, array, Gallery.galleryBusinessCode, false, null);
        }
        AppMethodBeat.o(179588);
    }

    /**
     * 缩放浏览图片
     */
    public static void zoomImageFromThumb(Context context, final View view, final ArrayList<ImageItem> arrayList, final int position) {
        // Expects an Activity whose layout has the pager, page number and container ids, a
        // non-null thumbnail view and a position below the list size; otherwise it returns without
        // changing anything.
        AppMethodBeat.i(179580);
        if (arrayList == null || position >= arrayList.size() || view == null || !(context instanceof Activity)) {
            //位置参数异常
            AppMethodBeat.o(179580);
            return;
        }
        final Activity activity = (Activity) context;
        // The pager is not null-checked, so a layout without R.id.pager throws on the next use.
        final ViewPagerFixed viewPager = (ViewPagerFixed) activity.findViewById(R.id.pager);/*找到控件*/
        final TextView tvAction = (TextView) activity.findViewById(R.id.img_page_num);/*找到控件*/
        RelativeLayout relativeLayout = activity.findViewById(R.id.container);/*容器背景*/
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        viewPager.setVisibility(View.VISIBLE);/*显示图片浏览控件*/
        final PageViewAdapter adapter = new PageViewAdapter(activity, arrayList, viewPager, tvAction);
        viewPager.setAdapter(adapter);/*定义适配器*/
        // The adapter is set before setCurrentItem so that the requested position exists in the
        // new data.
        viewPager.setCurrentItem(position);/*跳转到指定某一页*/

        // Clearing first stops listeners from earlier openings stacking up, since the same pager
        // is reused each time.
        viewPager.clearOnPageChangeListeners();
        setPageNumber(tvAction, position, arrayList.size());
        adapter.setmPosition(position);

        final Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();


        // Both rectangles are read in screen coordinates, then shifted by the container's offset
        // so they match the coordinates View.X and View.Y animate in.
        view.getGlobalVisibleRect(startBounds);
        activity.findViewById(R.id.container)
                .getGlobalVisibleRect(finalBounds, globalOffset);
/*写入坐标的偏移*/
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        float startScale;
        // Chooses a start scale that keeps the container's aspect ratio while covering the
        // thumbnail, growing the start rectangle evenly about its center. With a 1080x1920
        // container and a 200x200 thumbnail, 0.5625 is not above 1, so startScale = 200/1080 ≈
        // 0.185, start height ≈ 355.6, delta ≈ 77.8, and top and bottom each move out by about 77
        // px after int truncation.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
//两者的横向放大倍数比纵向的倍数大
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
//比较的是两者的实际宽的差距
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
//两者的纵向放大倍数比横向的倍数大
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
//比较的是两者的实际高的差距
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }

//设置中心点位置
        viewPager.setPivotX(0);
        viewPager.setPivotY(0);
//最小加载大小为1，最多保留3页的内容
        viewPager.setOffscreenPageLimit(1);
//使用属性动画

        AnimatorSet set = new AnimatorSet();
//位移动画
        set.play(ObjectAnimator.ofFloat(viewPager, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(viewPager, View.Y, startBounds.top, finalBounds.top))
//缩放
                .with(ObjectAnimator.ofFloat(viewPager, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(viewPager, View.SCALE_Y, startScale, 1f))
//透明渐变
                .with(ObjectAnimator.ofFloat(viewPager, "alpha", 0f, 1f));
        // The page number becomes visible only when the 300 ms zoom ends or is cancelled, so it is
        // expected to start hidden.
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.i(179260);
                tvAction.setVisibility(View.VISIBLE);
                AppMethodBeat.o(179260);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AppMethodBeat.i(179263);
                tvAction.setVisibility(View.VISIBLE);
                AppMethodBeat.o(179263);
            }
        });
        set.start();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppMethodBeat.i(179288);
                // Keeps the counter and the adapter's mPosition on the selected page; mPosition is
                // what the long-press menu saves or shares.
                setPageNumber(tvAction, position, arrayList.size());
                if (adapter != null) {
                    adapter.setmPosition(position);
                }
                AppMethodBeat.o(179288);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        AppMethodBeat.o(179580);
    }

    /**
     * Pager adapter that creates one zoomable PhotoView page per ImageItem. Tapping a page runs
     * the close animation and then notifies mListener, and a long press opens a save/share menu
     * for the item at mPosition.
     */
    public static class PageViewAdapter extends PagerAdapter {
        /**
         * Shared by all pages of this adapter: a fixed drawable for empty or failed URLs, no
         * loading placeholder because the spinner covers that, disk caching, and RGB_565 at 2
         * bytes per pixel instead of 4, with no alpha channel.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.common_pic_loading_s)
                .showImageOnFail(R.drawable.common_pic_loading_s)
                .showImageOnLoading(null)
                .cacheOnDisk(true)/* 将图片缓存到disk中 */
                .setScaleType(ImageView.ScaleType.FIT_CENTER)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .build();
        /**
         * Never set to true in this code, so the count equals the list size and getPosition
         * returns its input. If it were true, page 7 with 5 items would map to 2.
         */
        private boolean isInfiniteLoop = false;
        private LayoutInflater inflater;
        public ArrayList<ImageItem> arrayList;
        /**
         * Index of the selected page, fed by setmPosition from the page listener rather than taken
         * from the page that was long-pressed.
         */
        private int mPosition;
        private Activity activity;
        private View viewPage;
        private TextView textView;
        /**
         * Built on the first long press and reused afterwards. Its listener reads arrayList and
         * mPosition when an item is chosen, so later page changes are reflected.
         */
        private ActionSheet mActionSheet;


        PageViewAdapter(Activity activity, ArrayList<ImageItem> arrayList, View viewPage, TextView textView) {
            AppMethodBeat.i(179485);
            inflater = LayoutInflater.from(activity);
            this.activity = activity;
            this.arrayList = arrayList;
            this.viewPage = viewPage;
            this.textView = textView;
            AppMethodBeat.o(179485);
        }

        private int getPosition(int position) {
            AppMethodBeat.i(179505);
            int intRet = isInfiniteLoop ? position % arrayList.size() : position;
            AppMethodBeat.o(179505);
            return intRet;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AppMethodBeat.i(179495);
            // Pages are the layouts returned by instantiateItem, so the key object can be removed
            // from the container directly.
            container.removeView((View) object);
            AppMethodBeat.o(179495);
        }

        @Override
        public int getCount() {
            AppMethodBeat.i(179499);
            int intRet = isInfiniteLoop ? Integer.MAX_VALUE : arrayList.size();
            AppMethodBeat.o(179499);
            return intRet;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            AppMethodBeat.i(179511);
            // attachToRoot is false because the layout is added explicitly below; the same
            // instance is returned as the page's key.
            View imageLayout = inflater.inflate(R.layout.common_item_pager_image_for_wh_hotel, view, false);
            final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
            imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(final View view, float x, float y) {
                    AppMethodBeat.i(179408);
                    // The counter is hidden at once so it does not stay over the closing
                    // animation.
                    textView.setVisibility(View.INVISIBLE);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(view, "X", 1f, 0.3f))
                            .with(ObjectAnimator.ofFloat(view, "Y", 1f, 0.3f))
                            .with(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f))
                            .with(ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f))
                            .with(ObjectAnimator.ofFloat(viewPage, "alpha", 1f, 0f));
                    animatorSet.setDuration(250);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            AppMethodBeat.i(179391);
                            // Closing on both end and cancel ensures the close callback still
                            // fires when the animation is interrupted.
                            viewPage.setVisibility(View.GONE);
                            if (mListener != null) {
                                mListener.closeCallery();
                            }
                            AppMethodBeat.o(179391);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            AppMethodBeat.i(179396);
                            viewPage.setVisibility(View.GONE);
                            if (mListener != null) {
                                mListener.closeCallery();
                            }
                            AppMethodBeat.o(179396);
                        }
                    });
                    animatorSet.start();
                    AppMethodBeat.o(179408);
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AppMethodBeat.i(179441);
                    if (mActionSheet == null) {
                        // The menu is built only while mPosition lies inside the list.
                        if (mPosition < arrayList.size()) {
                            mActionSheet = new ActionSheet(activity);
                            mActionSheet.addMenuItem("保存图片").addMenuItem("分享");
                            mActionSheet.setCancelable(true);
                            mActionSheet.setCanceledOnTouchOutside(true);
                            mActionSheet.setMenuListener(new ActionSheet.MenuListener() {

                                @Override
                                public void onItemSelected(int which, String title) {
                                    AppMethodBeat.i(179424);
                                    switch (which) {
                                        case 0:
                                            // Dismissed before saving, since savePhotoAction may
                                            // bring up a permission dialog.
                                            mActionSheet.dismiss();
                                            GalleryHelper.savePhotoAction(activity, arrayList.get(mPosition));
                                            break;
                                        case 1:
                                            // The share data source has to be installed before
                                            // showShareDialog runs. The page URL serves as both
                                            // the link and the image.
                                            GalleryHelper.createNativeShareDataSource("来自示例APP", "分享图片", arrayList.get(mPosition).largeUrl, arrayList.get(mPosition).largeUrl);
                                            GalleryHelper.showShareDialog(activity, arrayList.get(mPosition).largeUrl);
                                            mActionSheet.dismiss();
                                            break;
                                    }
                                    AppMethodBeat.o(179424);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                        }
                    }

                    mActionSheet.show();

                    AppMethodBeat.o(179441);
                    return true;
                }
            });
            // A minimum scale of 1 stops the user from zooming out below the fitted size.
            imageView.setMinimumScale(1f);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            // The item is picked by mapping the pager position through getPosition.
            ImageItem data = arrayList.get(getPosition(position));
            LogUtil.d("gallery_log", "position = " + getPosition(position) + ", url = " + data.largeUrl);
            // The spinner follows the load: it is shown when loading starts and hidden on both
            // success and failure.
            CtripImageLoader.getInstance().displayImage(data.largeUrl, imageView, options,
                    new DrawableLoadListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, ImageView view1) {
                            AppMethodBeat.i(179454);
                            spinner.setVisibility(View.VISIBLE);
                            AppMethodBeat.o(179454);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, ImageView view1, Throwable failReason) {
                            AppMethodBeat.i(179461);
                            spinner.setVisibility(View.GONE);
                            AppMethodBeat.o(179461);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, ImageView view1, Drawable loadedImage) {
                            AppMethodBeat.i(179467);
                            spinner.setVisibility(View.GONE);
                            AppMethodBeat.o(179467);
                        }
                    });
            // Adding the page to the container before returning is what PagerAdapter requires of
            // instantiateItem.
            view.addView(imageLayout, 0);
            AppMethodBeat.o(179511);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            AppMethodBeat.i(179517);
            // Matches because instantiateItem returns the page view itself as its key.
            boolean flag = view.equals(object);
            AppMethodBeat.o(179517);
            return flag;
        }


        /**
         * Replaces the list and notifies the pager so the count refreshes; mPosition is left
         * unchanged.
         */
        public void setData(ArrayList<ImageItem> arrayList) {
            AppMethodBeat.i(179501);
            this.arrayList = arrayList;
            notifyDataSetChanged();
            AppMethodBeat.o(179501);
        }

        /**
         * Saving and restoring state do nothing, so the pager keeps no adapter state when it is
         * recreated.
         */
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * Called when the gallery opens and again on every page selection.
         */
        public void setmPosition(int mPosition) {
            this.mPosition = mPosition;
        }
    }

    /**
     * Callback run once a page's tap-to-close animation ends or is cancelled.
     */
    public interface CloseCalleryListener {
        public void closeCallery();
    }

}
