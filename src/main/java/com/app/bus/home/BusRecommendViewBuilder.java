/*
 * Builds one tappable chip per recommended route and passes taps to a listener set on the builder.
 * createRecommendView inflates a text item and labels it with station names, or with city names
 * when either station is empty. It then wraps the item in a centred horizontal LinearLayout with
 * an 18 dp right margin. The listener is read when a tap happens, not when the view is built, so
 * it can be set or replaced after chips exist.
 */
package com.app.bus.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bus.model.HomeRecomBusModel;
import com.app.bus.util.BusCommonUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BusRecommendViewBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for inflation and dp conversion in every chip this builder creates.
     */
    private Context context;
    private RecommendClickListener listener;

    public BusRecommendViewBuilder(Context context) {
        this.context = context;
    }

    /**
     * Builds a new view on every call; nothing is cached, so calling it twice for one model gives
     * two separate chips.
     */
    public LinearLayout createRecommendView(final HomeRecomBusModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16486, new Class[]{HomeRecomBusModel.class}, LinearLayout.class);
        if (result.isSupported) {
            return (LinearLayout) result.result;
        }
        AppMethodBeat.i(129781);
        // Converted with the context's density, so 18 dp becomes 54 px on a density-3 screen.
        int rightMargin = BusCommonUtil.dpToPx(context, 18.0);

        // Inflated without a parent, so the layout params set below decide the chip's size rather
        // than any from the item layout.
        TextView lineView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_offen_search_text, null);
        // Both station names must be non-empty. For example, from "A" with an empty to-station
        // falls back to the city pair.
        if (!TextUtils.isEmpty(model.getFromStation()) && !TextUtils.isEmpty(model.getToStation())) {
            lineView.setText(model.getFromStation() + " - " + model.getToStation());
        } else {
            // The city names are joined without any emptiness check.
            lineView.setText(model.getFromCity() + " - " + model.getToCity());
        }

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
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16487, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(121388);
                // The field is read at tap time, so a listener set after the chip was built still
                // receives the click, and a null listener makes the tap do nothing.
                if (listener != null) {
                    listener.onRecommendClick(model);
                }
                AppMethodBeat.o(121388);
            }
        });
        AppMethodBeat.o(129781);
        return button;
    }

    /**
     * One listener serves every chip from this builder, including chips already created.
     */
    public void setListener(RecommendClickListener listener) {
        this.listener = listener;
    }


    /**
     * 首页推荐城市 点击事件
     */
    public interface RecommendClickListener {
        void onRecommendClick(HomeRecomBusModel model);
    }
}
