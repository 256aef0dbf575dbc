/*
 * Builds its three children once in the constructor, then keeps the wanted type, texts and dark
 * flag in fields until a refresh copies them onto the views. refreshEmptyStateViewTypeForRN
 * applies direction, colours and main text, and shows the sub text and button only if they already
 * display text. refreshSubTextForRN builds the styled sub text and sets its own visibility.
 * Callers therefore set values first and refresh afterwards, while the constructor and setDarkMode
 * refresh on their own.
 */
package ctrip.android.basebusiness.ui.vacantstate;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The newer page-state view: a main text, a sub text in which one part can be highlighted and one
 * part clicked, and an optional button. Setters only store their value;
 * refreshEmptyStateViewTypeForRN and refreshSubTextForRN show what is stored.
 */
public class CtripEmptyStateView extends LinearLayout {

    public interface OnEmptyStateViewClickListener {
        void onClick();
    }

    /**
     * Parsed once and shared by the highlighted part and the link.
     */
    private static final int LINK_COLOR = Color.parseColor("#0086F6");

    private final TextView mainTextView;
    private final TextView subTextView;
    private final Button retryButton;
    /**
     * Until a type is given, the default text and direction of NO_RESULT apply.
     */
    private EmptyStateViewType type = EmptyStateViewType.NO_RESULT;
    private String biztype;
    private String mainText;
    private String subText;
    private String subTextHighlight;
    private String subTextLink;
    private boolean darkMode;

    public CtripEmptyStateView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        mainTextView = new TextView(context);
        mainTextView.setTextSize(15);
        mainTextView.setGravity(Gravity.CENTER);
        subTextView = new TextView(context);
        subTextView.setTextSize(13);
        subTextView.setGravity(Gravity.CENTER);
        subTextView.setPadding(0, dp(6), 0, 0);
        // The movement method lets the ClickableSpan in the sub text receive taps, and the
        // transparent highlight keeps a tapped link from being tinted.
        subTextView.setMovementMethod(LinkMovementMethod.getInstance());
        subTextView.setHighlightColor(Color.TRANSPARENT);
        retryButton = new Button(context);
        addView(mainTextView);
        addView(subTextView);
        addView(retryButton);
        // Applies the defaults at once: the main text comes from the type, and the sub text and
        // button are hidden because both are still empty.
        refreshEmptyStateViewTypeForRN();
    }

    public void setupCtripEmptyStateView(EmptyStateViewType type, String biztype) {
        this.type = type;
        // An empty biztype keeps the earlier one, unlike setBiztype, which always overwrites it.
        if (!TextUtils.isEmpty(biztype)) {
            this.biztype = biztype;
        }
    }

    /**
     * The business the state is shown for; kept with the view for the business's own images,
     * which this build does not ship.
     */
    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    /**
     * Switches to light text on a dark background; there is no way back.
     */
    public void setDarkMode() {
        darkMode = true;
        refreshEmptyStateViewTypeForRN();
    }

    public void setMainText(String mainText) {
        // Takes effect at the next refreshEmptyStateViewTypeForRN, where empty text falls back to
        // the type's default text.
        this.mainText = mainText;
    }

    public void setSubTextForRN(String subText) {
        this.subText = subText;
    }

    public void setSubTextHighlightForRN(String subTextHighlight) {
        this.subTextHighlight = subTextHighlight;
    }

    public void setSubTextLinkForRN(String subTextLink) {
        this.subTextLink = subTextLink;
    }

    public void setRetryButtonTextForRN(String text, final OnEmptyStateViewClickListener listener) {
        // The text shows at once, but the button becomes visible only at the next
        // refreshEmptyStateViewTypeForRN; a null listener removes the click handler.
        retryButton.setText(text);
        retryButton.setOnClickListener(listener == null ? null : (View.OnClickListener) v -> listener.onClick());
    }

    public void refreshEmptyStateViewTypeForRN() {
        setOrientation(type.horizontal ? HORIZONTAL : VERTICAL);
        setBackgroundColor(darkMode ? Color.parseColor("#1F1F1F") : Color.WHITE);
        mainTextView.setTextColor(darkMode ? Color.parseColor("#CCCCCC") : Color.parseColor("#333333"));
        subTextView.setTextColor(darkMode ? Color.parseColor("#999999") : Color.parseColor("#666666"));
        mainTextView.setText(TextUtils.isEmpty(mainText) ? type.defaultText : mainText);
        // Visibility follows what the views display, not the stored subText, so the sub text shows
        // only after refreshSubTextForRN has set it.
        subTextView.setVisibility(TextUtils.isEmpty(subTextView.getText()) ? GONE : VISIBLE);
        retryButton.setVisibility(TextUtils.isEmpty(retryButton.getText()) ? GONE : VISIBLE);
    }

    /**
     * Shows the sub text with its highlighted part coloured and its link part (added at the end
     * when the sub text does not contain it) coloured and sent to the listener when tapped.
     */
    public void refreshSubTextForRN(final OnEmptyStateViewClickListener listener) {
        String text = subText == null ? "" : subText;
        // The link is appended only when it is missing, with no separator: sub text "No results."
        // and link "Retry" give "No results.Retry".
        if (!TextUtils.isEmpty(subTextLink) && !text.contains(subTextLink)) {
            text = text + subTextLink;
        }
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(subTextHighlight) && text.contains(subTextHighlight)) {
            // Only the first occurrence of the highlight is coloured.
            int start = text.indexOf(subTextHighlight);
            spannable.setSpan(new ForegroundColorSpan(LINK_COLOR), start, start + subTextHighlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(subTextLink)) {
            // The link span goes on the last occurrence, which is the appended copy whenever the
            // link was added above.
            int start = text.lastIndexOf(subTextLink);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Overrides the default link look with the app's blue and no underline.
                    ds.setColor(LINK_COLOR);
                    ds.setUnderlineText(false);
                }
            }, start, start + subTextLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        subTextView.setText(spannable);
        subTextView.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.625 is 15.75, and adding 0.5 gives 16.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
