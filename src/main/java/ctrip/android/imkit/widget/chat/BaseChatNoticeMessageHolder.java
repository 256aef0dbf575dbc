package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.app.main.R;

import ctrip.android.imkit.utils.TimeUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.kit.widget.IMTextView;

/**
 * A centred notice row of a chat (system tips, announcements): no avatar and no bubble. The plain
 * form shows one line of text in tvMessage; a subclass may give its own content layout instead.
 */
public abstract class BaseChatNoticeMessageHolder<T extends IMMessageContent> extends BaseChatHolder<T> {
    protected Context context;
    protected ViewGroup ffContent;
    /** The notice text of the plain form; null with a custom content layout. */
    protected IMTextView tvMessage;
    protected IMTextView tvTimeStamp;

    public BaseChatNoticeMessageHolder(Context context) {
        this(context, R.layout.imkit_chat_item_notice_text);
    }

    public BaseChatNoticeMessageHolder(Context context, @LayoutRes int contentResId) {
        super(LayoutInflater.from(context).inflate(R.layout.imkit_chat_item_base_notice, null));
        this.context = context;
        ffContent = itemView.findViewById(R.id.chat_notice_content);
        tvTimeStamp = itemView.findViewById(R.id.chat_time_stamp);
        LayoutInflater.from(context).inflate(contentResId, ffContent);
        tvMessage = itemView.findViewById(R.id.chat_notice_text);
    }

    @Override
    public void setData(ImkitChatMessage message, T content) {
        this.baseMessage = message;
        this.baseMessageContent = content;
    }

    @Override
    public void enableTimeStamp(long showTs, boolean enable) {
        if (tvTimeStamp == null || showTs <= 0) {
            return;
        }
        if (enable) {
            tvTimeStamp.setVisibility(View.VISIBLE);
            tvTimeStamp.setText(TimeUtil.buildSimpleTimeStringForChat(context, showTs));
        } else {
            tvTimeStamp.setVisibility(View.GONE);
        }
    }
}
