/*
 * Adapts the shared chat page to group chats. It reports the group conversation type and wires the
 * title's setting view to a dialog of member names read from the device's member store. Taps on
 * another member's avatar become "@name " text in the input bar. Subclasses can switch either
 * feature off through needSettingView or needChooseAction, and sendWillOpenChatAction sends a
 * custom system message through the presenter.
 */
package ctrip.android.imkit.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * A group chat: the setting button lists the group's members, and tapping a member's avatar
 * mentions them (@) in the input.
 */
public abstract class GroupChatFragment extends BaseChatFragment {

    @Override
    public ConversationType generateConversationType() {
        return ConversationType.GROUP_CHAT;
    }

    /** Tapping a member's avatar mentions them in the input. */
    protected boolean needChooseAction() {
        return true;
    }

    /** The title bar offers the member list. */
    protected boolean needSettingView() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no setting view in the page there is nothing to show or wire, so the listener is
        // skipped.
        if (settingView == null) {
            return;
        }
        settingView.setVisibility(needSettingView() ? View.VISIBLE : View.GONE);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMembers();
            }
        });
    }

    private void showMembers() {
        // Members come from the device's store, so the dialog shows only what was stored there;
        // members without a display name are left out, and an empty result shows a notice instead
        // of an empty list.
        List<IMGroupMember> members = CTChatGroupMemberDbStore.instance().activityMembersForGroupId(chatId, -1);
        List<String> names = new ArrayList<>();
        for (IMGroupMember member : members) {
            if (member != null && !TextUtils.isEmpty(member.getDisPlayPersonName())) {
                names.add(member.getDisPlayPersonName());
            }
        }
        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(conversationInfo != null ? conversationInfo.getDisplayTitle() : null);
        if (names.isEmpty()) {
            builder.setMessage("暂无成员信息");
        } else {
            // The items get no click listener, so the dialog only lists the names.
            builder.setItems(names.toArray(new String[0]), null);
        }
        builder.show();
    }

    @Override
    public void onAvatarClick(ImkitChatMessage message, boolean isSelf, ImageView avatar) {
        // An own avatar, a missing message or input bar, or the feature switched off falls back to
        // the base behaviour, so only another member's avatar turns into a mention.
        if (!needChooseAction() || isSelf || message == null || chatMessageInputBar == null) {
            super.onAvatarClick(message, isSelf, avatar);
            return;
        }
        // The nick on the message wins; otherwise the stored member for the sender is looked up,
        // and with no name at all nothing is inserted. For example, input "hi" and nick "Ann" give
        // "hi@Ann ".
        String nick = message.getUserInfo() != null ? message.getUserInfo().nickName : null;
        if (TextUtils.isEmpty(nick)) {
            IMGroupMember member = CTChatGroupMemberDbStore.instance().getGrogupMember(chatId, message.getSenderJId());
            nick = member != null ? member.getDisPlayPersonName() : null;
        }
        if (!TextUtils.isEmpty(nick)) {
            chatMessageInputBar.setInputText(chatMessageInputBar.getInputText() + "@" + nick + " ");
        }
    }

    /**
     * The chat ended in place: the server is told the user may open a new chat.
     */
    protected void sendWillOpenChatAction() {
        mPresenter.sendCustomSysMessage(generateConversationType(), generateChatId(), "", "NHT10",
                "{\"status\":\"willOpenChat\"}", false);
    }
}
