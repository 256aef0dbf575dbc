/*
 * Builds home-page bus views and wires their clicks to listeners held on the builder.
 * createLineView makes a route chip that handles both tap and long press. createOrderStatusView
 * fills an order card whose action button depends on the order state, and returns null for unknown
 * states or a null context. bindActivityPopup fills a popup with a remote image, a description and
 * close handling, then shows it. ActivityImageLoadingListener resizes the image and its title
 * frame to the image's aspect ratio once it loads. Listeners are read at click time, so they can
 * be set after views are built.
 */
package com.app.bus.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base.model.OftenLineModel;
import com.app.base.uc.IcoView;
import com.app.base.uc.UIMiddlePopupView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.base.utils.SYLog;
import com.app.base.widget.RoundImageView;
import com.app.bus.model.BusActivitiesModel;
import com.app.bus.model.BusOrderStatusModel;
import com.app.bus.util.BusCommonUtil;
import com.app.main.R;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BusViewBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by createLineView, bindActivityPopup and ActivityImageLoadingListener.
     * createOrderStatusView uses its own context parameter, which hides this field.
     */
    private Context context;
    /**
     * Shared by every route chip built here and read when a tap or long press happens.
     */
    private LineClickListener listener;
    private OrderStatusListener statusListener;

    public BusViewBuilder(Context context) {
        this.context = context;
    }


    /**
     * The label joins the station names with "-" and no spaces, and has no city fallback.
     */
    public LinearLayout createLineView(final OftenLineModel line) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{line}, this, changeQuickRedirect, false, 16475, new Class[]{OftenLineModel.class}, LinearLayout.class);
        if (result.isSupported) {
            return (LinearLayout) result.result;
        }
        AppMethodBeat.i(150499);
        int rightMargin = BusCommonUtil.dpToPx(context, 18.0);

        TextView lineView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_offen_search_text, null);
        lineView.setText(line.getFromStation() + "-" + line.getToStation());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.rightMargin = rightMargin;

        LinearLayout button = new LinearLayout(context);
        button.setOrientation(LinearLayout.HORIZONTAL);
        button.setGravity(Gravity.CENTER);
        button.addView(lineView);
        button.setLayoutParams(params);
        button.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16478, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(115319);
                if (listener != null) {
                    // A null listener makes the tap a no-op.
                    listener.onLineClick(line);
                }
                AppMethodBeat.o(115319);
            }
        });
        button.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16479, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(160453);
                if (listener != null) {
                    listener.onLineLongPress(line);
                }
                // Logs the view's pressed state as text at error level on every long press.
                SYLog.error(v.isPressed() + "");
                AppMethodBeat.o(160453);
                // Returning true consumes the long press, so no click follows when the finger
                // lifts.
                return true;
            }
        });
        AppMethodBeat.o(150499);
        return button;
    }

    /**
     * Returns null when context is null or the order state is none of the three handled values, so
     * callers must handle a null view.
     */
    public View createOrderStatusView(final BusOrderStatusModel order, Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{order, context}, this, changeQuickRedirect, false, 16476, new Class[]{BusOrderStatusModel.class, Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(150523);
        // Checked before inflation, because LayoutInflater needs a context.
        if (context == null) {
            AppMethodBeat.o(150523);
            return null;
        }
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_status, null);
        TextView tvStatus = (TextView) layout.findViewById(R.id.tvStatus);
        TextView tvDate = (TextView) layout.findViewById(R.id.tvTime);
        TextView tvWhereToGo = (TextView) layout.findViewById(R.id.tvStation);
        LinearLayout layOpt = (LinearLayout) layout.findViewById(R.id.layOpt);
        TextView tvOpt = (TextView) layout.findViewById(R.id.tvOpt);
        ImageView ivOpt = (ImageView) layout.findViewById(R.id.ivOpt);
        LinearLayout whereToGo = (LinearLayout) layout.findViewById(R.id.layWhereToGo);

        // 设置状态
        tvStatus.setText(order.getOrderStatusStr());
        // The state picks both the button text and its icon: "未出行" gives station navigation, "待支付"
        // gives pay now, "已出行" gives share for a coupon.
        if ("未出行".equals(order.getOrderState())) {
            tvOpt.setText("车站导航");
            ivOpt.setImageResource(R.drawable.bus_icon_map_navi);
        } else if ("待支付".equals(order.getOrderState())) {
            tvOpt.setText("立即支付");
            ivOpt.setImageResource(R.drawable.bus_icon_order_pay);
        } else if ("已出行".equals(order.getOrderState())) {
            tvOpt.setText("分享领券");
            ivOpt.setImageResource(R.drawable.bus_icon_home_share_wallet);
        } else {
            // No view is returned and no click handlers are attached for other states.
            AppMethodBeat.o(150523);
            return null;
        }
        tvDate.setText(order.getFromDate() + " " + order.getFromTime());
        tvWhereToGo.setText(order.getFromStationName() + "-" + order.getToStationName());

        // 点击
        whereToGo.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16480, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(177117);
                // The status listener is read at tap time; when it is null the tap only closes the
                // trace marker.
                if (statusListener == null) {
                    AppMethodBeat.o(177117);
                } else {
                    statusListener.onDestinationClick(order);
                    AppMethodBeat.o(177117);
                }
            }
        });
        layOpt.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16481, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(175432);
                if (statusListener == null) {
                    AppMethodBeat.o(175432);
                    return;
                }
                // The state is read again from the model when tapped and sent to the matching
                // callback. A state outside these three calls nothing.
                if ("待支付".equals(order.getOrderState())) {
                    statusListener.onPayClick(order);
                } else if ("未出行".equals(order.getOrderState())) {
                    statusListener.onNavigateClick(order);
                } else if ("已出行".equals(order.getOrderState())) {
                    statusListener.onShareClick(order);
                }
                AppMethodBeat.o(175432);
            }
        });
        // Taps on the card outside the station row and the action button, which have their own
        // handlers, report onOrderClick.
        layout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16482, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(167382);
                if (statusListener == null) {
                    AppMethodBeat.o(167382);
                } else {
                    statusListener.onOrderClick(order);
                    AppMethodBeat.o(167382);
                }
            }
        });
        AppMethodBeat.o(150523);
        return layout;
    }

    /// 活动弹窗部分

    /**
     * 活动弹窗
     */
    public void bindActivityPopup(final BusActivitiesModel activitiesModel, View layout,
                                  final UIMiddlePopupView popup, final ActivityPopupListener listener) {
        if (PatchProxy.proxy(new Object[]{activitiesModel, layout, popup, listener}, this, changeQuickRedirect, false, 16477, new Class[]{BusActivitiesModel.class, View.class, UIMiddlePopupView.class, ActivityPopupListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(150541);
        // The layout may lack close_btn; if so, no close handling is attached and the popup cannot
        // be closed from here.
        IcoView closeBtn = (IcoView) layout.findViewById(R.id.close_btn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16483, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(114455);
                    // Hides only when showing, but onClose is called either way.
                    if (popup.isShow()) {
                        popup.hiden();
                    }
                    if (listener != null) {
                        listener.onClose();
                    }
                    AppMethodBeat.o(114455);
                }
            });
        }
        // Read before the try block.
        String iUrl = activitiesModel.getiUrl();
        // An exception anywhere in this block skips the rest of the binding and is swallowed; the
        // popup is still shown below.
        try {
            RoundImageView imageView = (RoundImageView) layout.findViewById(R.id.iv_image);
            imageView.setType(1);
            imageView.setBorderRadius(10);

            TextView txtDesc = (TextView) layout.findViewById(R.id.txt_desc);

            // Loads asynchronously with a placeholder drawable. The listener gets the popup layout
            // so it can resize the title frame as well as the image.
            ImageLoader.getInstance(context).
                    display(imageView, iUrl,
                            R.drawable.bus_bg_activity_alert, new ActivityImageLoadingListener(layout));

            txtDesc.setText(activitiesModel.getName());

            // Tapping the image reports the activity but does not hide the popup.
            imageView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16484, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(166370);
                    if (listener != null) {
                        listener.onActivityClick(activitiesModel);
                    }
                    AppMethodBeat.o(166370);
                }
            });
        } catch (Exception e) {

        }

        // Runs whether or not the image and text binding above succeeded.
        popup.show();
        AppMethodBeat.o(150541);
    }

    /**
     * An inner class, so it reads the builder's context field for the screen width. Only
     * completion does any work; start, failure and cancel are left empty.
     */
    public class ActivityImageLoadingListener implements ImageLoadingListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The popup root, used to find title_layout so it can be sized to match the image.
         */
        private View parentView = null;

        public ActivityImageLoadingListener(View parentView) {
            this.parentView = parentView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
            if (PatchProxy.proxy(new Object[]{imageUri, imageView, loadedImage}, this, changeQuickRedirect, false, 16485, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(115717);
            try {
                // The target width is the screen width less 60 dp. For example, 1080 px minus 180
                // px at density 3 gives 900.
                int screenWidth = BusCommonUtil.getScreenWidth(context) - PubFun.dip2px(context, 60.0F);
                // Keeps the image's aspect ratio. A 600×400 bitmap at width 900 gives 400 × 900 /
                // 600.0 = 600.
                int realHeight = (int) (loadedImage.getHeight() * screenWidth / (loadedImage.getWidth() * 1.0));
                // 设置图片 高宽
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Assumes the image sits in a FrameLayout; any cast failure is caught below and
                // leaves the sizes unchanged.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                layoutParams.width = screenWidth;
                layoutParams.height = realHeight;
                imageView.setLayoutParams(layoutParams);

                // 设置背景 高宽
                FrameLayout frameLayout = (FrameLayout) parentView.findViewById(R.id.title_layout);
                params = frameLayout.getLayoutParams();
                layoutParams = (FrameLayout.LayoutParams) params;
                layoutParams.width = screenWidth;
                layoutParams.height = realHeight;
                frameLayout.setLayoutParams(layoutParams);
            } catch (Exception e) {
            }
            AppMethodBeat.o(115717);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }

    /**
     * Replaces the one listener used by all route chips from this builder.
     */
    public void setListener(LineClickListener listener) {
        this.listener = listener;
    }


    /**
     * 点击线路 监听器
     */
    public interface LineClickListener {
        void onLineLongPress(OftenLineModel line); // 长按

        void onLineClick(OftenLineModel line); // 单击
    }

    /**
     * Replaces the listener that every order card from this builder reads at tap time.
     */
    public void setStatusListener(OrderStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 点击order 监听器
     */
    public interface OrderStatusListener {
        /**
         * Fired by the station row of an order card.
         */
        void onDestinationClick(BusOrderStatusModel order);

        /**
         * Fired by a tap on the order card outside its station row and action button.
         */
        void onOrderClick(BusOrderStatusModel order);

        /**
         * Fired by the action button only when the state is "待支付".
         */
        void onPayClick(BusOrderStatusModel order);

        /**
         * Fired by the action button only when the state is "已出行".
         */
        void onShareClick(BusOrderStatusModel order);

        /**
         * Fired by the action button only when the state is "未出行".
         */
        void onNavigateClick(BusOrderStatusModel order); // 导航
    }

    /**
     * 点击活动监听器
     */
    public interface ActivityPopupListener {
        /**
         * Fired by a tap on the popup image; the popup stays open.
         */
        void onActivityClick(BusActivitiesModel activitiesModel);

        /**
         * Fired by the close button after the popup is hidden, if it was showing.
         */
        void onClose();
    }
}
