/*
 * Builds a settings screen in code from the values passed to newInstance: a header with avatar and
 * name, a detail row when a detail url is given, and a mute switch. The switch starts from the
 * stored conversation's block flag. Each change sets the flag on the conversation object the store
 * returns, logs an action with the chat's ids and posts a DisturbSettingEvent on the event bus.
 * Back closes only this page.
 */
package ctrip.android.imkit.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.viewmodel.events.DisturbSettingEvent;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

/**
 * Settings of a supplier chat: who the chat is with (avatar and name), the supplier's detail page,
 * and muting the chat.
 */
public class SingleChatSettingFragment extends BaseFragment {
    /**
     * Set only by newInstance; convId keys both conversation lookups, while bizType, supplierId
     * and sessionId feed only the action log.
     */
    private String convId;
    private String detailUrl;
    private String groupName;
    private String avatar;
    private int bizType;
    private String supplierId;
    private String sessionId;

    public static SingleChatSettingFragment newInstance(String convId, String detailUrl, String groupName, String avatar,
                                                        int bizType, String supplierId, String sessionId) {
        SingleChatSettingFragment fragment = new SingleChatSettingFragment();
        fragment.convId = convId;
        fragment.detailUrl = detailUrl;
        fragment.groupName = groupName;
        fragment.avatar = avatar;
        fragment.bizType = bizType;
        fragment.supplierId = supplierId;
        fragment.sessionId = sessionId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = DensityUtils.dp2px(16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root consumes taps on its blank areas, so they do not reach views behind
        // this page.
        root.setClickable(true);

        LinearLayout header = row();
        ImageView avatarView = new ImageView(getContext());
        int size = DensityUtils.dp2px(48);
        header.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        if (!TextUtils.isEmpty(avatar)) {
            // Glide.with(this) ties the load to this fragment's lifecycle; with no avatar url, the
            // image slot is hidden so the name starts at the row's padding.
            Glide.with(this).load(avatar).into(avatarView);
        } else {
            avatarView.setVisibility(View.GONE);
        }
        TextView name = text(groupName, 17, Color.BLACK);
        name.setPadding(padding, 0, 0, 0);
        header.addView(name);
        root.addView(header);

        // The detail row exists only for a non-empty url; its label has width 0 and weight 1, so
        // it takes all spare width and the ">" sits at the right edge.
        if (!TextUtils.isEmpty(detailUrl)) {
            LinearLayout detail = row();
            detail.addView(text("商户详情", 15, Color.BLACK), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            detail.addView(text(">", 15, Color.GRAY));
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatH5Util.openUrl(getContext(), detailUrl);
                }
            });
            root.addView(detail);
        }

        LinearLayout mute = row();
        mute.addView(text("消息免打扰", 15, Color.BLACK), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Switch muteSwitch = new Switch(getContext());
        IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(convId);
        // A missing conversation shows the switch off.
        muteSwitch.setChecked(conversation != null && conversation.getIsBlock());
        muteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The conversation is read again when the switch changes instead of reusing the
                // one read at build time, and the flag is set only if it is still found; the log
                // and the event go out even when it is not.
                IMConversation kept = CTChatConversationDbStore.instance().conversationForId(convId);
                if (kept != null) {
                    kept.setIsBlock(isChecked);
                }
                // The log carries gid, bizType, supplierId, sessionid and the new block value, for
                // example block true when muting.
                Map<String, Object> data = new HashMap<>();
                data.put("gid", convId);
                data.put("bizType", bizType);
                data.put("supplierId", supplierId);
                data.put("sessionid", sessionId);
                data.put("block", isChecked);
                IMActionLogUtil.logCode("c_implus_setting_disturb", data);
                EventBusManager.post(new DisturbSettingEvent(convId, isChecked));
            }
        });
        mute.addView(muteSwitch);
        root.addView(mute);
        return root;
    }

    /**
     * Each row is horizontal, with 16dp padding on every side and its children centred vertically.
     */
    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(16);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    /**
     * Sizes are in sp, so the text follows the user's font scale.
     */
    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        dismissSelf();
        return true;
    }
}
