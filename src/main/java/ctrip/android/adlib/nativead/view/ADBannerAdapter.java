/*
 * Feeds an ad banner carousel to a ViewPager: with more than one model it reports
 * Integer.MAX_VALUE pages and maps each pager position to a model by modulo, so the pager can
 * scroll endlessly. Each model's view is built once by SDKDoResultServer, cached in cacheView
 * under the model index, and reattached whenever another pager position maps to that index. The
 * video, playback and selection methods look up holders by that same model index. Touches on a
 * page store the down and up coordinates in shared fields and report a click through the listener
 * on ACTION_UP. addAll must supply the list before pages are built.
 */
package ctrip.android.adlib.nativead.view;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.nativead.listener.IPageSelectListener;
import ctrip.android.adlib.nativead.manager.OneShotManager;
import ctrip.android.adlib.nativead.manager.SDKDoResultServer;
import ctrip.android.adlib.nativead.model.AdapterViewModel;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.BaseModel;
import ctrip.android.adlib.nativead.model.LabelModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.video.MediaPlayViewWrapper;
import ctrip.android.adlib.util.AdLogUtil;

import java.util.List;

public class ADBannerAdapter extends PagerAdapter {

    private final String TAG = "ADBannerAdapter";

    /**
     * Held by reference from addAll, so clear() empties the caller's own list as well.
     */
    private List<BannerAdDetailModel> imageList;

    private LabelModel labelModel;

    /**
     * Keyed by model index (0 to size-1), not by pager position, so many pager positions share one
     * holder.
     */
    private SparseArray<AdapterViewModel> cacheView = new SparseArray<>();

    // 点击坐标
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    /**
     * Model index of the page instantiated most recently; each instantiateItem call overwrites it.
     */
    private int currPosition;
    /**
     * Set only through setAdType; the constructor's argument goes to SDKDoResultServer alone.
     * doVideoView reads it when a view is first built, so it must be set before pages are
     * instantiated.
     */
    private int adType;
    /**
     * Copied onto a model's creativeMaterial only when that model's view is first built; views
     * already cached are not rebuilt when it changes.
     */
    private boolean isNeedDownImage;

    private OnBannerClickListener imageClickListener;

    /**
     * position is the model index; isClickClose is true when the touch came from dialogButtonView;
     * coordinates are view-local values from MotionEvent.getX/getY at down and up.
     */
    public interface OnBannerClickListener {
        //是否点中关闭按钮
        void onBannerClick(View view, int position, boolean isClickClose, BaseModel model, int downx, int downy,
                           int upx, int upy);

    }

    public void setImageClickListener(OnBannerClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setNeedDownImage(boolean needDownImage) {
        this.isNeedDownImage = needDownImage;
    }

    private SDKDoResultServer SDKDoResultServer;

    public void setLabelModel(LabelModel labelModel) {
        this.labelModel = labelModel;
    }

    public ADBannerAdapter(int adType) {
        AppMethodBeat.i(43988);
        SDKDoResultServer = new SDKDoResultServer(adType);
        AppMethodBeat.o(43988);
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(43997);
        // With a null list 1, with 0 or 1 models that size, and with 2 or more models
        // Integer.MAX_VALUE, which gives endless scrolling; for example 3 models give MAX_VALUE.
        int count = imageList == null ? 1 : (imageList.size() > 1 ? Integer.MAX_VALUE : imageList.size());
        AppMethodBeat.o(43997);
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // Each page object is the root view itself, as returned by instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        AppMethodBeat.i(44005);
        // Only detaches the view; its holder stays in cacheView, so the next page with the same
        // model index reuses it.
        container.removeView((View) object);
        AppMethodBeat.o(44005);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AppMethodBeat.i(44035);
        if (imageList == null) {
            AppMethodBeat.o(44035);
            return null;
        }
        // Maps the pager position to a model index; for example, position 7 with 3 models gives
        // index 1.
        currPosition = getPosition(position);

        AdLogUtil.d("AdNativeLayout", "instantiateItem=" + position);
        AdapterViewModel holder = cacheView.get(currPosition, null);
        BannerAdDetailModel model = imageList.get(currPosition);
        RelativeLayout root;
        if (holder == null) {
            MaterialMetaModel temp = model.creativeMaterial;
            if (temp != null) {
                // Set before doBannerItem so the builder sees the current flag.
                temp.isNeedDownImage = isNeedDownImage;
            }
            holder = SDKDoResultServer.doBannerItem(container.getContext(), model, labelModel);
            // When the builder produces no holder, no page view is added and null is returned.
            if (holder == null) {
                AppMethodBeat.o(44035);
                return null;
            }
            root = holder.root;
            // Cached under the model index so later pager positions with the same index reuse this
            // view instead of building it again.
            cacheView.put(currPosition, holder);

            if (currPosition == 0) {
                // Runs only when index 0 is first built; index 0 is already in the cache, so
                // turnItemViewSelectedState's size check lets it through.
                appendSelectedEvent(); // after getItem first time attach event.
            }

            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppMethodBeat.i(43954);
                    // Captures the raw pager position; doOnTouch turns it back into a model index
                    // by modulo.
                    boolean isCon = doOnTouch(v, position, false, event);
                    AppMethodBeat.o(43954);
                    return isCon;
                }
            });
            if (holder.dialogButtonView != null) {
                holder.dialogButtonView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        AppMethodBeat.i(43965);
                        boolean isCon = doOnTouch(view, position, true, motionEvent);
                        AppMethodBeat.o(43965);
                        return isCon;
                    }
                });
            }

            // Runs only on first build, so a page reused from the cache does not start its video
            // again.
            doVideoView(model, holder, currPosition);
        } else {
            root = holder.root;

        }
        //设置layout参数
        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        par.addRule(RelativeLayout.CENTER_IN_PARENT);
        //可能有多个添加到一个主体的情况
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        // With two models, pager positions 1 and 3 both map to index 1 and share one cached root;
        // the removal above detaches it from its old parent, since Android's addView rejects a
        // child that still has a parent.
        container.addView(root, par);
        AppMethodBeat.o(44035);
        return root;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page rather
        // than keep current ones.
        return POSITION_NONE;
    }

    /**
     * Always returns true so the view keeps the whole gesture; in Android, a view that returns
     * false on ACTION_DOWN gets no ACTION_UP. Actions other than down and up are ignored, and the
     * stored down coordinates are those of the latest gesture on any page.
     */
    private boolean doOnTouch(View v, final int position, boolean isClose, MotionEvent event) {
        AppMethodBeat.i(44065);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                AdLogUtil.d("adNativeLayout", "down" + downX + downY);
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                if (imageClickListener != null) {
                    // Both the position and the model are taken by modulo, so the listener gets a
                    // model index and never the raw pager position.
                    imageClickListener.onBannerClick(v, getPosition(position),
                            isClose, imageList.get(getPosition(position)), downX, downY, upX, upY);
                }
                AdLogUtil.d("adNativeLayout", "upX" + upX + "upY" + upY);
                break;
        }
        AppMethodBeat.o(44065);
        return true;
    }

    /**
     * position is a model index; if no holder is cached, the .videoView access throws, the
     * exception is swallowed, and the call does nothing.
     */
    public void reStar(int position) {
        AppMethodBeat.i(44075);
        try {
            AdLogUtil.d("AdNativeLayout", "pageSelect reStar" + position);
            MediaPlayViewWrapper video = cacheView.get(position, null).videoView;
            if (video != null) {
                video.beComeForce();
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(44075);
    }

    /**
     * Same lookup as reStar, but moves the video to the background through beBackGround.
     */
    public void pauseVideo(int position) {
        AppMethodBeat.i(44086);
        try {
            MediaPlayViewWrapper video = cacheView.get(position, null).videoView;
            if (video != null) {
                video.beBackGround();
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(44086);
    }

    /**
     * Returns false when no holder or no video view exists for that model index.
     */
    public boolean getVideoIsBackGround(int position) {
        AppMethodBeat.i(44096);
        boolean isBack = false;
        try {
            MediaPlayViewWrapper video = cacheView.get(position, null).videoView;
            if (video != null) {
                isBack = video.isBackGround();
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(44096);
        return isBack;
    }

    public boolean getVideoIsPlaying(int position) {
        AppMethodBeat.i(44111);
        boolean isPlaying = false;
        try {
            MediaPlayViewWrapper video = cacheView.get(position, null).videoView;
            if (video != null) {
                isPlaying = video.isPlaying();
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(44111);
        return isPlaying;
    }

    /**
     * Replaces the video view of a cached holder with a new wrapper in the same child slot and
     * with the holder's stored layout params, then plays the old path at the old display size with
     * both play flags true.
     */
    public void attachBackVideo(int position) {
        AppMethodBeat.i(44130);
        try {
            AdapterViewModel holder = cacheView.get(position, null);
            if (holder.videoView != null && holder.videoView.getRealVideoView() != null) {
                // Path, child index and size are read before removal because they come from the
                // old view.
                String videoPath = holder.videoView.getPlayVideoPath();
                // Keeps the child index so the new view returns to the same stacking slot among
                // the root's children.
                int index = holder.root.indexOfChild(holder.videoView.getRealVideoView());
                int width = holder.videoView.getDisplayWidth();
                int height = holder.videoView.getDisplayHeight();

                holder.root.removeView(holder.videoView.getRealVideoView());

                holder.videoView = MediaPlayViewWrapper.newInstance(holder.root.getContext(), adType, false);
                holder.root.addView(holder.videoView.getRealVideoView(), index, holder.videoLayoutParams);

                holder.videoView.playBannerVideo(true, true, videoPath, width, height, null);
                AdLogUtil.d("ADBannerAdapter", "attachBackVideo" + holder.root.getChildCount());
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(44130);
    }

    /**
     * Marks model index 0 as selected for its children that implement IPageSelectListener.
     */
    private void appendSelectedEvent() {
        AppMethodBeat.i(44136);
        AdLogUtil.e("BannerAnimationView", "appendSelectedEvent");
        turnItemViewSelectedState(0, true);
        AppMethodBeat.o(44136);
    }

    /**
     * Empties the model list and the view cache; with an empty list getCount then returns 0.
     */
    public void clear() {
        AppMethodBeat.i(44243);
        if (imageList != null) {
            imageList.clear();
        }
        if (cacheView != null) {
            cacheView.clear();
        }
        AppMethodBeat.o(44243);
    }

    /**
     * Drops only cached holders; each model's view is built again the next time its page is
     * instantiated.
     */
    public void clearCacheList() {
        AppMethodBeat.i(44220);
        if (cacheView != null) {
            cacheView.clear();
        }
        AppMethodBeat.o(44220);
    }

    /**
     * position is a model index, but the bound check compares it with the number of cached
     * holders, not with their keys; with holders cached for 0 and 1, position 2 is skipped. Only
     * direct children of the root are notified.
     */
    public void turnItemViewSelectedState(int position, boolean isSelected) {
        AppMethodBeat.i(44158);
        try {
            if (cacheView != null && position != -1 && position < cacheView.size()) {
                AdapterViewModel holder = cacheView.get(position, null);
                if (holder.root == null) {
                    AppMethodBeat.o(44158);
                    return;
                }
                for (int i = 0; i < holder.root.getChildCount(); i++) {
                    View childView = holder.root.getChildAt(i);
                    if (childView instanceof IPageSelectListener) {
                        if (isSelected) {
                            ((IPageSelectListener) childView).onPageSelected();
                        } else {
                            ((IPageSelectListener) childView).onPageUnSelected();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        AppMethodBeat.o(44158);
    }

    /**
     * Divides the wrapper's value by 1000; returns 0 when no holder or video view is cached for
     * that index.
     */
    public float getVideoTime(int position) {
        AppMethodBeat.i(44168);
        try {
            MediaPlayViewWrapper video = cacheView.get(position, null).videoView;
            if (video != null) {
                float time = video.getVideoTime() / 1000f;
                AppMethodBeat.o(44168);
                return time;
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(44168);

        return 0;
    }

    /**
     * Keeps the list by reference; notifyDataSetChanged is called here only for a single-model
     * list, and no notification is made for other sizes.
     */
    public void addAll(List<BannerAdDetailModel> imageList) {
        AppMethodBeat.i(44205);
        this.imageList = imageList;
        if (imageList != null && imageList.size() == 1) {
            notifyDataSetChanged();
        }
        AppMethodBeat.o(44205);
    }

    private void doVideoView(BannerAdDetailModel model, AdapterViewModel holder, int position) {
        AppMethodBeat.i(44197);
        MaterialMetaModel video = model.creativeMaterial;
        // type 2: video material
        if (video != null && video.type == 2 && holder != null
                && holder.videoView != null) {
            // Auto start is limited to model index 0; for a linked banner, index 0 starts only
            // while neither the one-shot view nor the splash view is showing.
            boolean isAutoStart = false;
            if (position == 0) {
                isAutoStart = true;
            }

            if (position == 0 && model.isLinkBanner) {//轮播图首图,并需要轮播
                isAutoStart = position == 0 && !OneShotManager.getInstance().isOneShotIsShow()
                        && !OneShotManager.getInstance().splashViewIsShow();
                AdLogUtil.d(TAG, "doVideoView"
                        + "   isAutoPlay = " + isAutoStart
                        + " isOneShotIsShow = " + OneShotManager.getInstance().isOneShotIsShow()
                        + " splashViewIsShow = " + OneShotManager.getInstance().splashViewIsShow()
                        + " isLinkBanner = " + model.isLinkBanner);
            }

            // Playback is always on unless adType is 2, in which case the material's
            // isConstantPlay decides and the wrapper is then given ad type 3.
            boolean isAlwaysPlay = true;
            if (adType == 2) {
                isAlwaysPlay = video.isConstantPlay;
            }
            holder.videoView.playBannerVideo(isAutoStart, isAlwaysPlay, video.url, video.width, video.height, null);
            if (adType == 2) {
                holder.videoView.setAdType(3);
            }
        }
        AppMethodBeat.o(44197);
    }

    private int getPosition(int position) {
        AppMethodBeat.i(44209);
        // Needs a non-null, non-empty list; an empty list would divide by zero.
        int tem = position % imageList.size();
        AppMethodBeat.o(44209);
        return tem;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
