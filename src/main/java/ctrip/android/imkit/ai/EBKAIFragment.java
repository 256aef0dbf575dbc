/*
 * Builds the EBK AI chat screen, adding a product-detail button and a settings button to what
 * EBKBaseFragment provides. setupSubClassChatOptions copies the shop URL and the xqhHome URL from
 * the chat options into fields. needProdDetailEntrance reads that shop URL in two places: in
 * onActivityCreated to attach the detail click listener, and in the action-menu callback to make
 * the button visible. So the options must be applied before onActivityCreated runs, or the
 * listener is never attached. Hotel business types open an in-app settings fragment, and spot
 * types open a separate settings page that uses the xqhHome URL and the current session id.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.callback.CTIMPlusSelfHelpCallback;
import ctrip.android.imbridge.model.selfmenu.MenuDescModel;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.contract.BasePresenter;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.fragment.SingleChatSettingFragment;
import ctrip.android.imlib.sdk.model.IMConversation;

public class EBKAIFragment extends EBKBaseFragment {
    /**
     * Root URL opened by the product-detail button, taken from options.shopUrl. If it is null or
     * empty, the entrance is neither wired nor shown.
     */
    protected String prodDetailRootPath;
    /**
     * Taken from options.xqhHome and passed to openSpotSettingPage when the spot-type settings
     * button is tapped.
     */
    protected String xqhHomeUrl;

    public EBKAIFragment() {
    }

    /**
     * Creates an instance and attaches the chat options through the setArguments overload that
     * takes ChatActivity.Options.
     */
    public static EBKAIFragment newInstance(ChatActivity.Options options) {
        AppMethodBeat.i(9076);
        EBKAIFragment fragment = new EBKAIFragment();
        fragment.setArguments(options);
        AppMethodBeat.o(9076);
        return fragment;
    }

    /**
     * Fetches the action-menu description asynchronously. The callback stores the result in
     * actionModel, and shows the detail button when the entrance applies. It only changes
     * visibility, because the click listener comes from onActivityCreated.
     */
    protected void asyncUpdateActionMenu() {
        AppMethodBeat.i(9112);
        this.getActionMenuDesc(new CTIMPlusSelfHelpCallback<MenuDescModel>() {
            public void onResult(ctrip.android.imbridge.model.ErrorCode errorCode, MenuDescModel selfHelpCommback) {
                AppMethodBeat.i(9062);
                EBKAIFragment.this.actionModel = selfHelpCommback;
                // The error code is not checked, so whatever model arrives replaces actionModel
                // before this visibility check.
                if (EBKAIFragment.this.needProdDetailEntrance()) {
                    EBKAIFragment.this.prodDetail.setVisibility(View.VISIBLE);
                }
                AppMethodBeat.o(9062);
            }
        });
        AppMethodBeat.o(9112);
    }

    /**
     * Overridable hook that returns the root path unchanged. openEBKSettingPage also reads it.
     */
    protected String generateDetailUrl() {
        return this.prodDetailRootPath;
    }

    /**
     * True only when a shop URL was supplied and the business type is neither domestic nor oversea
     * hotel. For example, a spot chat with a shop URL gets the entrance, while a hotel chat never
     * does.
     */
    protected boolean needProdDetailEntrance() {
        AppMethodBeat.i(9120);
        boolean needed = !TextUtils.isEmpty(this.prodDetailRootPath) && !this.isHotelEBK();
        AppMethodBeat.o(9120);
        return needed;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(9087);
        super.onActivityCreated(savedInstanceState);
        // Only the listener is attached here, and the button's visibility is set later in the
        // asyncUpdateActionMenu callback.
        if (this.needProdDetailEntrance()) {
            this.prodDetail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppMethodBeat.i(9022);
                    ChatH5Util.openUrl(EBKAIFragment.this.getContext(), EBKAIFragment.this.generateDetailUrl(), null);
                    AppMethodBeat.o(9022);
                }
            });
        }

        // Hotel types are checked first. Their button keeps its default glyph and opens the in-app
        // settings fragment.
        if (this.isHotelEBK()) {
            this.ebkSetting.setVisibility(View.VISIBLE);
            this.ebkSetting.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppMethodBeat.i(9033);
                    EBKAIFragment.this.openEBKSettingPage();
                    AppMethodBeat.o(9033);
                }
            });
        } else if (this.isSpotEBK()) {
            this.ebkSetting.setVisibility(View.VISIBLE);
            // Spot chats swap the button's glyph code before wiring it to the spot settings page.
            this.ebkSetting.setCode("\uef27");
            this.ebkSetting.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppMethodBeat.i(9047);
                    // The session id is read at tap time, so a session assigned after creation is
                    // used.
                    EBKAIFragment.this.openSpotSettingPage(EBKAIFragment.this.xqhHomeUrl, EBKAIFragment.this.getSessionId());
                    AppMethodBeat.o(9047);
                }
            });
        }
        AppMethodBeat.o(9087);
    }

    /**
     * Gathers conversation details and pushes a SingleChatSettingFragment, then logs the click.
     * The detail URL fills the group id argument and the title text the group name. The avatar
     * falls back to an empty string when conversationInfo is null, and the session id is null when
     * there is no presenter.
     */
    protected void openEBKSettingPage() {
        AppMethodBeat.i(9096);
        String groupId = this.generateDetailUrl();
        String convId = this.chatId;
        String groupName = this.tvTitle.getText().toString();
        String grourAvatar = this.conversationInfo != null ? this.conversationInfo.getAvatarUrl() : "";
        int bsiType = this.bizType;
        String baseChannel = this.customAI_SupplierId;
        String sessionId = this.mPresenter != null ? ((ChatDetailContact.IPresenter) this.mPresenter).getSessionId() : null;
        this.addFragment(SingleChatSettingFragment.newInstance(convId, groupId, groupName, grourAvatar, bsiType, baseChannel, sessionId));
        this.logActionForGroupSettingClick();
        AppMethodBeat.o(9096);
    }

    /**
     * The base class reads its options first, then the two URLs are copied. A null options object
     * leaves both fields unchanged.
     */
    protected void setupSubClassChatOptions(ChatActivity.Options options) {
        AppMethodBeat.i(9104);
        super.setupSubClassChatOptions(options);
        if (options != null) {
            this.prodDetailRootPath = options.shopUrl;
            xqhHomeUrl = options.xqhHome;
        }
        AppMethodBeat.o(9104);
    }
}
