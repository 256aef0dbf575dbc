/*
 * Feeds a RecyclerView with a mixed list of hotel cards, promotion cards and area-recommendation
 * cards, followed by one footer row that shows the load state. All content lives in a single list
 * of HotelModel, where an item type of 100 marks a promotion and 4 marks an area recommendation.
 * setCustomConfigs and setBusinessRecommend wrap their inputs in such models and insert them at
 * requested indices; those indices count against the list as it stands at the call, and setData
 * clears them again. getItemViewType maps each row to a view type, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder routes to a configure method that hands the model to the
 * holder's bindData. None of the mutators notify the RecyclerView, so callers must refresh it
 * themselves.
 */
package com.app.hotel.uc.HomeFlowView;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.utils.uri.URIUtil;
import com.app.base.widget.ScaleRadioImageView;
import com.app.base.widget.ZTTextView;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.model.HotelCommentTagModel;
import com.app.hotel.model.HotelLocationRecommendModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelPlatformPrice;
import com.app.hotel.model.HotelQueryCustomConfigModel;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.foundation.util.DeviceUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class HotelHomeFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for every content row. The footer is not stored here; getItemCount adds it.
     * getData hands out this same list, so changes made through it change what the adapter shows.
     */
    private List<HotelModel> mFlowItems = new ArrayList<>();
    /**
     * Footer state, used as the view type of the last row. It starts at TYPE_INITIALIZE, which
     * keeps the footer hidden until setLoadType changes it.
     */
    private int mLoadType = 0;
    /**
     * Footer states 0 to 4 double as view types for the last row. The card types start at 1000, so
     * the two ranges cannot collide in RecyclerView's per-type holder pools.
     */
    public static final int TYPE_INITIALIZE = 0;
    /**
     * 加载中
     */
    public static final int TYPE_LOADING = 1;
    /**
     * 加载失败
     */
    public static final int TYPE_LOADING_FAILED = 2;
    /**
     * 没有更多了
     */
    public static final int TYPE_NO_MORE_LOAD = 3;
    public static final int TYPE_EMPTY = 4;

    /**
     * Content view types, chosen by getItemViewType from each model's item type.
     */
    public static final int TYPE_HOTEL = 1000;
    public static final int TYPE_ACTIVITY = 1001;
    public static final int TYPE_BUSINESS = 1002;
    /**
     * Height in pixels given to the footer's placeholder view on each bind; 0 collapses it.
     */
    private int mBottomPlaceholderHeight = 0;
    /**
     * Static hook read by every PatchProxy.proxy call in this class. When the Robust redirect
     * reports a call as supported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 列表显示类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadType {
    }

    /**
     * Context used to inflate business rows, build the platform-price views and open promotion
     * URIs. The inner holders reach it through the enclosing adapter instance.
     */
    private Context mContext;
    private FlowItemClickListener mFlowItemClickListener;

    /**
     * Callback for hotel cards and area-recommendation rows. The FilterNode argument is null for a
     * hotel card and is the tapped area node for a recommendation row.
     */
    public interface FlowItemClickListener {
        void onFlowItemClick(HotelModel hotelModel, int position, FilterNode businessModel);
    }

    /**
     * Starts with an empty list. The AppMethodBeat.i/o pairs throughout mark method entry and exit
     * for tracing. Each early return calls o first so that every pair stays balanced.
     */
    public HotelHomeFlowAdapter(Context context) {
        AppMethodBeat.i(177545);
        this.mContext = context;
        AppMethodBeat.o(177545);
    }


    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 31222, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(177550);
        int type;
        // Any position at or past the item count is the footer, whose type is the current load
        // state. With 10 items, positions 0 to 9 map to cards and position 10 returns mLoadType.
        if (position >= mFlowItems.size()) {
            type = mLoadType;
        } else if (mFlowItems.get(position).getItemType() == 100) {
            type = TYPE_ACTIVITY;
        } else if (mFlowItems.get(position).getItemType() == 4) {
            type = TYPE_BUSINESS;
        } else {
            type = TYPE_HOTEL;
        }
        AppMethodBeat.o(177550);
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 31224, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        AppMethodBeat.i(177558);
        // Inflating with the parent but attachToRoot false gives the views RecyclerView layout
        // params without adding them to the parent early.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_HOTEL:
                View productItem = inflater.inflate(R.layout.item_hotel_home_flow, parent, false);
                holder = new FlowProductViewHolder(productItem);
                break;
            case TYPE_ACTIVITY:
                View activityItem = inflater.inflate(R.layout.item_hotel_home_flow_activity, parent, false);
                holder = new FlowActivityViewHolder(activityItem);
                break;
            case TYPE_BUSINESS:
                View businessItem = inflater.inflate(R.layout.item_hotel_home_flow_business, parent, false);
                holder = new FlowBusinessViewHolder(businessItem);
                break;
            // Every other view type, including the five footer states, gets a footer holder. The
            // state is passed in because that holder fixes its icon and text once, in its
            // constructor.
            default:
                View bottomItem = inflater.inflate(R.layout.item_hotel_home_flow_bottom, parent, false);
                holder = new FlowBottomViewHolder(bottomItem, viewType);
                break;
        }
        AppMethodBeat.o(177558);
        return holder;
        
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 31225, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177560);
        // Dispatch uses the holder's own view type rather than recomputing it from the position.
        // The instanceof checks guard each cast.
        int mType = holder.getItemViewType();
        switch (mType) {
            case TYPE_HOTEL:
                if (holder instanceof FlowProductViewHolder) {
                    configureProductView((FlowProductViewHolder) holder, position);
                }
                break;
            case TYPE_ACTIVITY:
                if (holder instanceof FlowActivityViewHolder) {
                    configureActivityView((FlowActivityViewHolder) holder, position);
                }
                break;
            case TYPE_BUSINESS:
                if (holder instanceof FlowBusinessViewHolder) {
                    configureBusinessView((FlowBusinessViewHolder) holder, position);
                }
                break;
            // For footer types the position equals the list size, so the bottom configurator never
            // indexes the list.
            case TYPE_INITIALIZE:
            case TYPE_LOADING:
            case TYPE_NO_MORE_LOAD:
            case TYPE_LOADING_FAILED:
            case TYPE_EMPTY:
                if (holder instanceof FlowBottomViewHolder) {
                    configureBottomViewHolder((FlowBottomViewHolder) holder, position);
                }
                break;
            default:
                break;
        }
        AppMethodBeat.o(177560);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31223, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(177552);
        // One extra row is always counted for the footer, so an empty list still yields a single
        // row showing the load state.
        int i = this.mFlowItems.size() + 1;
        AppMethodBeat.o(177552);
        return i;
    }

    /**
     * Reached only for positions below the list size, because footer positions are routed to the
     * bottom configurator.
     */
    private void configureProductView(FlowProductViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 31232, new Class[]{FlowProductViewHolder.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177591);
        HotelModel hotelModel = mFlowItems.get(position);
        holder.bindData(hotelModel, position);
        AppMethodBeat.o(177591);
    }

    private void configureActivityView(FlowActivityViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 31233, new Class[]{FlowActivityViewHolder.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177593);
        // The wrapper model built by setCustomConfigs carries the promotion in its custom config,
        // and that config is what the activity holder binds.
        HotelModel hotelModel = mFlowItems.get(position);
        HotelQueryCustomConfigModel customConfigModel = hotelModel.getCustomConfig();
        holder.bindData(customConfigModel, position);
        AppMethodBeat.o(177593);
    }

    /**
     * Passes the whole wrapper model, because the holder reads the recommendation from it and
     * reports the model back on click.
     */
    private void configureBusinessView(FlowBusinessViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 31234, new Class[]{FlowBusinessViewHolder.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177597);
        HotelModel hotelModel = mFlowItems.get(position);
        holder.bindData(hotelModel, position);
        AppMethodBeat.o(177597);
    }

    private void configureBottomViewHolder(FlowBottomViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 31236, new Class[]{FlowBottomViewHolder.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177603);
        // The initial state hides the footer entirely, even though its holder was built showing
        // the loading spinner.
        if (holder.getItemViewType() == HotelHomeFlowAdapter.TYPE_INITIALIZE) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // The height is reapplied on every bind, so a value set through setBottomPlaceholderHeight
        // appears the next time the footer is bound. The width is forced to fill the row.
        View placeholder = holder.getPlaceholder();
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = mBottomPlaceholderHeight;
        placeholder.setLayoutParams(layoutParams);
        AppMethodBeat.o(177603);
    }

    /**
     * Holder for the footer row. Its placeholder view is the only part changed after construction.
     */
    public class FlowBottomViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View mPlaceholder;

        public FlowBottomViewHolder(View itemView, int viewType) {
            super(itemView);
            AppMethodBeat.i(191391);
            // The footer layout holds a spinner, a failure icon, a label and a placeholder view
            // below them.
            ProgressBar loadMoreIcon = (ProgressBar) itemView.findViewById(R.id.load_icon);
            SVGImageView loadFailedIcon = (SVGImageView) itemView.findViewById(R.id.load_icon_failed);
            TextView loadText = (TextView) itemView.findViewById(R.id.load_text);
            this.mPlaceholder = itemView.findViewById(R.id.placeholder_view);
            // Visibility and text are set once here, from the view type. RecyclerView reuses
            // holders only within one view type, so a holder built for one state never has to show
            // another. After setLoadType, the footer comes from the pool or constructor for the
            // new type.
            switch (viewType) {
                case HotelHomeFlowAdapter.TYPE_INITIALIZE:
                case HotelHomeFlowAdapter.TYPE_LOADING:
                    loadMoreIcon.setVisibility(View.VISIBLE);
                    loadFailedIcon.setVisibility(View.GONE);
                    loadText.setText(R.string.p_str_hotel_list_blank_data_loading);
                    break;
                // The failed state shows neither icon nor text; only the placeholder remains.
                case HotelHomeFlowAdapter.TYPE_LOADING_FAILED:
                    loadMoreIcon.setVisibility(View.GONE);
                    loadFailedIcon.setVisibility(View.GONE);
                    loadText.setText("");
                    break;
                case HotelHomeFlowAdapter.TYPE_NO_MORE_LOAD:
                    loadMoreIcon.setVisibility(View.GONE);
                    loadFailedIcon.setVisibility(View.GONE);
                    loadText.setText(R.string.p_str_hotel_list_load_more_finish);
                    break;
                case HotelHomeFlowAdapter.TYPE_EMPTY:
                    loadMoreIcon.setVisibility(View.GONE);
                    loadFailedIcon.setVisibility(View.GONE);
                    loadText.setText(R.string.p_str_hotel_list_blank_data);
                    break;
                default:
                    break;
            }
            AppMethodBeat.o(191391);
        }

        public View getPlaceholder() {
            return mPlaceholder;
        }
    }


    /**
     * Holder for a hotel card. Its views are looked up once and then rebound for each hotel it
     * shows.
     */
    public class FlowProductViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView mHotelImage;
        private LinearLayout mLayTag;
        private ZTTextView mTagTitle;
        private ZTTextView mHotelTitle;
        private ZTTextView mHotelScore;
        private ZTTextView mHotelComment;
        private RelativeLayout mLayPrice;
        private ZTTextView mHotelPrice;
        private ZTTextView mHotelDiscountPrice;
        private LinearLayout mLayPlatformPrice, mLayPlatformPriceContainer;
        private ImageView mIvVideo;


        FlowProductViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(178499);
            mHotelImage = (ImageView) itemView.findViewById(R.id.item_img);
            mLayTag = (LinearLayout) itemView.findViewById(R.id.item_tag);
            mTagTitle = (ZTTextView) itemView.findViewById(R.id.item_tag_title);
            mHotelTitle = (ZTTextView) itemView.findViewById(R.id.item_tv_title);
            mHotelScore = (ZTTextView) itemView.findViewById(R.id.item_tv_score);
            mHotelComment = (ZTTextView) itemView.findViewById(R.id.item_tv_comment);
            mLayPrice = (RelativeLayout) itemView.findViewById(R.id.item_lay_price);
            mHotelPrice = (ZTTextView) itemView.findViewById(R.id.item_tv_price);
            mHotelDiscountPrice = (ZTTextView) itemView.findViewById(R.id.item_tv_discount_price);
            mLayPlatformPrice = (LinearLayout) itemView.findViewById(R.id.item_lay_platform_price);
            mLayPlatformPriceContainer = (LinearLayout) itemView.findViewById(R.id.item_lay_container_platform_price);
            mIvVideo = (ImageView) itemView.findViewById(R.id.item_iv_video);
            AppMethodBeat.o(178499);
        }

        void bindData(final HotelModel model, final int position) {
            if (PatchProxy.proxy(new Object[]{model, new Integer(position)}, this, changeQuickRedirect, false, 31251, new Class[]{HotelModel.class, Integer.TYPE}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(178511);
            // A null model leaves the views exactly as they were last bound.
            if (model == null) {
                AppMethodBeat.o(178511);
                return;
            }
            bindHotelImg(mHotelImage, model);
            // Every optional view below is set to VISIBLE or GONE in both branches. A recycled
            // holder still carries the previous hotel's visibility, so each branch has to reset
            // it.
            if (model.getHotelAddInfo() != null && !TextUtils.isEmpty(model.getHotelAddInfo().getDistanceRemark())) {
                mLayTag.setVisibility(View.VISIBLE);
                mTagTitle.setText(model.getHotelAddInfo().getDistanceRemark());
            } else {
                mLayTag.setVisibility(View.GONE);
            }
            mHotelTitle.setText(model.getName());
            bindHotelCommentScore(mHotelScore, model);
            String commentStr = getCommentTagStr(model);
            if (!TextUtils.isEmpty(commentStr)) {
                mHotelComment.setVisibility(View.VISIBLE);
                mHotelComment.setText(commentStr);
            } else {
                mHotelComment.setVisibility(View.GONE);
            }
            // A real price of exactly 0 hides the whole price block instead of showing a zero.
            double hotelPrice = model.getRealPrice();
            if (hotelPrice == 0) {
                mLayPrice.setVisibility(View.GONE);
            } else {
                mLayPrice.setVisibility(View.VISIBLE);
                mHotelPrice.setText(PubFun.subZeroAndDot(hotelPrice));
            }
            if (model.getPriceInfo() != null && !TextUtils.isEmpty(model.getPriceInfo().getCouponTag())) {
                mHotelDiscountPrice.setVisibility(View.VISIBLE);
                mHotelDiscountPrice.setText(model.getPriceInfo().getCouponTag());
            } else {
                mHotelDiscountPrice.setVisibility(View.GONE);
            }
            // The container is cleared before entries are added; otherwise each rebind would stack
            // platform prices from earlier hotels.
            if (model.getHotelExtraInfo() == null || PubFun.isEmpty(model.getHotelExtraInfo().getPlatformPriceList())) {
                mLayPlatformPrice.setVisibility(View.GONE);
            } else {
                mLayPlatformPrice.setVisibility(View.VISIBLE);
                mLayPlatformPriceContainer.removeAllViews();
                bindHotelPlatformPrice(mLayPlatformPriceContainer, model.getHotelExtraInfo().getPlatformPriceList());
            }
            // The video icon depends only on whether video info exists, not on its contents.
            if (model.getHotelAddInfo() != null && model.getHotelAddInfo().getHotelVideoInfo() != null) {
                mIvVideo.setVisibility(View.VISIBLE);
            } else {
                mIvVideo.setVisibility(View.GONE);
            }
            // A fresh listener per bind captures this model and this bind-time position. It passes
            // a null FilterNode to mark a plain hotel tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31252, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(185905);
                    if (mFlowItemClickListener != null) {
                        mFlowItemClickListener.onFlowItemClick(model, position, null);
                    }
                    AppMethodBeat.o(185905);
                }
            });
            AppMethodBeat.o(178511);
        }
    }


    /**
     * Holder for a promotion card: an image, with an optional title, subtitle and top badge.
     */
    public class FlowActivityViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ScaleRadioImageView mActImg;
        private ZTTextView mActTitle;
        private ZTTextView mActDesc;
        private ImageView mActTop;

        FlowActivityViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(172675);
            mActImg = (ScaleRadioImageView) itemView.findViewById(R.id.item_img);
            mActTitle = (ZTTextView) itemView.findViewById(R.id.item_tv_title);
            mActDesc = (ZTTextView) itemView.findViewById(R.id.item_tv_desc);
            mActTop = (ImageView) itemView.findViewById(R.id.item_img_top);
            AppMethodBeat.o(172675);
        }

        void bindData(final HotelQueryCustomConfigModel config, final int position) {
            if (PatchProxy.proxy(new Object[]{config, new Integer(position)}, this, changeQuickRedirect, false, 31247, new Class[]{HotelQueryCustomConfigModel.class, Integer.TYPE}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(172687);
            if (config == null) {
                AppMethodBeat.o(172687);
                return;
            }
            // The corner radius is 8dp converted to pixels. The third argument, -1, is the same
            // int value as the 0xffffffff used for hotel images.
            int roundAngle = DeviceUtil.getPixelFromDip(8f);
            RoundParams toptTopRP = new RoundParams(roundAngle, 0, -1);
            DisplayImageOptions options = buildFlowDisplayOptions(toptTopRP);
            ImageLoader.getInstance().displayImage(config.getPicUrl(), mActImg, options);
            // Only type 2 shows the title, subtitle and top badge; any other type shows the image
            // alone.
            if (config.getType() == 2) {
                mActTitle.setVisibility(View.VISIBLE);
                mActDesc.setVisibility(View.VISIBLE);
                mActTop.setVisibility(View.VISIBLE);
                mActTitle.setText(config.getTitle());
                mActDesc.setText(config.getSubTitle());
            } else {
                mActTitle.setVisibility(View.GONE);
                mActDesc.setVisibility(View.GONE);
                mActTop.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31248, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(188202);
                    // Opens the promotion's jump URL with the adapter's context. No
                    // FlowItemClickListener call is made for promotions.
                    URIUtil.openURI(mContext, config.getJumpUrl());
                    AppMethodBeat.o(188202);
                }
            });
            AppMethodBeat.o(172687);
        }
    }

    /**
     * Holder for an area recommendation: a title above one inflated row per recommended area.
     */
    public class FlowBusinessViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ZTTextView tvTitle;

        private LinearLayout layContainer;

        private LayoutInflater mInflater;

        public FlowBusinessViewHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.i(184702);
            tvTitle = (ZTTextView) itemView.findViewById(R.id.tv_title);
            layContainer = (LinearLayout) itemView.findViewById(R.id.lay_container);
            mInflater = LayoutInflater.from(mContext);
            AppMethodBeat.o(184702);
        }

        void bindData(final HotelModel model, final int position) {
            if (PatchProxy.proxy(new Object[]{model, new Integer(position)}, this, changeQuickRedirect, false, 31249, new Class[]{HotelModel.class, Integer.TYPE}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(184708);
            // Without a recommendation model, the holder keeps whatever it showed before.
            if (model == null || model.getHotLocationRecommend() == null) {
                AppMethodBeat.o(184708);
                return;
            }
            final HotelLocationRecommendModel hotelLocationRecommendModel = model.getHotLocationRecommend();
            tvTitle.setText(hotelLocationRecommendModel.getTitle());
            // Rows from the previous bind are removed first, so a recycled holder does not
            // accumulate rows.
            layContainer.removeAllViews();
            for (FilterNode data : hotelLocationRecommendModel.getHotLocationList()) {
                // This final copy is captured so that each row's listener reports its own node.
                final FilterNode filterNode = data;
                View itemLinear = mInflater.inflate(R.layout.item_hotel_home_flow_business_item, layContainer, false);
                TextView itemTitle = (ZTTextView) itemLinear.findViewById(R.id.tv_business_title);
                TextView itemDesc = (ZTTextView) itemLinear.findViewById(R.id.tv_business_desc);
                itemTitle.setText(data.getDisplayName());
                // The subtitle may carry HTML markup. When it is empty, the freshly inflated
                // description keeps its layout default.
                if (!TextUtils.isEmpty(data.getSubTitle())) {
                    itemDesc.setText(Html.fromHtml(data.getSubTitle()));
                }
                itemLinear.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31250, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(190509);
                        if (mFlowItemClickListener != null) {
                            // Reports the wrapper model, the card position and the tapped node.
                            mFlowItemClickListener.onFlowItemClick(model, position, filterNode);
                        }
                        AppMethodBeat.o(190509);
                    }
                });
                layContainer.addView(itemLinear);
            }
            AppMethodBeat.o(184708);
        }
    }

    /**
     * Loads the hotel logo with only the top two corners rounded. The round params start with 8dp
     * on every corner, and the bottom two are then zeroed.
     */
    private void bindHotelImg(ImageView img, HotelModel model) {
        if (PatchProxy.proxy(new Object[]{img, model}, this, changeQuickRedirect, false, 31237, new Class[]{ImageView.class, HotelModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177610);
        int roundAngle = DeviceUtil.getPixelFromDip(8f);
        RoundParams toptTopRP = new RoundParams(roundAngle, 0, 0xffffffff);
        toptTopRP.bottomLeft = 0;
        toptTopRP.bottomRight = 0;
        DisplayImageOptions options = buildFlowDisplayOptions(toptTopRP);
        ImageLoader.getInstance().displayImage(model.getLogo(), img, options);
        AppMethodBeat.o(177610);
    }

    /**
     * Shared options for hotel and promotion images. One default drawable shows while loading, on
     * failure and for an empty URI. Images are cached in memory and on disk, and tap-to-retry is
     * off. Only the corner rounding varies by caller.
     */
    private DisplayImageOptions buildFlowDisplayOptions(RoundParams roundParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roundParams}, this, changeQuickRedirect, false, 31235, new Class[]{RoundParams.class}, DisplayImageOptions.class);
        if (result.isSupported) {
            return (DisplayImageOptions) result.result;
        }
        AppMethodBeat.i(177599);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.hotel_bg_home_flow_default_image)
                .showImageOnFail(R.drawable.hotel_bg_home_flow_default_image)
                .showImageForEmptyUri(R.drawable.hotel_bg_home_flow_default_image)
                .setRoundParams(roundParams)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .setTapToRetryEnabled(false)
                .build();
        AppMethodBeat.o(177599);
        return options;
    }

    private void bindHotelCommentScore(ZTTextView tvScore, HotelModel model) {
        if (PatchProxy.proxy(new Object[]{tvScore, model}, this, changeQuickRedirect, false, 31238, new Class[]{ZTTextView.class, HotelModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177617);
        // Missing info, an empty score, or the strings "0" and "0.0" count as no score and show a
        // fixed label in regular weight. A score such as "4.6" is shown bold as "4.6分".
        if (model.getHotelAddInfo() == null || TextUtils.isEmpty(model.getHotelAddInfo().getCommonScore()) || "0".equals(model.getHotelAddInfo().getCommonScore()) || "0.0".equals(model.getHotelAddInfo().getCommonScore())) {
            tvScore.setFitBold(false);
            tvScore.setText("暂无评分");
        } else {
            tvScore.setFitBold(true);
            tvScore.setText(model.getHotelAddInfo().getCommonScore() + "分");
        }
        AppMethodBeat.o(177617);
    }

    private void bindHotelPlatformPrice(LinearLayout layContainer, List<HotelPlatformPrice> platformPrices) {
        if (PatchProxy.proxy(new Object[]{layContainer, platformPrices}, this, changeQuickRedirect, false, 31239, new Class[]{LinearLayout.class, List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177624);
        // At most two platform prices are shown. With three entries, size is 2 and the row becomes
        // text, divider, text; a single entry gives one text and no divider.
        int size = platformPrices.size() > 2 ? 2 : platformPrices.size();
        // Zero width with weight 1 splits the row evenly between the texts. The same LayoutParams
        // instance is set on each of them.
        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayout.weight = 1f;
        // A divider of 0.5dp by 14dp, added only between entries, never after the last one.
        LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(AppUtil.dip2px(mContext, 0.5), AppUtil.dip2px(mContext, 14.0));

        for (int i = 0; i < size; i++) {
            TextView tvPrice = new TextView(mContext);
            tvPrice.setLayoutParams(textLayout);
            // The first entry aligns left and the second aligns right, so the pair sits at the two
            // edges of the row.
            tvPrice.setGravity(i == 0 ? Gravity.LEFT : Gravity.RIGHT);
            tvPrice.setTextSize(10);
            tvPrice.setTextColor(AppViewUtil.getColorById(mContext, R.color.gray_9));
            // The platform name and display price are joined by a space and parsed as HTML, so the
            // display string may carry markup.
            String text = platformPrices.get(i).getPlatformName() + " " + platformPrices.get(i).getPlatformPriceDisplay();
            if (!TextUtils.isEmpty(text)) {
                tvPrice.setText(Html.fromHtml(text));
            }
            layContainer.addView(tvPrice);
            if (i != size - 1) {
                View line = new View(mContext);
                line.setLayoutParams(lineLayout);
                line.setBackgroundColor(AppViewUtil.getColorById(mContext, R.color.common_white_line_gray));
                layContainer.addView(line);
            }
        }
        AppMethodBeat.o(177624);
    }

    /**
     * Joins the non-empty comment tag texts with a full-width comma, skipping null tags. Tags "A",
     * null, "" and "B" give "A，B". No tags give an empty string, and the card then hides its
     * comment line.
     */
    private String getCommentTagStr(HotelModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 31241, new Class[]{HotelModel.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(177634);
        StringBuffer commentTags = new StringBuffer();
        if (model != null && model.getHotelAddInfo() != null && model.getHotelAddInfo().getCommentTagList() != null) {
            for (HotelCommentTagModel tag : model.getHotelAddInfo().getCommentTagList()) {
                if (tag != null && !TextUtils.isEmpty(tag.getText())) {
                    if (TextUtils.isEmpty(commentTags)) {
                        commentTags.append(tag.getText());
                    } else {
                        commentTags.append("，" + tag.getText());
                    }
                }
            }
        }
        String string = commentTags.toString();
        AppMethodBeat.o(177634);
        return string;
    }

    /**
     * Builds "¥" + price + "起" with three size spans in dip: one for the currency sign, one for
     * the price and one for the trailing character, which is also tinted gray. For price "299" the
     * string "¥299起" has length 6, so the spans cover 0–1, 1–5 and 5–6.
     */
    private SpannableString getShowPrice(String price, int subZeroSize, int priceSize, int symbolSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price, new Integer(subZeroSize), new Integer(priceSize), new Integer(symbolSize)}, this, changeQuickRedirect, false, 31240, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        AppMethodBeat.i(177627);
        String stringPrice = "" + "¥" + price + "起";
        SpannableString spannablePrice = new SpannableString(stringPrice);
        spannablePrice.setSpan(new AbsoluteSizeSpan(subZeroSize, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannablePrice.setSpan(new AbsoluteSizeSpan(priceSize, true), 1, stringPrice.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannablePrice.setSpan(new AbsoluteSizeSpan(symbolSize, true), stringPrice.length() - 1, stringPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannablePrice.setSpan(new ForegroundColorSpan(AppViewUtil.getColorById(R.color.gray_9)), stringPrice.length() - 1, stringPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(177627);
        return spannablePrice;
    }

    /**
     * Appends a page of items after the existing ones. Null or empty input is ignored, and no
     * notification is sent.
     */
    public void addMore(List<HotelModel> hotelModelList) {
        if (PatchProxy.proxy(new Object[]{hotelModelList}, this, changeQuickRedirect, false, 31229, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177574);
        if (PubFun.isEmpty(hotelModelList)) {
            AppMethodBeat.o(177574);
            return;
        }
        mFlowItems.addAll(hotelModelList);
        AppMethodBeat.o(177574);
    }

    /**
     * Replaces all content, including any inserted promotion and recommendation rows. Null or
     * empty input returns before clearing, so the old items stay.
     */
    public void setData(List<HotelModel> hotelModelList) {
        if (PatchProxy.proxy(new Object[]{hotelModelList}, this, changeQuickRedirect, false, 31230, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177581);
        if (PubFun.isEmpty(hotelModelList)) {
            AppMethodBeat.o(177581);
            return;
        }
        mFlowItems.clear();
        mFlowItems.addAll(hotelModelList);
        AppMethodBeat.o(177581);
    }

    /**
     * Same as the single-argument constructor but seeds the list. Both branches call the exit
     * marker, so the trace pair stays balanced.
     */
    public HotelHomeFlowAdapter(Context context, List<HotelModel> hotelModelList) {
        AppMethodBeat.i(177546);
        this.mContext = context;
        if (PubFun.isEmpty(hotelModelList)) {
            AppMethodBeat.o(177546);
        } else {
            mFlowItems.addAll(hotelModelList);
            AppMethodBeat.o(177546);
        }
    }

    /**
     * Empties the content list. The footer row remains, because getItemCount always adds it.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31231, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177586);
        mFlowItems.clear();
        AppMethodBeat.o(177586);
    }

    /**
     * Changes the footer's view type. The caller must notify the adapter so that the last row is
     * rebound with a holder built for the new state.
     */
    public void setLoadType(int loadType) {
        this.mLoadType = loadType;
    }

    /**
     * Each config becomes a wrapper model with item type 100, inserted at its own index. Indices
     * are applied in list order against the growing list. With 10 items and indices 2 and 5, the
     * first goes to position 2, making 11 items, and the second lands at position 5 of that list.
     */
    public void setCustomConfigs(List<HotelQueryCustomConfigModel> customConfigs) {
        if (PatchProxy.proxy(new Object[]{customConfigs}, this, changeQuickRedirect, false, 31227, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177568);
        if (PubFun.isEmpty(customConfigs)) {
            AppMethodBeat.o(177568);
            return;
        }
        for (HotelQueryCustomConfigModel config : customConfigs) {
            HotelModel model = new HotelModel();
            model.setCustomConfig(config);
            model.setItemType(100);
            // An index equal to the size appends at the end. Negative indices and indices past the
            // current size are dropped silently.
            if (config.getIndex() <= mFlowItems.size() && config.getIndex() >= 0) {
                mFlowItems.add(config.getIndex(), model);
            }
        }
        AppMethodBeat.o(177568);
    }

    /**
     * Wraps the recommendation in a model with item type 4 and inserts it at its index, under the
     * same bounds as the promotion configs. A null recommendation is ignored.
     */
    public void setBusinessRecommend(HotelLocationRecommendModel hotLocationRecommend) {
        if (PatchProxy.proxy(new Object[]{hotLocationRecommend}, this, changeQuickRedirect, false, 31228, new Class[]{HotelLocationRecommendModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177570);
        if (hotLocationRecommend == null) {
            AppMethodBeat.o(177570);
            return;
        }
        HotelModel model = new HotelModel();
        model.setItemType(4);
        model.setHotLocationRecommend(hotLocationRecommend);
        if (hotLocationRecommend.getIndex() <= mFlowItems.size() && hotLocationRecommend.getIndex() >= 0) {
            mFlowItems.add(hotLocationRecommend.getIndex(), model);
        }
        AppMethodBeat.o(177570);
    }

    /**
     * Takes effect on the footer's next bind.
     */
    public void setBottomPlaceholderHeight(int height) {
        this.mBottomPlaceholderHeight = height;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 31226, new Class[]{RecyclerView.ViewHolder.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(177565);
        super.onViewAttachedToWindow(holder);
        //由于 瀑布流中item 占两列，placehoder 占满一整行
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            int type = holder.getItemViewType();
            switch (type) {
                case TYPE_INITIALIZE:
                case TYPE_LOADING:
                case TYPE_LOADING_FAILED:
                case TYPE_NO_MORE_LOAD:
                case TYPE_EMPTY:
                    p.setFullSpan(true);
                    break;
                case TYPE_HOTEL:
                case TYPE_ACTIVITY:
                case TYPE_BUSINESS:
                default:
                    break;
            }
        }
        AppMethodBeat.o(177565);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<HotelModel> getData() {
        return mFlowItems;
    }

    /**
     * Replaces any previous listener. Null stops hotel and area clicks from being reported.
     */
    public void setOnFlowItemClickListener(FlowItemClickListener flowItemClickListener) {
        mFlowItemClickListener = flowItemClickListener;
    }


}
