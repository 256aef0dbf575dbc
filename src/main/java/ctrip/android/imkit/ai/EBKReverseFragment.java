/*
 * Runs an EBK chat that starts disabled and is switched on only when an apply reply accepts it,
 * storing that switch and the session per chat. chatEnabled is the shared state. enableChat sets
 * it, toggles the input bar, complaint button and close button, and writes 1 or 0 under chatId +
 * "enableChat". onActivityCreated reads that value back, so a reopened screen resumes in the same
 * state, and also restores the session stored under chatId + "session". Session ids arrive through
 * ActionRespondeChatApply events. A successful close or finishedByAgent disables the chat again,
 * and quick-input tips, the action menu and polling at creation are turned off.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.viewmodel.events.ActionRecallMessageReEditEvent;
import ctrip.android.imkit.viewmodel.events.ActionRespondeChatApply;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.implus.ai.EBKRespondAPI;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EBKReverseFragment extends EBKBaseFragment {
    /**
     * Code list read only by isHotelReverse, which extends text translation.
     */
    protected List<Integer> hotelReverse = Arrays.asList(1357);
    /**
     * Gates re-editing of recalled messages. enableChat keeps it in step with the stored status.
     */
    private boolean chatEnabled = false;

    public EBKReverseFragment() {
        AppMethodBeat.i(9315);
        this.chatEnabled = false;
        AppMethodBeat.o(9315);
    }

    public static EBKReverseFragment newInstance(ChatActivity.Options options) {
        AppMethodBeat.i(9319);
        EBKReverseFragment fragment = new EBKReverseFragment();
        fragment.setArguments(options);
        AppMethodBeat.o(9319);

        return fragment;
    }

    protected boolean needCommentEntrance() {
        return false;
    }

    /**
     * Re-editing a recalled message is ignored while chat is disabled. The trace end call runs
     * before the early return so the begin and end calls stay paired.
     */
    protected void reEditRecallMsg(ActionRecallMessageReEditEvent event) {
        AppMethodBeat.i(9375);

        if (!this.chatEnabled) {
            AppMethodBeat.o(9375);
            return;
        }
        super.reEditRecallMsg(event);
        AppMethodBeat.o(9375);
    }

    /**
     * Always shows the close button, whereas the base shows it only for rental car types.
     */
    protected boolean needCloseBTN() {
        return true;
    }

    protected boolean isHotelReverse() {
        AppMethodBeat.i(9372);
        // bizType is autoboxed for the lookup and matched by value.
        boolean result = this.hotelReverse.contains(this.bizType);
        AppMethodBeat.o(9372);
        return result;
    }

    /**
     * The base result wins if it is true. Otherwise hotel reverse chats also get translation.
     */
    public boolean needTransTextMsg() {
        AppMethodBeat.i(9391);
        if (super.needTransTextMsg()) {
            AppMethodBeat.o(9391);
            return true;
        } else {
            boolean result = this.isHotelReverse();
            AppMethodBeat.o(9391);
            return result;
        }
    }

    protected boolean isApplyingChatFromEBKHotel() {
        return true;
    }

    /**
     * Empty override, so no quick-input tips are requested.
     */
    protected void sendGetQuickInputTip() {
    }

    /**
     * Empty override, so the action menu is never fetched on this screen.
     */
    protected void asyncUpdateActionMenu() {
    }

    /**
     * Polling is not started when the fragment is created.
     */
    protected boolean needStartPollingManagerWhenCreate() {
        return false;
    }

    /**
     * Status is stored as 1 for enabled and 0 for disabled, keyed per chat id. The same flag
     * drives the input bar, the complaint button's visibility and the close button.
     */
    protected void enableChat(boolean enable) {
        AppMethodBeat.i(9368);
        this.chatEnabled = enable;
        this.enableInputBar(enable);
        if (enable) {
            EBKRespondAPI.saveChatEnableStatus(this.getContext(), this.chatId + "enableChat", 1);
            this.userComplaint.setVisibility(View.VISIBLE);
        } else {
            EBKRespondAPI.saveChatEnableStatus(this.getContext(), this.chatId + "enableChat", 0);
            this.userComplaint.setVisibility(View.GONE);
        }

        this.enableCloseCustomBTN(enable);
        AppMethodBeat.o(9368);
    }

    /**
     * An agent finishing the chat disables it the same way a local close does, but without the
     * toast or leaving the screen.
     */
    protected void finishedByAgent() {
        AppMethodBeat.i(9383);
        this.enableChat(false);
        AppMethodBeat.o(9383);
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(9339);
        super.onActivityCreated(savedInstanceState);
        // Only a stored value of exactly 1 restores an enabled chat. Any other value leaves it
        // disabled.
        boolean enabled = EBKRespondAPI.getChatEnableStatus(this.getContext(), this.chatId + "enableChat") == 1;
        this.enableChat(enabled);
        // Restores the session that onEvent saved, passing it to updateSessionId exactly as read.
        String sessionId = EBKRespondAPI.getChatSession(this.getContext(), this.chatId + "session");
        super.updateSessionId(sessionId);
        this.userComplaint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppMethodBeat.i(9271);
                String complaintUrl;
                // The complaint page host depends on the SDK environment type. FAT and UAT get
                // their own hosts, and any other type falls to the default.
                switch (IMSDK.getSDKOptions().envType) {
                    case FAT:
                        complaintUrl = "https://m.travel-fat.example/webApp/Complaintsv2/ComplaintsCreate?backNative=1";
                        break;
                    case UAT:
                        complaintUrl = "http://m.travel-uat.example/webApp/Complaintsv2/ComplaintsCreate?backNative=1";
                        break;
                    default:
                        complaintUrl = "https://m.travel.example/webApp/Complaintsv2/ComplaintsCreate?backNative=1";
                        break;
                }
                ChatH5Util.openUrl(EBKReverseFragment.this.getContext(), complaintUrl, null);
                AppMethodBeat.o(9271);
            }
        });
        this.closeCustomer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppMethodBeat.i(9297);
                // On success the chat is disabled first, so the stored status reads 0 next time,
                // and then the toast and back navigation follow. A failure only shows an error
                // toast and leaves the state unchanged.
                EBKReverseFragment.this.closeCustomerChat(true, new IMResultCallBack() {
                    public void onResult(ErrorCode errCode, Object bean, Exception exception) {
                        AppMethodBeat.i(9286);
                        if (errCode == ErrorCode.SUCCESS) {
                            EBKReverseFragment.this.enableChat(false);
                            ChatCommonUtil.showToast(2131887208);
                            EBKReverseFragment.this.directBack();
                        } else {
                            ChatCommonUtil.showCommonErrorToast();
                        }

                        AppMethodBeat.o(9286);
                    }
                }, false, false, null);
                AppMethodBeat.o(9297);
            }
        });
        AppMethodBeat.o(9339);
    }

    /**
     * Handles an apply reply. It ignores a null event, a missing chat id, a reply for another chat
     * (compared ignoring case) and an unsuccessful reply.
     */
    @Subscribe
    public void onEvent(ActionRespondeChatApply event) {
        AppMethodBeat.i(9358);
        if (event != null && !TextUtils.isEmpty(event.chatId)) {
            if (!StringUtil.equalsIgnoreCase(EBKReverseFragment.this.chatId, event.chatId)) {
                AppMethodBeat.o(9358);
                return;
            }
            if (!event.success) {
                AppMethodBeat.o(9358);
                return;
            }

            // The session id is updated even when empty, but only a non-empty one is stored, so an
            // empty reply does not overwrite the saved session.
            EBKReverseFragment.this.updateSessionId(event.sessionId);

            if (!TextUtils.isEmpty(event.sessionId)) {
                EBKRespondAPI.saveChatSession(EBKReverseFragment.this.getContext(), EBKReverseFragment.this.chatId + "session", event.sessionId);
            }

            // An accepted apply fully enables the chat and stores status 1. A declined one only
            // blocks input and changes neither chatEnabled nor the stored status.
            if (event.isAccept) {
                EBKReverseFragment.this.enableChat(true);
            } else {
                EBKReverseFragment.this.enableInputBar(false);
            }
            AppMethodBeat.o(9358);
        } else {
            AppMethodBeat.o(9358);
        }
    }
}
