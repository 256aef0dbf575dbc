package ctrip.android.imkit.widget.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

/**
 * A row of the chat list: it binds one message of content type T. The list sets the chat's
 * presenter and id before binding.
 */
public abstract class BaseChatHolder<T extends IMMessageContent> extends RecyclerView.ViewHolder {
    protected ImkitChatMessage baseMessage;
    protected T baseMessageContent;
    protected ChatDetailContact.IPresenter presenter;
    protected String chatId;
    /** The read mark of an own message, where the row has one. */
    protected TextView readTag;
    private final int defaultBottomPadding;

    public BaseChatHolder(View itemView) {
        super(itemView);
        defaultBottomPadding = itemView.getPaddingBottom();
    }

    public abstract void setData(ImkitChatMessage message, T content);

    public void setPresenter(ChatDetailContact.IPresenter presenter) {
        this.presenter = presenter;
        if (presenter != null) {
            this.chatId = presenter.getPartnerId();
        }
    }

    /**
     * Shows (or hides) the time stamp above the row; showTs is the time to show.
     */
    public void enableTimeStamp(long showTs, boolean enable) {
    }

    /**
     * Shows the row, or hides it without leaving space in the list.
     */
    public void setVisibility(boolean visible) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        itemView.setLayoutParams(params);
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether this row's content can be translated.
     */
    public boolean shouldTranslate() {
        return false;
    }

    /**
     * Keeps the row's bottom padding, or drops it when something (such as action buttons) follows
     * right below.
     */
    protected void setupPadding(boolean withBottomPadding) {
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(),
                withBottomPadding ? defaultBottomPadding : 0);
    }
}
