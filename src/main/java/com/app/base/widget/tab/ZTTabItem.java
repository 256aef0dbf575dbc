/*
 * Builds one tab of a tab bar from a ZTTabEntity. The constructor inflates the layout from
 * getLayout(), sizes and loads the icon, fills the title and hint badge, and stores the entity as
 * the view's tag. select() and reset() read that tag back to switch between the selected and
 * default look. supportLottie decides whether the icon plays and rewinds a Lottie animation or
 * swaps static images. reset() restores the icon size recorded by setDefaultImageViewSize, undoing
 * any enlargement done in select(). Each non-trivial method first hands its arguments to
 * PatchProxy.proxy and returns early, using that result, when it reports isSupported.
 */
package com.app.base.widget.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;
import com.app.base.widget.tab.lottie.ZtLottieImageView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ZTTabItem extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Used only by select() when an entity gives no selected size: a drawable whose bounds are 41
     * px wide gets 41 × 1.1 = 45.1, truncated to 45.
     */
    private static final float SCALE = 1.1f;

    protected View rootView;
    private int position;

    /**
     * Holds the icon's layout size as it stood after construction, and reset() writes it back.
     * This is the entity's default size when both entity dimensions are non-zero, otherwise
     * whatever the inflated layout declared.
     */
    private int mImgDefaultWidth = 0;
    private int mImgDefaultHeight = 0;

    private TextView tvTabName;
    private ZtLottieImageView ivTabIcon;
    private TextView tvHint;

    public ZTTabItem(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and builds the children. mContext is needed later
     * by select() to convert the selected icon size.
     */
    public ZTTabItem(Context context, ZTTabEntity tabInfo, int position) {
        this(context);
        AppMethodBeat.i(197467);
        this.mContext = context;
        this.position = position;
        initView(context, tabInfo);
        AppMethodBeat.o(197467);
    }

    /**
     * True only when the entity asks for resizing and both selected dimensions are non-zero. A
     * zero in either gives false.
     */
    private boolean needChangeSize(ZTTabEntity tabInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabInfo}, this, changeQuickRedirect, false, 13468, new Class[]{ZTTabEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(197514);
        boolean needChange = tabInfo.isNeedChangeSize() && tabInfo.getImgSelectedHeight() != 0 && tabInfo.getImgSelectedWidth() != 0;
        AppMethodBeat.o(197514);
        return needChange;
    }

    private void initView(Context context, ZTTabEntity tabInfo) {
        if (PatchProxy.proxy(new Object[]{context, tabInfo}, this, changeQuickRedirect, false, 13458, new Class[]{Context.class, ZTTabEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(197472);
        // Children may draw outside their bounds, so an icon enlarged by select() or the hint
        // badge is not cut off at the tab's edge.
        setClipChildren(false);
        setClipToPadding(false);
        setId(tabInfo.getViewId());
        // select() and reset() act only while the tag is a ZTTabEntity, so replacing this tag
        // turns them into no-ops.
        setTag(tabInfo);//用于传递数据,和获取实例。
        // Inflating with a null parent drops the root's XML layout params. The root is therefore
        // added below with explicit MATCH_PARENT params and centre gravity.
        rootView = LayoutInflater.from(context).inflate(getLayout(),null);
        ivTabIcon = (ZtLottieImageView) rootView.findViewById(R.id.tab_img);
        AppViewUtil.setParentNotClip(ivTabIcon);
        // Runs before any image is loaded, so the recorded default size comes from the entity or
        // the layout and not from a drawable.
        setDefaultImageViewSize(context,tabInfo);

        setImageOrLottie(tabInfo);

        tvTabName= rootView.findViewById(R.id.tab_txt_title);
        tvTabName.setText(tabInfo.getTxtStr());
        AppViewUtil.displayTextColor(tvTabName, tabInfo.getTxtColorDefalult());

        // A top margin of 0 keeps the margin declared in the layout.
        if (tabInfo.getTxtTopMargin() != 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTabName.getLayoutParams();
            layoutParams.topMargin = (int) AppViewUtil.getDipDimenById(context, tabInfo.getTxtTopMargin());
            tvTabName.setLayoutParams(layoutParams);
        }

        tvHint = rootView.findViewById(R.id.tab_txt_tag);
        AppViewUtil.setParentNotClip(tvHint);
        tvHint.setText(tabInfo.getTxtTag());
        // The badge starts hidden whenever the entity has no tag text.
        tvHint.setVisibility(StringUtil.strIsEmpty(tabInfo.getTxtTag()) ? GONE : VISIBLE);
        if (tabInfo.getTxtTagSize() != 0){
            // This size is in dip, whereas setTagTextSize passes its value in the platform's
            // default scaled-pixel unit.
            tvHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP,tabInfo.getTxtTagSize());
        }
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        llp.gravity = Gravity.CENTER;
        addView(rootView,llp);
        AppMethodBeat.o(197472);
    }

    /**
     * Lottie is used only when the entity has a non-empty animation URL and the icon is not
     * flagged through disableLottie. The check runs on every call, so a flag set later changes how
     * select() and reset() behave.
     */
    private boolean supportLottie(ZTTabEntity tabInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabInfo}, this, changeQuickRedirect, false, 13467, new Class[]{ZTTabEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(197512);
        boolean useLottie = !TextUtils.isEmpty(tabInfo.getLottieJsonUrl()) && !disableLottie(ivTabIcon);
        AppMethodBeat.o(197512);
        return useLottie;
    }

    /**
     * The size is applied only when both default dimensions are non-zero. Either way, the
     * resulting layout width and height are recorded for reset().
     */
    private void setDefaultImageViewSize(Context context, ZTTabEntity tabInfo) {
        if (PatchProxy.proxy(new Object[]{context, tabInfo}, this, changeQuickRedirect, false, 13460, new Class[]{Context.class, ZTTabEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(197485);
        ViewGroup.LayoutParams layoutParams = ivTabIcon.getLayoutParams();
        if (tabInfo.getImgDefaultWidth() != 0 && tabInfo.getImgDefaultHeight() != 0) {
            layoutParams.width = (int) AppViewUtil.getDipDimenById(context, tabInfo.getImgDefaultWidth());
            layoutParams.height = (int) AppViewUtil.getDipDimenById(context, tabInfo.getImgDefaultHeight());
            ivTabIcon.setLayoutParams(layoutParams);
        }
        mImgDefaultWidth = layoutParams.width;
        mImgDefaultHeight = layoutParams.height;
        AppMethodBeat.o(197485);
    }

    public int getLayout() {
        return R.layout.item_home_tab;
    }

    /**
     * The static default image and the Lottie URL both target the same view. When both are set,
     * the image loads first and the animation is requested after it. An empty value skips its
     * step.
     */
    public void setImageOrLottie(ZTTabEntity tabInfo){
        if (PatchProxy.proxy(new Object[]{tabInfo}, this, changeQuickRedirect, false, 13459, new Class[]{ZTTabEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(197479);
        if (!TextUtils.isEmpty(tabInfo.getImgDefault())){
            AppViewUtil.displayImage(ivTabIcon,tabInfo.getImgDefault(),0);
        }

        if (!TextUtils.isEmpty(tabInfo.getLottieJsonUrl())){
            ivTabIcon.setAnimationFromUrlCustom(tabInfo.getLottieJsonUrl());
        }
        AppMethodBeat.o(197479);
    }

    /**
     * 修改字体大小
     * @param size
     */
    public void setTagTextSize(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 13462, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(197493);
        // setTextSize(float) uses scaled-pixel units, so the same number can render differently
        // from the dip size set in initView.
        tvHint.setTextSize(size);
        AppMethodBeat.o(197493);
    }

    /**
     * 小红点的显示和隐藏
     * @param hint
     */
    public void showHint(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 13461, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(197489);
        // An empty hint hides the badge; any other text shows it.
        tvHint.setText(hint);
        tvHint.setVisibility(StringUtil.strIsEmpty(hint) ? GONE : VISIBLE);
        AppMethodBeat.o(197489);
    }

    public void dismissHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(197497);
        tvHint.setVisibility(GONE);
        AppMethodBeat.o(197497);
    }

    /**
     * Restores the default look in a fixed order: icon size, then icon state, then title colour
     * and text. The title text is also rewritten, so a title changed by a subclass goes back to
     * the entity's text.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(197500);
        if (getTag() != null && getTag() instanceof ZTTabEntity){
            ZTTabEntity tab = (ZTTabEntity) getTag();
            ViewGroup.LayoutParams layoutParams = ivTabIcon.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = mImgDefaultWidth;
                layoutParams.height = mImgDefaultHeight;
                ivTabIcon.setLayoutParams(layoutParams);
            }
            // A running animation is cancelled and the view is moved to frame 0. Without Lottie,
            // the static default image is reloaded instead.
            if (supportLottie(tab)) {
                if (ivTabIcon.isAnimating()) {
                    ivTabIcon.cancelAnimation();
                }
                ivTabIcon.setProgress(0f);//到开始帧
            } else {
                AppViewUtil.displayImage(ivTabIcon, tab.getImgDefault(), 0);
            }
            AppViewUtil.displayTextColor(tvTabName,tab.getTxtColorDefalult());
            tvTabName.setText(tab.getTxtStr());
        }
        AppMethodBeat.o(197500);
    }

    /**
     * Switches to the selected colour and then either plays the Lottie animation or loads the
     * selected image and, if asked, resizes it.
     */
    public void select() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(197506);
        if (getTag() != null && getTag() instanceof ZTTabEntity) {
            ZTTabEntity tab = (ZTTabEntity) getTag();
            AppViewUtil.displayTextColor(tvTabName,tab.getTxtColorSelected());
            if (supportLottie(tab)) {
                ivTabIcon.playAnimation();
            }else {
                AppViewUtil.displayImage(ivTabIcon,tab.getImgSelected(),0);
                // Only the entity flag is checked here, unlike needChangeSize. A zero selected
                // dimension therefore falls back to the current drawable's bounds scaled by SCALE,
                // while a non-zero one is converted from the entity value.
                if (tab.isNeedChangeSize()) {
                    ViewGroup.LayoutParams layoutParams = ivTabIcon.getLayoutParams();
                    layoutParams.width = (int) (tab.getImgSelectedWidth() != 0?
                            AppViewUtil.getDipDimenById(mContext,tab.getImgSelectedWidth())
                            :ivTabIcon.getDrawable().getBounds().width()* SCALE);
                    layoutParams.height = (int) (tab.getImgSelectedHeight() != 0?
                            AppViewUtil.getDipDimenById(mContext,tab.getImgSelectedHeight())
                            :ivTabIcon.getDrawable().getBounds().height()* SCALE);
                    ivTabIcon.setLayoutParams(layoutParams);
                }
            }
        }
        AppMethodBeat.o(197506);
    }

    /**
     * 是否通过 R.id.lottie_disable 标记禁用了 lottie
     * @param lottieView
     * @return
     */
    private boolean disableLottie(ZtLottieImageView lottieView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lottieView}, this, changeQuickRedirect, false, 13466, new Class[]{ZtLottieImageView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(197508);
        // True only when the tag under R.id.lottie_disable is a Boolean true. A missing or
        // non-Boolean tag gives false.
        boolean disableLottie = lottieView.getTag(R.id.lottie_disable)!=null && lottieView.getTag(R.id.lottie_disable) instanceof Boolean && (boolean) lottieView.getTag(R.id.lottie_disable);
        AppMethodBeat.o(197508);
        return disableLottie;
    }

    public ZtLottieImageView getIvTabIcon() {
        return ivTabIcon;
    }

    public int getPosition() {
        return position;
    }

    public TextView getTvTabName() {
        return tvTabName;
    }

    public void setIvTabIcon(ZtLottieImageView ivTabIcon) {
        this.ivTabIcon = ivTabIcon;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTvTabName(TextView tvTabName) {
        this.tvTabName = tvTabName;
    }

}
