/*
 * Builds a centred state panel in code: a grey message, a blue tappable text and a retry button.
 * The tappable text and the button stay hidden until they are given non-empty text. The
 * constructor creates the three children, adds them in that order and then applies NO_RESULT, so
 * the message and the orientation start from that type's defaults. The retry button keeps a single
 * click handler that forwards to whichever listener is stored at tap time. The listener can
 * therefore be set or replaced at any moment, before or after the button text.
 */
package ctrip.android.basebusiness.ui.vacantstate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page-state view (no result, error, no network): a message, an optional clickable text and an
 * optional retry button, centred on a plain background.
 */
public class CtripVacantStateView extends LinearLayout {

    public interface OnVacantStateViewClickListener {
        void onClick();
    }

    private final TextView textView;
    private final TextView clickTextView;
    private final Button retryButton;
    private OnVacantStateViewClickListener retryListener;

    public CtripVacantStateView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        clickTextView = new TextView(context);
        clickTextView.setTextColor(Color.parseColor("#0086F6"));
        clickTextView.setTextSize(14);
        clickTextView.setPadding(dp(8), dp(8), dp(8), dp(8));
        clickTextView.setVisibility(GONE);
        retryButton = new Button(context);
        retryButton.setVisibility(GONE);
        // With no listener stored, a tap on the button does nothing.
        retryButton.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick();
            }
        });
        addView(textView);
        addView(clickTextView);
        addView(retryButton);
        // Runs last, once textView exists; calling it again later replaces any message set through
        // setText with the new type's default.
        setupCtripVacantStateView(VacantStateViewType.NO_RESULT);
    }

    public void setupCtripVacantStateView(VacantStateViewType type) {
        // Horizontal types lay the message, tappable text and button out in a row instead of a
        // column.
        setOrientation(type.horizontal ? HORIZONTAL : VERTICAL);
        textView.setText(type.defaultText);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setRetryButtonText(String text) {
        retryButton.setText(text);
        // Null or empty text hides the button, and any non-empty text shows it.
        retryButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRetryButtonClickListener(OnVacantStateViewClickListener listener) {
        retryListener = listener;
    }

    public void setClickText(String text, final OnVacantStateViewClickListener listener) {
        clickTextView.setText(text);
        clickTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // A null listener clears the click handler, so non-empty text still shows but does nothing
        // when tapped.
        clickTextView.setOnClickListener(listener == null ? null : (View.OnClickListener) v -> listener.onClick());
    }

    public void setVacantStateViewBackground(int color) {
        setBackgroundColor(color);
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 16 dp at density 1.33 gives
        // 21.28, plus 0.5 is 21.78, so 21.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
