/*
 * Fetches the home-page marketing for a city and stay dates and fills two containers the caller
 * passes in: the market container gets one picture that opens its link when tapped, and this
 * flipper holds one text line per sale entry. A missing query or city, tab 2, a failed request or
 * an empty reply hides this view and both containers. The city and tab live in fields so later
 * requests reuse them, while the containers are passed in on each call.
 */
package com.app.hotel.uc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.app.base.model.hotel.HotelCityModel;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.uri.URIUtil;
import com.app.hotel.model.HotelMarketResponse;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.net.HotelApiService;
import com.app.base.core.api.ApiCallback;

import java.util.List;

/**
 * The marketing part of the home card: a picture for the city and dates (in the market
 * container) and sale lines that take turns (in the sale container). Turning pauses while the
 * page is hidden. Hour rooms (tab 2) show no marketing.
 */
public class HotelHomeMarketView extends ViewFlipper {

    private HotelCityModel cityModel;
    /**
     * Read on every request, so it must be set before getHomePageMarketInfo for the tab rule to
     * apply.
     */
    private int homeSelectTabPosition;

    public HotelHomeMarketView(Context context) {
        super(context);
    }

    public HotelHomeMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3000 ms: each sale line stays for three seconds before the next one turns in.
        setFlipInterval(3000);
    }

    public void setCityModel(HotelCityModel cityModel) {
        this.cityModel = cityModel;
    }

    public void setHomeSelectTabPosition(int position) {
        this.homeSelectTabPosition = position;
    }

    /** Asks for the marketing of the query's city and dates and shows it in the two containers. */
    public void getHomePageMarketInfo(HotelQueryModel queryModel, HotelCityModel city, final ViewGroup layoutMarket, final ViewGroup layoutSale) {
        // A null city keeps the one from setCityModel or an earlier call, so the request can still
        // run.
        if (city != null) {
            cityModel = city;
        }
        if (queryModel == null || cityModel == null || homeSelectTabPosition == 2) {
            hide(layoutMarket, layoutSale);
            return;
        }
        // The reply comes later; both outcomes end in show or hide, and both of those stop
        // flipping and clear the old sale lines first.
        new HotelApiService(null).queryHomePageMarketInfo(cityModel.getCityId(), cityModel.getCityName(), queryModel.getCheckInDate(),
                queryModel.getCheckOutDate(), queryModel.getHotelType(), new ApiCallback<HotelMarketResponse>() {
                    @Override
                    public void onSuccess(HotelMarketResponse response) {
                        show(response != null ? response.getData() : null, layoutMarket, layoutSale);
                    }

                    @Override
                    public void onError(int code, String message) {
                        hide(layoutMarket, layoutSale);
                    }
                });
    }

    private void show(final HotelMarketResponse.MarketInfo info, ViewGroup layoutMarket, ViewGroup layoutSale) {
        if (info == null) {
            hide(layoutMarket, layoutSale);
            return;
        }
        if (layoutMarket != null) {
            if (TextUtils.isEmpty(info.getImageUrl())) {
                layoutMarket.setVisibility(View.GONE);
            } else {
                // Old pictures are removed so that repeated replies leave one image in the
                // container.
                layoutMarket.removeAllViews();
                ImageView image = new ImageView(getContext());
                // Lets the picture's bounds follow its aspect ratio instead of a fixed box.
                image.setAdjustViewBounds(true);
                ImageLoader.getInstance().display(image, info.getImageUrl());
                if (!TextUtils.isEmpty(info.getJumpUrl())) {
                    // Without a link the picture is shown but does nothing when tapped.
                    image.setOnClickListener(v -> URIUtil.openURI(getContext(), info.getJumpUrl()));
                }
                layoutMarket.addView(image);
                layoutMarket.setVisibility(View.VISIBLE);
            }
        }
        // Stop and clear before adding, so lines from an earlier reply neither stay nor keep
        // turning.
        stopFlipping();
        removeAllViews();
        List<String> saleList = info.getSaleList();
        if (saleList != null) {
            for (String sale : saleList) {
                TextView line = new TextView(getContext());
                line.setSingleLine();
                line.setEllipsize(TextUtils.TruncateAt.END);
                line.setText(sale);
                addView(line);
            }
        }
        // A null or empty sale list leaves no children, which hides this view and the sale
        // container.
        boolean hasSale = getChildCount() > 0;
        setVisibility(hasSale ? View.VISIBLE : View.GONE);
        if (layoutSale != null) {
            layoutSale.setVisibility(hasSale ? View.VISIBLE : View.GONE);
        }
        // A single line has nothing to turn to, so flipping starts only with two or more lines.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    private void hide(ViewGroup layoutMarket, ViewGroup layoutSale) {
        stopFlipping();
        removeAllViews();
        setVisibility(View.GONE);
        if (layoutMarket != null) {
            layoutMarket.setVisibility(View.GONE);
        }
        if (layoutSale != null) {
            layoutSale.setVisibility(View.GONE);
        }
    }

    /** Stops the sale lines turning while the page is hidden. */
    public void pause() {
        stopFlipping();
    }

    /** Lets the sale lines turn again. */
    public void restart() {
        // Same two-line rule as show, so a page coming back with one line or none stays still.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
