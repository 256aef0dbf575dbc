package ctrip.android.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import java.io.Serializable;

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
    }
}
