package com.app.bus.view.travel;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.app.base.router.ZTRouter;
import com.app.bus.constants.BusConst;
import com.app.bus.helper.ImageLoadHelper;
import com.app.bus.model.BusSpringRecommendModel;
import com.app.bus.util.BusCouponTracker;
import com.app.bus.util.BusLogUtils;
import com.app.bus.util.PrecomputedTextUtil;
import com.app.bus.util.PriceTextUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpringFestivalCards extends ConstraintLayout {
    /**
     * Passed into every PatchProxy call below; when such a call reports isSupported, the method
     * returns at once with the proxy's result, if it has one, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TextView mReceiveText;
    private TextView mOrderOne;
    private TextView mOrderTwo;
    private View mMainContainer;
    private ImageView mTitleIv;
    private Paint mPaint;
    private RecommendCards mData;
    private ClickCallback mIClickCallback;
    /**
     * vStartTime is stamped in init before the layout is inflated, and vEndTime is restamped on
     * each onViewAdded, so after inflation it holds the time the last child was attached.
     */
    private long vStartTime, vEndTime;
    /**
     * Null until setUtmSource is called, so events logged and searches started before that carry
     * null.
     */
    private String mUtmSource;

    public SpringFestivalCards(Context context) {
        super(context);
        // Each AppMethodBeat.i has a matching o with the same id on every exit path, early returns
        // included, so trace pairs stay balanced.
        AppMethodBeat.i(123187);
        init(context);
        AppMethodBeat.o(123187);
    }

    public SpringFestivalCards(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(123194);
        init(context);
        AppMethodBeat.o(123194);
    }

    public SpringFestivalCards(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(123196);
        init(context);
        AppMethodBeat.o(123196);
    }

    /**
     * Called once from init after the view lookups. The listeners read mData, mIClickCallback and
     * mUtmSource at click time, so later setter calls and updateCards take effect without
     * rebinding.
     */
    private void bindEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17591, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(123236);
        mReceiveText.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17596, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(159566);
                // The callback is optional; the receive-click tracking below still fires when none
                // was set.
                if (mIClickCallback != null) {
                    mIClickCallback.onClick2();
                }
                BusCouponTracker.TrackLogger.logReceiveClick(mUtmSource);
                BusLogUtils.LogTracker.logReceiveClick(mUtmSource);
                AppMethodBeat.o(159566);
            }
        });
        mOrderOne.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17597, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(145941);
                // Guards against a click before any successful updateCards; the size check keeps
                // get(0) in range.
                if (mData != null && mData.getLines().size() > 0) {
                    RecommendLine test = mData.getLines().get(0);
                    jumpToList(test);
                    BusCouponTracker.TrackLogger.logLineClick(test.getTag());
                    BusLogUtils.LogTracker.logLineClick(test.getTag());
                }
                AppMethodBeat.o(145941);
            }
        });
        mOrderTwo.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17598, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(141143);
                // Index 1 needs at least two lines. Once mData is set it always has exactly two,
                // so this fails only while mData is null.
                if (mData != null && mData.getLines().size() > 1) {
                    RecommendLine test = mData.getLines().get(1);
                    jumpToList(test);
                    BusCouponTracker.TrackLogger.logLineClick(test.getTag());
                    BusLogUtils.LogTracker.logLineClick(test.getTag());
                }
                AppMethodBeat.o(141143);
            }
        });
        AppMethodBeat.o(123236);
    }

    /**
     * Builds the list-screen payload from the line's cities and its raw date, not the display
     * dateDesc, plus mUtmSource and a fixed fromPage of bus. Null values are passed through as
     * given.
     */
    private JSONObject getFlutterSearchParams(String fromCity, String toCity, String fromDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCity, toCity, fromDate}, this, changeQuickRedirect, false, 17593, new Class[]{String.class, String.class, String.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        AppMethodBeat.i(123270);
        JSONObject json = new JSONObject();
        json.put("fromCity", fromCity);
        json.put("toCity", toCity);
        json.put("fromDate", fromDate);
        json.put("utmSource", mUtmSource);
        json.put("fromPage", "bus");
        AppMethodBeat.o(123270);
        return json;
    }

    @Override
    public void onViewAdded(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 17590, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(123222);
        super.onViewAdded(child);
        vEndTime = System.currentTimeMillis();
        AppMethodBeat.o(123222);
    }

    /**
     * Shared by all three constructors. The layout must be inflated into this view before
     * findViewById can find its children, and bindEvents must run after the lookups or it would
     * attach listeners to null fields.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17589, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(123215);
        vStartTime = System.currentTimeMillis();
        mContext = context;
        mPaint = new Paint();
        // Inflating with this as the root attaches the children directly, and each one triggers
        // onViewAdded, which moves vEndTime.
        ViewGroup.inflate(context, R.layout.bus_spring_festival_cards, this);
        mMainContainer = findViewById(R.id.main_container);
        mReceiveText = (TextView) findViewById(R.id.bus_spring_cards_text);
        mTitleIv = (ImageView) findViewById(R.id.spring_cards_title_text);
        mOrderOne = findViewById(R.id.item_btn);
        mOrderTwo = findViewById(R.id.item_btn_2);
        bindEvents();
        AppMethodBeat.o(123215);
    }

    private void jumpToList(RecommendLine test) {
        if (PatchProxy.proxy(new Object[]{test}, this, changeQuickRedirect, false, 17592, new Class[]{RecommendLine.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(123258);
        if (test == null) {
            AppMethodBeat.o(123258);
            return;
        }
        // The JSON is sent as a string under a single searchParams key rather than as separate
        // route params.
        JSONObject json = getFlutterSearchParams(test.getFrom(), test.getTo(), test.getDate());
        Map<String, Object> params = new HashMap<>();
        params.put("searchParams", json.toString());
        ZTRouter.with(getContext())
                .target("/trip_flutter?flutterName=flutter_bus_list")
                .params(params)
                .start(BusConst.REQUEST_JUMP_BUS_LIST_FROM_ORDER);
        AppMethodBeat.o(123258);
    }

    public void setUtmSource(String source) {
        mUtmSource = source;
    }

    public void setIClickCallback(ClickCallback callback) {
        this.mIClickCallback = callback;
    }

    /**
     * A null argument hides the card. A missing line list, or one that is not exactly two long,
     * leaves the view, its visibility and mData unchanged. Otherwise each line's show is logged on
     * every call, even when the data matches what is already displayed.
     */
    public void updateCards(RecommendCards data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17594, new Class[]{RecommendCards.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(123356);
        if (data == null) {
            setVisibility(GONE);
            AppMethodBeat.o(123356);
            return;
        }
        List<RecommendLine> lines = data.lines;
        // For example, three lines return here without logging, and the card keeps whatever
        // content and visibility it had.
        if (lines == null || lines.size() != 2) {
            AppMethodBeat.o(123356);
            return;
        }
        // Logging runs before the sameness check, so repeated updates with equal data report a
        // show for both lines each time.
        for (int i = 0; i < lines.size(); i++) {
            RecommendLine line = lines.get(i);
            BusCouponTracker.TrackLogger.logLineShow(mUtmSource, line.getTag());
            BusLogUtils.LogTracker.logLineShow(mUtmSource, line.getTag());
        }
        // Same content as already shown: just make sure the cards are visible
        if (data.isSameAs(mData)) {
            setVisibility(VISIBLE);
            AppMethodBeat.o(123356);
            return;
        }
        // mData is replaced only here, after validation. The check above uses
        // RecommendCards.isSameAs, which ignores imageUrl, so data that differs only in its image
        // takes the early return and the title image is not reloaded.
        mData = data;
        RecommendLine l1 = lines.get(0);
        RecommendLine l2 = lines.get(1);
        AppCompatTextView dep1 = (AppCompatTextView) findViewById(R.id.festival_dep_city);
        AppCompatTextView arr1 = (AppCompatTextView) findViewById(R.id.festival_arr_city);
        AppCompatTextView date1 = (AppCompatTextView) findViewById(R.id.date_msg);
        AppCompatTextView price1 = (AppCompatTextView) findViewById(R.id.item_price);
        AppCompatTextView dep2 = (AppCompatTextView) findViewById(R.id.festival_dep_city_2);
        AppCompatTextView arr2 = (AppCompatTextView) findViewById(R.id.festival_arr_city_2);
        AppCompatTextView date2 = (AppCompatTextView) findViewById(R.id.date_msg_2);
        AppCompatTextView price2 = (AppCompatTextView) findViewById(R.id.item_price_2);
        // Same id as mReceiveText, so the description set below is the text whose click goes to
        // the callback.
        AppCompatTextView totalDesc = (AppCompatTextView) findViewById(R.id.bus_spring_cards_text);
        AppCompatTextView price = (AppCompatTextView) findViewById(R.id.price_all);
        String dep1City = l1.getFrom();
        String arr1City = l1.getTo();
        String depDate1 = l1.getDateDesc();
        // Both route prices go through buildPriceSpan with the same 0.8f argument, while the total
        // below gets no span.
        SpannableStringBuilder price1String = PriceTextUtil.buildPriceSpan(l1.price, 0.8f);
        PrecomputedTextUtil.setStringTextPrecomputed(dep1, dep1City);
        PrecomputedTextUtil.setStringTextPrecomputed(arr1, arr1City);
        PrecomputedTextUtil.setStringTextPrecomputed(date1, depDate1);
        PrecomputedTextUtil.setSpannableTextPrecomputed(price1, price1String);
        PrecomputedTextUtil.setStringTextPrecomputed(dep2, l2.getFrom());
        PrecomputedTextUtil.setStringTextPrecomputed(arr2, l2.getTo());
        PrecomputedTextUtil.setStringTextPrecomputed(date2, l2.getDateDesc());
        PrecomputedTextUtil.setSpannableTextPrecomputed(price2, PriceTextUtil.buildPriceSpan(l2.price, 0.8f));
        PrecomputedTextUtil.setStringTextPrecomputed(totalDesc, data.getText());
        // The total is plain concatenation: a totalPrice of "128" shows as "¥128".
        PrecomputedTextUtil.setStringTextPrecomputed(price, "¥" + data.getTotalPrice());
        // bus_transparent is passed as the placeholder drawable for the title image.
        ImageLoadHelper.loadImage(mContext, data.getImageUrl(), R.drawable.bus_transparent, mTitleIv);
        setVisibility(VISIBLE);
        AppMethodBeat.o(123356);
    }

    /**
     * Copies the six string fields of a BusRecommendLine at construction, so reassigning fields on
     * the source model later does not change this line.
     */
    public static class RecommendLine {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String from;
        private String to;
        private String date;
        private String dateDesc;
        private String price;
        private String tag;

        /**
         * The source line must be non-null; its getters are called without a check.
         */
        public RecommendLine(BusSpringRecommendModel.BusRecommendLine line) {
            AppMethodBeat.i(151227);
            this.from = line.getFrom();
            this.to = line.getTo();
            this.dateDesc = line.getDateDesc();
            this.date = line.getDate();
            this.price = line.getPrice();
            this.tag = line.getTag();
            AppMethodBeat.o(151227);
        }

        /**
         * from, to, date and price must be non-null on this side and are compared with equals,
         * while dateDesc and tag use TextUtils.equals, so two nulls match there. A null among the
         * first four makes the result false even against an identical line: two lines with a null
         * price never match, and updateCards rebinds.
         */
        public boolean isSameAs(RecommendLine other) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 17600, new Class[]{RecommendLine.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            AppMethodBeat.i(151266);
            if (from == null || to == null || date == null || price == null || other == null) {
                AppMethodBeat.o(151266);
                return false;
            }
            boolean result = true;
            if (!from.equals(other.from)||!to.equals(other.to)||!date.equals(other.date)||!price.equals(other.price)||
                    !TextUtils.equals(dateDesc, other.dateDesc)||!TextUtils.equals(tag, other.tag)) {
                result = false;
            }
            AppMethodBeat.o(151266);
            return result;
        }

        public String getTag() {
            return tag;
        }

        public String getDate() {
            return date;
        }

        public String getDateDesc() {
            return dateDesc;
        }

        public String getFrom() {
            return from;
        }

        public String getPrice() {
            return price;
        }

        public String getTo() {
            return to;
        }
    }

    /**
     * Invoked only from the description text click in bindEvents.
     */
    public interface ClickCallback {
        void onClick2();
    }

    /**
     * Holds the values for one card. The line list is stored as passed in, and updateCards
     * requires it to hold exactly two lines.
     */
    public static class RecommendCards {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final List<RecommendLine> lines;
        private final String totalPrice;
        private final String text;
        private final String imageUrl;

        public RecommendCards(List<RecommendLine> lines,
                              String price, String text, String image) {
            this.lines = lines;
            this.totalPrice = price;
            this.text = text;
            this.imageUrl = image;
        }
        /**
         * Compares totalPrice and text null-tolerantly, then requires both line lists to be
         * non-null and of equal size, then compares lines pairwise. imageUrl is not compared.
         */
        public boolean isSameAs(RecommendCards other) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 17599, new Class[]{RecommendCards.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            AppMethodBeat.i(137446);
            if (other == null) {
                AppMethodBeat.o(137446);
                return false;
            }
            if (!TextUtils.equals(totalPrice, other.getTotalPrice())) {
                AppMethodBeat.o(137446);
                return false;
            }
            if (!TextUtils.equals(text, other.getText())) {
                AppMethodBeat.o(137446);
                return false;
            }
            if (lines == null || other.getLines() == null) {
                AppMethodBeat.o(137446);
                return false;
            }
            List<RecommendLine> cLines = other.getLines();
            if (cLines.size() != lines.size()) {
                AppMethodBeat.o(137446);
                return false;
            }
            // Order matters: the same two lines swapped count as different, which matches the
            // click handlers tying index 0 and 1 to fixed cards.
            for (int i = 0; i < cLines.size(); i++) {
                if (!lines.get(i).isSameAs(cLines.get(i))) {
                    AppMethodBeat.o(137446);
                    return false;
                }
            }
            AppMethodBeat.o(137446);
            return true;

        }

        public List<RecommendLine> getLines() {
            return lines;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
