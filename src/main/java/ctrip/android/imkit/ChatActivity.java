package ctrip.android.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.Serializable;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Host of the chat pages. The chat fragments are not part of this build, so the activity keeps the
 * options it was started with and closes with a notice.
 */
public class ChatActivity extends Activity {

    public static final String KEY_OPTIONS = "chat_options";

    protected Options options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent() != null ? getIntent().getSerializableExtra(KEY_OPTIONS) : null;
        if (extra instanceof Options) {
            options = (Options) extra;
        }
        Toast.makeText(this, "聊天暂不可用", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Opens the chat gid of business type bizType from an AI chat page (a transfer to another
     * agent line).
     */
    public static void startChatDetailFromAIPage(Context context, String gid, int bizType) {
        if (context == null) {
            return;
        }
        Options options = new Options();
        options.chatId = gid;
        options.bizType = bizType;
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(KEY_OPTIONS, options);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public Options getOptions() {
        return options;
    }

    /**
     * Start parameters of a chat page.
     */
    public static class Options implements Serializable {
        /**
         * Which chat page opens; see IMPlusUtil.generateJumpType.
         */
        public int imPlusJumpType;
        /** The partner or group id of the chat. */
        public String chatId;
        public int bizType;
        public String bu;
        public String chatTitle;
        public String chatFrom;
        /** A message to share into the chat once it opens. */
        public transient IMMessage chatMessage;
        public String threadId;
        public boolean fromBU;
        public boolean fromPush;
        public String homeUrl;
        public String sourceForC2C;
        public String fromPageCode;
        // AI chat pages
        public String aiSessionId;
        public boolean sessionValid;
        public int sessionMode;
        public int currentMode;
        public int configChatMode;
        public int configAgentMode;
        public boolean bizTypeUnused;
        public boolean needShowAgentTransmitButton;
        public String preSale;
        public boolean showOrderChoose;
        public boolean needBuFoot;
        public boolean faqComTools;
        public boolean queueComTools;
        public boolean menuComTools;
        public String aiQAKey;
        public String aiQAValue;
        public boolean isLeaf;
        public String aiImgInfoStr;
        public String aiParamStr;
        // supplier (EBK) chat pages
        public String shopUrl;
        public String xqhHome;
    }
}
