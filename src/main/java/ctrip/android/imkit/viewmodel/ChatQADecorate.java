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
    private static final Pattern NUMBERED = Pattern.compile("^(\\d+)[.、]\\s*(.*)$");

    public enum DCType {
        TEXT,
        IMAGE,
        BTN
    }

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
            return new QaCMD(RobotMessageAPI.AICMD.SILENCE.cmd, "", RobotMessageAPI.AICMD.SILENCE);
        }

        static QaCMD parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            String cmd = json.optString("cmd");
            return new QaCMD(json.optString("title"), json.optString("content"), RobotMessageAPI.AICMD.getCmdFromKey(cmd));
        }
    }

    /**
     * The parts of the answer text (one a line), then its pictures and buttons.
     */
    public static List<ChatQAMessageModel.Answer> decorate(String answer, JSONArray images, JSONArray buttons) {
        List<ChatQAMessageModel.Answer> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(answer)) {
            String[] lines = answer.split("\n");
            int index = 0;
            for (String line : lines) {
                if (TextUtils.isEmpty(line.trim())) {
                    continue;
                }
                ChatQAMessageModel.Answer part = new ChatQAMessageModel.Answer();
                part.type = DCType.TEXT;
                part.partIndex = index++;
                Matcher numbered = NUMBERED.matcher(line.trim());
                if (numbered.matches()) {
                    part.firstInParagraph = true;
                    part.isItemParagraph = true;
                    part.paragraphType = ItemType.DEC;
                    part.paragraphIndex = Integer.parseInt(numbered.group(1));
                    part.partAnswer = new SpannableString(numbered.group(2));
                } else if (line.trim().startsWith("- ") || line.trim().startsWith("• ")) {
                    part.firstInParagraph = true;
                    part.isItemParagraph = true;
                    part.paragraphType = ItemType.DISC;
                    part.paragraphIndex = -1;
                    part.partAnswer = new SpannableString(line.trim().substring(2));
                } else {
                    part.paragraphType = ItemType.NONE;
                    part.partAnswer = new SpannableString(line);
                }
                parts.add(part);
            }
        }
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                String url = images.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    ChatQAMessageModel.Answer part = new ChatQAMessageModel.Answer();
                    part.type = DCType.IMAGE;
                    part.answerUrl = url;
                    parts.add(part);
                }
            }
        }
        if (buttons != null) {
            for (int i = 0; i < buttons.length(); i++) {
                JSONObject button = buttons.optJSONObject(i);
                if (button == null || TextUtils.isEmpty(button.optString("title"))) {
                    continue;
                }
                ChatQAMessageModel.Answer part = new ChatQAMessageModel.Answer();
                part.type = DCType.BTN;
                part.partAnswer = new SpannableString(button.optString("title"));
                part.answerUrl = button.optString("url");
                part.btnType = button.optString("type");
                part.btnQaCMD = QaCMD.parse(button.optJSONObject("cmd"));
                parts.add(part);
            }
        }
        return parts;
    }
}
