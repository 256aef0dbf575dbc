package com.zt.train.uc;

import android.text.style.ClickableSpan;
import android.view.View;

import com.app.train.main.helper.TrainNavigator;

/**
 * The title of an extra product in an order's text: a tap opens the product's page.
 */
public class ProductUrlSpan extends ClickableSpan {

    private final String url;
    private final String title;

    public ProductUrlSpan(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        TrainNavigator.openWebPage(widget.getContext(), title, url);
    }
}
