package com.app.base.widget.tab;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.app.base.loacltab.model.HomePageActivityTabData;
import com.app.base.utils.uri.URIUtil;

/**
 * The configured activity tab of the home tab bar ("tab_activity_config"): a tap opens its jump URL.
 */
public class ActivityTabView extends FrameLayout {
    private HomePageActivityTabData data;

    public ActivityTabView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (data != null && !TextUtils.isEmpty(data.getJumpURL())) {
                URIUtil.openURI(getContext(), data.getJumpURL());
            }
        });
    }

    public void setData(HomePageActivityTabData data) {
        this.data = data;
    }
}
