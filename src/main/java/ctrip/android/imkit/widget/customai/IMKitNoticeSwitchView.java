/*
 * A single-line, end-ellipsized text bar that cycles through announcements. setDatas copies the
 * list, shows the first entry and, when there are at least two, posts the switcher runnable. The
 * switcher advances position modulo the size, shows it and reposts itself every SWITCH_INTERVAL. A
 * click reports the whole list and the index on screen. stopViewAnimator removes the pending
 * runnable, and it runs both on new data and on detach.
 */
package ctrip.android.imkit.widget.customai;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.AIAnnouncement;

/**
 * One-line announcement bar: shows each announcement's title in turn, every few seconds.
 */
public class IMKitNoticeSwitchView extends AppCompatTextView {
    /**
     * Milliseconds between title changes.
     */
    private static final long SWITCH_INTERVAL = 3000L;

    public interface ITextBannerItemClickListener {
        void onItemClick(List<AIAnnouncement> data, int position);
    }

    /**
     * The view's own list, filled in setDatas; the caller's list object is not kept.
     */
    private final List<AIAnnouncement> datas = new ArrayList<>();
    private int position;
    private ITextBannerItemClickListener itemClickListener;

    private final Runnable switcher = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                // Wraps around, e.g. with three items the index goes 0, 1, 2, 0.
                position = (position + 1) % datas.size();
                showCurrent();
                postDelayed(this, SWITCH_INTERVAL);
            }
        }
    };

    public IMKitNoticeSwitchView(Context context) {
        this(context, null);
    }

    public IMKitNoticeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an empty bar report nothing.
                if (itemClickListener != null && !datas.isEmpty()) {
                    itemClickListener.onItemClick(datas, position);
                }
            }
        });
    }

    public void setDatas(List<AIAnnouncement> announcements) {
        // Clears any pending switch first, so the old cycle cannot advance position after it is
        // reset to 0, and two cycles never run at once.
        stopViewAnimator();
        datas.clear();
        if (announcements != null) {
            datas.addAll(announcements);
        }
        position = 0;
        showCurrent();
        if (datas.size() > 1) {
            postDelayed(switcher, SWITCH_INTERVAL);
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void stopViewAnimator() {
        removeCallbacks(switcher);
    }

    private void showCurrent() {
        if (datas.isEmpty()) {
            setText("");
            return;
        }
        AIAnnouncement announcement = datas.get(position);
        // Falls back to content when the title is empty; a null entry shows empty text.
        setText(announcement == null ? "" : (TextUtils.isEmpty(announcement.title) ? announcement.content : announcement.title));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops reposting once the view leaves the window.
        stopViewAnimator();
        super.onDetachedFromWindow();
    }
}
