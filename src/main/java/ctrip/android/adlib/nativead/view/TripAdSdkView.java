/*
 * Base container for SDK ad views. It stores an ad width and height and defines lifecycle and
 * refresh hooks that do nothing here. Each short onRefresh overload forwards to the seven-argument
 * onRefresh, passing -1 for any size not given and null for page id, ad code, callback and metric
 * logs. onLinkCurRefresh differs only by passing linkCurrent as true. A subclass that overrides
 * the full onRefresh therefore receives every refresh path through one method.
 */
package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.nativead.listener.AdResultCallBack;

import java.util.Map;

public class TripAdSdkView extends FrameLayout {

    public final static int LEFT = 9;
    public final static int RIGHT = 11;
    public final static int TOP_LEFT = 10;
    public final static int TOP_RIGHT = 12;
    public final static int CENTER = 13;


    /**
     * These sizes are held only for the getters and setters; no code here uses them to measure or
     * lay out the view.
     */
    private int adWidth;
    private int adHeight;

    public TripAdSdkView(@NonNull Context context) {
        super(context);
    }

    public TripAdSdkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TripAdSdkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TripAdSdkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The base class returns an empty page id.
     */
    public String getPageId() {
        return "";
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public void onAdPause() {

    }

    public void onBannerCusHide() {

    }

    public void onAdStop() {
    }

    public void onRefresh() {
        AppMethodBeat.i(47176);
        onRefresh(-1, -1, null, null, null, false, null);
        AppMethodBeat.o(47176);
    }

    public void onBannerCusExp() {
    }

    public void onLinkCurRefresh() {
        AppMethodBeat.i(47178);
        // Same as onRefresh() except that linkCurrent is true.
        onRefresh(-1, -1, null, null, null, true, null);
        AppMethodBeat.o(47178);
    }

    public void onAdResume() {
    }

    public void setVisibleRect(int l, int t, int r, int b) {
    }

    public void setAdWidth(int width) {
        this.adWidth = width;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }
    public void setBannerAutoSwitch(boolean autoSwitch) {
    }


    public void onAdDestroy() {

    }

    public void onRefresh(AdResultCallBack adResultCallBack) {
        AppMethodBeat.i(47180);
        onRefresh(-1, -1, null, null, adResultCallBack, false, null);
        AppMethodBeat.o(47180);
    }

    public void onRefresh(int width, int height) {
        AppMethodBeat.i(47182);
        onRefresh(width, height, null, null, null, false, null);
        AppMethodBeat.o(47182);
    }

    /**
     * All overloads end here. The body is empty in this class, so a refresh has no effect unless a
     * subclass overrides it.
     */
    public void onRefresh(int width, int height, String pageId, String adCode, AdResultCallBack adResultCallBack, boolean linkCurrent, Map<String, String> metricLogs) {
    }
}
