/*
 * Builds the personal-center tab: a header with the account name and a config-driven
 * CollectionView whose rows are looked up by name. onCreateView wires the views; onResume
 * refreshes the account text, the feedback unread count (sent through unreadHandler), back-key
 * handling and the points shown on the caifu row. Row clicks arrive in onZTViewClick and are
 * dispatched by row name to the FAQ, credit, feedback and invite actions. userInfoModel, reloaded
 * on each resume, is the shared login state that those actions read.
 */
package com.zt.train.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.app.base.share.umremain.SHARE_MEDIA;
import com.app.base.share.umremain.UMShareListener;
import com.app.base.BaseFragment;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.jsonview.BaseView;
import com.app.base.jsonview.CollectionView;
import com.app.base.jsonview.SimpleActionView;
import com.app.base.model.User;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.ImageUtil;
import com.app.base.utils.ShareUtil;
import com.app.base.utils.StringUtil;
import com.app.base.utils.UserUtil;
import com.zt.train.R;
import com.app.main.entrance.MainActivity;
import com.app.train.main.helper.TrainNavigator;
import com.zt.train.model.UserPoint;
import com.zt.train6.service.OrderService;

import ctrip.business.login.CTLoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    private View userInfoLayout;
    private TextView accountView;

    /**
     * The %s is filled with the available point count, and the HTML font tag colours only the
     * number in the caifu row description.
     */
    private final String pointsTemplate = "<font color='#fc6e51'>%s</font> 个加速包";

    private UIBottomPopupView bottomPopup;

    private SimpleActionView jifenAction;
    private SimpleActionView questionAction;
    /**
     * 意见反馈
     */
    private SimpleActionView feedbackAction;
    private SimpleActionView inviteAction;
    private SimpleActionView caifuAction;
    private LoginUserInfoViewModel userInfoModel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_personal_center, null);

        userInfoLayout = view.findViewById(R.id.layUserInfo);

        // The header background depends on which app variant is running.
        if (AppUtil.isZXApp()) {
            ImageUtil.setBackground(getActivity(), userInfoLayout, R.drawable.zx_bg_user);
        } else {
            ImageUtil.setBackground(getActivity(), userInfoLayout, R.drawable.bg_user);
        }

        accountView = (TextView) view.findViewById(R.id.txtUserAccount);
        bottomPopup = (UIBottomPopupView) view.findViewById(R.id.bottomView);

        userInfoLayout.setOnClickListener(this);

        CollectionView collectionView = (CollectionView) view.findViewById(R.id.personalCenterView);

        // Rows come from layout config and any of them may be missing, so each lookup is
        // null-checked and a missing row just gets no listener.
        jifenAction = (SimpleActionView) collectionView.findViewByName("PC_jifen");
        if (jifenAction != null) {
            jifenAction.setClickListener(this);
        }

        questionAction = (SimpleActionView) collectionView.findViewByName("PC_question");
        if (questionAction != null) {
            questionAction.setClickListener(this);
        }

        feedbackAction = (SimpleActionView) collectionView.findViewByName("PC_feedback");
        if (feedbackAction != null) {
            feedbackAction.setClickListener(this);
        }

        inviteAction = (SimpleActionView) collectionView.findViewByName("PC_invite");
        if (inviteAction != null) {
            inviteAction.setClickListener(this);
        }

        SimpleActionView moreAction = (SimpleActionView) collectionView.findViewByName("PC_more");
        if (moreAction != null) {
            moreAction.setIsShowLine(false);
        }

        // The caifu row gets no listener here; it only displays points set by showPoints.
        caifuAction = (SimpleActionView) collectionView.findViewByName("PC_caifu");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addUmentEventWatch("PC");

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Only the header and the popup cancel button are handled here; CollectionView rows report
        // through onZTViewClick.
        if (id == R.id.layUserInfo) {
            // 进入我的铁友
            TrainNavigator.openUserCenter(getActivity());
            addUmentEventWatch("PC_my_tieyou");
        } else if (id == R.id.btnCancel) {
            bottomPopup.hiden();
        }

    }

    private void openCredit() {
        // With no login model the user is sent to login; otherwise the page URL is built from the
        // model's authentication value.
        if (userInfoModel == null) {
            BaseActivityHelper.switchToLoginTyActivity(getActivity());
        } else {
            String url = "https://m.train-app.example/index.php?param=/credit/credit.html&cAuth=%s";
            url = String.format(url, userInfoModel.authentication);
            TrainNavigator.openWebPage(context, url);
        }
    }

    private void showPoints(UserPoint userPoint) {
        // A missing row makes this a no-op; a null result clears the description rather than
        // keeping an old count.
        if (caifuAction == null)
            return;
        if (userPoint != null) {
            String pointText = String.format(pointsTemplate, userPoint.getAvailablePoint());
            caifuAction.setTitleDesc(pointText);
        } else {
            caifuAction.setTitleDesc("");
        }
    }

    private void loadPoints() {
        OrderService.getInstance().getUserPoint(new ZTCallbackBase<UserPoint>() {

            @Override
            public void onSuccess(UserPoint userPoint) {
                showPoints(userPoint);
            }

            @Override
            public void onError(TZError error) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume so later clicks use the current login state instead of the one
        // from creation.
        userInfoModel = CTLoginManager.getInstance().getUserInfoModel();

        if (userInfoModel != null) {
            // Prefers nickname, then bound mobile, then mobilephone; for example nickName "" and
            // bindedMobilePhone "" yield mobilephone.
            String text = StringUtil.strIsEmpty(userInfoModel.nickName) ?
                    StringUtil.strIsEmpty(userInfoModel.bindedMobilePhone) ? userInfoModel.mobilephone : userInfoModel.bindedMobilePhone
                    : userInfoModel.nickName;
            // Keeps the prefix and the last two characters, so "wx_abcdef" becomes "wx_*****ef".
            if (text.startsWith("wx_")) {
                text = "wx_*****" + text.substring(text.length() - 2);
            }

            accountView.setText(text);
        } else {

            // Without a login model the header falls back to the stored account's login, and with
            // neither to the default string resource.
            User account = UserUtil.getUserInfo().getT6User();
            if (account != null) {
                accountView.setText(account.getLogin());
            } else {
                accountView.setText(getResources().getString(R.string.user_account));
            }

        }

        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(final int i) {
                // The count travels as the message's what field, and unreadHandler applies it to
                // the feedback row.
                unreadHandler.sendEmptyMessage(i);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        bindBackKey();
        loadPoints();
        try {
            // The cast and tab check run inside a catch-all, so a host other than MainActivity
            // just skips the page log; it is logged only when tab 3 is current.
            if (((MainActivity) getActivity()).getCurrentTab() == 3) {
                actionZTLogPage("10320660232", "10320660236");
            }
        } catch (Exception ignored) {
        }
    }

    private void bindBackKey() {
        // The root view must be focusable and focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back only closes a visible popup; returning false otherwise lets the
                    // activity handle the key.
                    if (bottomPopup != null && bottomPopup.isShow()) {
                        bottomPopup.hiden();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    Handler unreadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // A positive count is shown as the row tag; zero or less clears it.
            int count = msg.what;
            if (feedbackAction != null) {
                if (count > 0) {
                    feedbackAction.setTag(String.valueOf(count));
                } else {
                    feedbackAction.setTag("");
                }
            }
        }

    };

    @Override
    public void onZTViewClick(BaseView zView) {
        super.onZTViewClick(zView);

        try {
            String tag = zView.getName();
            // Names are matched case-insensitively against the clicked row.
            if ("PC_question".equalsIgnoreCase(tag)) {
                JSONObject jsonObject = (JSONObject) zView.getAction();
                // The template is read from "_url" first and from "url" only when "_url" is empty,
                // which is the case on the first click; it is formatted with two %s values, the
                // authentication and a source code.
                String url = jsonObject.optJSONObject("params").optString("_url");
                if (StringUtil.strIsEmpty(url)) {
                    url = jsonObject.optJSONObject("params").optString("url");
                }
                // Without a login the authentication argument is empty, so the first %s becomes
                // "".
                String cAuth = "";
                if (userInfoModel != null) {
                    cAuth = userInfoModel.authentication;
                }

                String faqUrl;
                // The source code depends on the app variant and on whether a stored account
                // exists.
                if (AppUtil.isZXApp()) {
                    if (UserUtil.getUserInfo().getT6User() != null) {
                        faqUrl = String.format(url, cAuth, "zxAZgrzx12306All");
                    } else {
                        faqUrl = String.format(url, cAuth, "zxAZgrzxdgAll");
                    }
                } else {
                    if (UserUtil.getUserInfo().getT6User() != null) {
                        faqUrl = String.format(url, cAuth, "tieyouAZ12306All");
                    } else {
                        faqUrl = String.format(url, cAuth, "tieyouAZFAQAll");
                    }
                }
                try {
                    // The formatted URL goes into "url" and the template into "_url", so the next
                    // click formats from the template, not from an already filled URL.
                    jsonObject.optJSONObject("params").put("url", faqUrl);
                    jsonObject.optJSONObject("params").put("_url", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppUtil.runAction(context, jsonObject);
            } else if ("PC_jifen".equalsIgnoreCase(tag)) {
                openCredit();
            } else if ("PC_feedback".equalsIgnoreCase(tag)) {
                // Extra info is attached before the feedback screen opens so it goes with that
                // session.
                uploadFeedbackInfo();
                FeedbackAPI.openFeedbackActivity();
            } else if ("PC_invite".equalsIgnoreCase(tag)) {
                shareInvite();
            }
        } catch (Exception e) {
            // Any failure during dispatch, such as a missing params object, is printed and the
            // click is dropped.
            e.printStackTrace();
        }
    }

    protected void shareInvite() {
        doShare(
                String.format("我在用%s抢票,成功率极高", getResources().getString(R.string.share_app_name)),
                String.format("http://pages.train-app.example/promote/download.html?channel=%s", ZTConfig.clientType.toString().toLowerCase()),
                "让大家都能回家过年的抢票神器", "", null);
    }

    private void doShare(String title, String url, String content, String pic, Object thumb) {

        // Sharing is offered on five platforms, and shareListener reports the outcome with a
        // toast.
        SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS};
        ShareUtil shareUtil = new ShareUtil(activity, platforms);
        shareUtil.setShareContent(title, content, pic, url, thumb).setCallback(shareListener).share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
            // Only a successful share records the invite-success event.
            addUmentEventWatch("PC_invite_success");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消");
        }
    };

    private void uploadFeedbackInfo() {
        try {
            JSONObject attachedInfo = new JSONObject();

            if (userInfoModel != null) {
                // Mobile is added only when logged in, with the bound phone preferred over
                // mobilephone.
                String phoneNum = StringUtil.strIsEmpty(userInfoModel.bindedMobilePhone) ? userInfoModel.mobilephone : userInfoModel.bindedMobilePhone;
                attachedInfo.put("mobile", phoneNum);
            }

            attachedInfo.put("scriptVersion", ZTSharePrefs.getInstance().getString("local_script_version", "20170717105543"));
            attachedInfo.put("deviceId", ZTConfig.getDeviceUUID());
            attachedInfo.put("channel", AppUtil.getUMChannel(context));

            // Each stored account adds its name, mobile and login; with no accounts the "userInfo"
            // key is left out.
            ArrayList<User> t6UsreList = UserUtil.getUserInfo().getT6UserList(false);
            if (t6UsreList != null && t6UsreList.size() > 0) {
                JSONArray t6UsersArray = new JSONArray();
                for (User user : t6UsreList) {
                    JSONObject userObj = new JSONObject();
                    userObj.put("name", user.getName());
                    userObj.put("mobile", user.getMobile());
                    userObj.put("loginName", user.getLogin());
                    t6UsersArray.put(userObj);
                }
                attachedInfo.put("userInfo", t6UsersArray);
            }
            FeedbackAPI.setAppExtInfo(attachedInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
