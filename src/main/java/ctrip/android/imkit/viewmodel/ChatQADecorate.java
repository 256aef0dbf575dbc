/*
 * Turns a robot reply's answer text or decorates array, plus its buttons array, into an ordered
 * list of ChatQAMessageModel.Answer parts, which parseQAJson stores as wholeAnswers. decorate
 * picks one text source: a non-empty decorates array wins and the plain answer is then ignored;
 * otherwise the answer is split into lines. Text parts are built by textPart, and plain lines are
 * first classified by linePart using the NUMBERED pattern. The partIndex counter advances only for
 * text parts, so pictures take no index, and buttons are always appended after all text and
 * pictures.
 */
package ctrip.android.imkit.viewmodel;

import android.text.SpannableString;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;

/**
 * Splits a robot answer into the parts its row draws: text lines (numbered "1." or bulleted "-"
 * lines start an indented paragraph), pictures and buttons.
 */
public class ChatQADecorate {
    /**
     * Matches one to nine digits, then "." or "、" not followed by another digit, so "3.5 km" stays
     * plain text; then optional spaces and the rest of the line. "2、 Check the order" gives group
     * 1 "2" and group 2 "Check the order". Nine digits at most keeps the number within int range.
     */
    private static final Pattern NUMBERED = Pattern.compile("^(\\d{1,9})[.、](?!\\d)\\s*(.*)$");

    public enum DCType {
        TEXT,
        IMAGE,
        BTN
    }

    /**
     * NONE marks plain text, DEC a numbered paragraph and DISC a bulleted one, as textPart and
     * linePart set them.
     */
    public enum ItemType {
        NONE,
        DEC,
        DISC
    }

    /**
     * The robot command behind an answer button: its title, its content and the command.
     */
    public static class QaCMD {
        public String title;
        public String content;
        public RobotMessageAPI.AICMD aiCmd;

        public QaCMD(String title, String content, RobotMessageAPI.AICMD aiCmd) {
            this.title = title;
            this.content = content;
            this.aiCmd = aiCmd;
        }

        /** The command test builds put on every button. */
        public static QaCMD getFakeCMD() {
            // The title is the SILENCE command's own cmd string, and the content is empty.
            return new QaCMD(RobotMessageAPI.AICMD.SILENCE.cmd, "", RobotMessageAPI.AICMD.SILENCE);
        }

        /**
         * A button without a cmd object gets a null btnQaCMD; missing keys inside it become ""
         * through optString.
         */
        static QaCMD parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            String cmd = json.optString("cmd");
            return new QaCMD(json.optString("title"), json.optString("content"), RobotMessageAPI.AICMD.getCmdFromKey(cmd));
        }
    }

    /**
     * The parts of an answer: its decorations when it has them (type 1 a picture at attrs.src,
     * others text; number > 0 numbers a paragraph), otherwise its text a line at a time; then its
     * buttons ({"title", "url", "type", "cmd"}).
     */
    public static List<ChatQAMessageModel.Answer> decorate(String answer, JSONArray decorates, JSONArray buttons) {
        List<ChatQAMessageModel.Answer> parts = new ArrayList<>();
        // An empty decorates array is treated like a missing one, so the plain answer is used
        // instead.
        if (decorates != null && decorates.length() > 0) {
            // One counter runs across all decorates, so text parts are numbered 0, 1, 2 in order
            // regardless of which decorate they came from.
            int index = 0;
            for (int i = 0; i < decorates.length(); i++) {
                JSONObject decorate = decorates.optJSONObject(i);
                if (decorate == null) {
                    continue;
                }
                // A decorate is a picture when its type is 1 or its tag is "img" in any case.
                if (decorate.optInt("type") == 1 || "img".equalsIgnoreCase(decorate.optString("tag"))) {
                    JSONObject attrs = decorate.optJSONObject("attrs");
                    // Without attrs, the picture's address is read from text. A picture with an
                    // empty address is dropped, and the continue below still keeps it from being
                    // treated as text.
                    String src = attrs != null ? attrs.optString("src") : decorate.optString("text");
                    if (!TextUtils.isEmpty(src)) {
                        ChatQAMessageModel.Answer part = new ChatQAMessageModel.Answer();
                        part.type = DCType.IMAGE;
                        part.answerUrl = src;
                        parts.add(part);
                    }
                    continue;
                }
                String text = decorate.optString("text");
                // optString returns "" for a missing key, so trim never sees null, and
                // whitespace-only text is skipped.
                if (TextUtils.isEmpty(text.trim())) {
                    continue;
                }
                int number = decorate.optInt("number");
                // A numbered decorate becomes a single part, even if its text has newlines; its
                // number is used as shown, and linePart is not applied to it.
                if (number > 0) {
                    ChatQAMessageModel.Answer part = textPart(text, index++);
                    part.firstInParagraph = true;
                    part.isItemParagraph = true;
                    part.paragraphType = ItemType.DEC;
                    part.paragraphIndex = number;
                    parts.add(part);
                } else {
                    // Unnumbered decorate text is split into lines, each passed through linePart,
                    // so "1." or "- " inside it still starts a paragraph.
                    for (String line : text.split("\n")) {
                        if (!TextUtils.isEmpty(line.trim())) {
                            parts.add(linePart(line, index++));
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(answer)) {
            int index = 0;
            // "Hi\n\n1. Book\n- Pay" gives three parts: "Hi" at index 0 (NONE), "Book" at index 1
            // (DEC, paragraphIndex 1) and "Pay" at index 2 (DISC). The blank line uses no index.
            for (String line : answer.split("\n")) {
                if (!TextUtils.isEmpty(line.trim())) {
                    parts.add(linePart(line, index++));
                }
            }
        }
        // Buttons are read whichever text source was used; a button without a title is skipped.
        if (buttons != null) {
            for (int i = 0; i < buttons.length(); i++) {
                JSONObject button = buttons.optJSONObject(i);
                if (button == null || TextUtils.isEmpty(button.optString("title"))) {
                    continue;
                }
                ChatQAMessageModel.Answer part = new ChatQAMessageModel.Answer();
                part.type = DCType.BTN;
                part.partAnswer = new SpannableString(button.optString("title"));
                // url and type become "" when missing.
                part.answerUrl = button.optString("url");
                part.btnType = button.optString("type");
                part.btnQaCMD = QaCMD.parse(button.optJSONObject("cmd"));
                parts.add(part);
            }
        }
        return parts;
    }

    /**
     * Leaves the paragraph flags false and paragraphType NONE; linePart and decorate set the
     * paragraph fields afterwards.
     */
    private static ChatQAMessageModel.Answer textPart(String text, int index) {
        ChatQAMessageModel.Answer part = new ChatQAMessageModel.Answer();
        part.type = DCType.TEXT;
        part.partIndex = index;
        part.paragraphType = ItemType.NONE;
        part.partAnswer = new SpannableString(text);
        return part;
    }

    /** A line; "1." starts a numbered paragraph, "- " or "• " a bulleted one. */
    private static ChatQAMessageModel.Answer linePart(String line, int index) {
        // The trimmed line is used only for matching; a plain line is returned with its leading
        // spaces kept.
        String trimmed = line.trim();
        Matcher numbered = NUMBERED.matcher(trimmed);
        if (numbered.matches()) {
            ChatQAMessageModel.Answer part = textPart(numbered.group(2), index);
            part.firstInParagraph = true;
            part.isItemParagraph = true;
            part.paragraphType = ItemType.DEC;
            part.paragraphIndex = Integer.parseInt(numbered.group(1));
            return part;
        }
        // The marker needs a following space, so "-5°" stays plain text.
        if (trimmed.startsWith("- ") || trimmed.startsWith("• ")) {
            ChatQAMessageModel.Answer part = textPart(trimmed.substring(2), index);
            part.firstInParagraph = true;
            part.isItemParagraph = true;
            part.paragraphType = ItemType.DISC;
            // -1 marks a bullet that carries no number.
            part.paragraphIndex = -1;
            return part;
        }
        return textPart(line, index);
    }
}
