/*
 * Turns web addresses and phone numbers inside a chat text into tappable spans.
 * changeHttpOrTelURLView scans the raw string with URL_PATTERN first and then TEL_PATTERN,
 * skipping numbers that already lie inside a span. It adds a ChatClickableSpan to the caller's
 * Spannable for each match and sets LinkTextViewMovementMethod only when it added a span. Each tap
 * first goes through log and then opens the link or the dialer.
 */
package ctrip.android.imkit.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.widget.ChatClickableSpan;
import ctrip.android.imkit.widget.chat.LinkTextViewMovementMethod;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

/**
 * Makes the web addresses and phone numbers in a chat text tappable.
 */
public class URLUtils {

    private static final Pattern URL_PATTERN = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+", Pattern.CASE_INSENSITIVE);
    /**
     * The lookarounds reject a digit on either side, so a match is never cut from a longer digit
     * run. It accepts 11-digit mobiles starting 13 to 19, numbers starting 0 with an optional
     * hyphen after the area code, and 400 numbers with optional hyphens. For example,
     * "400-123-4567" matches, while "123456789012" does not.
     */
    private static final Pattern TEL_PATTERN = Pattern.compile("(?<![\\d])(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4})(?![\\d])");
    private static final int LINK_COLOR_OTHERS = 0xFF0086F6;

    /**
     * Shows text in textView with its links and phone numbers tappable. A link opens in the
     * app's web page, a number in the dialer; each tap is logged with the chat's bizType and the
     * message ids. fromOthers picks the link colour of others' bubbles (own bubbles keep the text
     * colour, underlined); fromRobot marks taps in robot answers.
     */
    public static void changeHttpOrTelURLView(final ChatDetailContact.IPresenter presenter, final TextView textView,
                                              Spannable text, final int bizType, final String messageId,
                                              final String localId, boolean fromOthers, final boolean fromRobot) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            textView.setText(null);
            return;
        }
        String raw = text.toString();
        int color = fromOthers ? LINK_COLOR_OTHERS : 0;
        boolean underline = !fromOthers;
        boolean hasLink = false;

        Matcher url = URL_PATTERN.matcher(raw);
        while (url.find()) {
            final String found = url.group();
            final String link = found.toLowerCase().startsWith("www.") ? "http://" + found : found;
            text.setSpan(new ChatClickableSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    log(presenter, "url", link, bizType, messageId, localId, fromRobot);
                    ChatH5Util.openUrl(v.getContext(), link);
                }
            }, color, underline), url.start(), url.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasLink = true;
        }

        Matcher tel = TEL_PATTERN.matcher(raw);
        while (tel.find()) {
            // Digits inside an already linked URL keep the link span instead of getting a second,
            // overlapping span.
            if (text.getSpans(tel.start(), tel.end(), ChatClickableSpan.class).length > 0) {
                continue;
            }
            final String number = tel.group();
            text.setSpan(new ChatClickableSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    log(presenter, "tel", number, bizType, messageId, localId, fromRobot);
                    try {
                        // Hyphens are stripped, so "010-12345678" dials as "01012345678".
                        // ACTION_DIAL only opens the dialer, and NEW_TASK lets the start work from
                        // a context that is not an activity.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace("-", "")));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        v.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }, color, underline), tel.start(), tel.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasLink = true;
        }

        textView.setText(text);
        // Without any span, the view keeps its current movement method.
        if (hasLink) {
            textView.setMovementMethod(LinkTextViewMovementMethod.getInstance());
        }
    }

    private static void log(ChatDetailContact.IPresenter presenter, String type, String value, int bizType,
                            String messageId, String localId, boolean fromRobot) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("value", value);
        map.put("bizType", String.valueOf(bizType));
        map.put("msgid", messageId);
        map.put("localid", localId);
        map.put("isRobot", fromRobot);
        // Without a presenter, the event is logged with no sessionid.
        if (presenter != null) {
            map.put("sessionid", presenter.getSessionId());
        }
        IMActionLogUtil.logCode("c_im_message_link", map);
    }
}
