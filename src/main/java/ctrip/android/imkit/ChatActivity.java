package ctrip.android.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.main.R;

import java.io.Serializable;

import ctrip.android.imkit.ai.EBKAIFragment;
import ctrip.android.imkit.ai.EBKReverseFragment;
import ctrip.android.imkit.ai.FlightAIFragment;
import ctrip.android.imkit.ai.HotelAIFragment;
import ctrip.android.imkit.fragment.BaseFragment;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Host of the chat pages: the chat's jump type (see IMPlusUtil.generateJumpType) picks the page
 * (1 the flight AI chat, 2 the hotel AI chat, 4 and 8 the supplier (EBK) AI chat, 5 the supplier's
 * answer to a chat apply); a chat of another kind closes with a notice, as its page is not part of
 * this build. Back goes to the page first.
 */
public class ChatActivity extends FragmentActivity {

    public static final String KEY_OPTIONS = "chat_options";
    private static final String FRAGMENT_TAG = "chat_page";

    protected Options options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the pages keep their options in fields, not in saved state: a page is always made anew
        // from the intent
        super.onCreate(null);
        Serializable extra = getIntent() != null ? getIntent().getSerializableExtra(KEY_OPTIONS) : null;
        if (extra instanceof Options) {
            options = (Options) extra;
        }
        if (options != null && options.imPlusJumpType == 0) {
            IMPlusUtil.generateJumpType(options.bizType, options, 0);
        }
        Fragment page = options != null ? createChatPage(options) : null;
        if (page == null) {
            Toast.makeText(this, "聊天暂不可用", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.chat_page_container);
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.chat_page_container, page, FRAGMENT_TAG)
                .commit();
    }

    private static Fragment createChatPage(Options options) {
        switch (options.imPlusJumpType) {
            case 1:
                return FlightAIFragment.newInstance(options);
            case 2:
                return HotelAIFragment.newInstance(options);
            case 4:
            case 8:
                return EBKAIFragment.newInstance(options);
            case 5:
                return EBKReverseFragment.newInstance(options);
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible() && ((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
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
