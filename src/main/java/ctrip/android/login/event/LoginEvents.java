package ctrip.android.login.event;

import ctrip.android.login.enums.LoginWidgetTypeEnum;
import ctrip.android.login.enums.SceneType;
import ctrip.android.login.network.serverapi.model.LoginUserInfoModel;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/**
 * The events the sign-in module posts on the event bus when a sign-in request ends. response is null when
 * the request failed before the service answered.
 */
public class LoginEvents {

    /** A member sign-in (phone and password or code) ended. */
    public static class GetMemberTaskEvent {
        private final boolean success;
        private final SceneType sceneType;
        private final LoginUserInfoModel response;
        private final String errMsg;
        private final LoginUserInfoViewModel loginUserInfoViewModel;
        private final LoginWidgetTypeEnum logWidgetType;

        public GetMemberTaskEvent(boolean success, SceneType sceneType, LoginUserInfoModel response, String errMsg,
                                  LoginUserInfoViewModel loginUserInfoViewModel, LoginWidgetTypeEnum logWidgetType) {
            this.success = success;
            this.sceneType = sceneType;
            this.response = response;
            this.errMsg = errMsg;
            this.loginUserInfoViewModel = loginUserInfoViewModel;
            this.logWidgetType = logWidgetType;
        }

        public boolean getSuccess() {
            return success;
        }

        public SceneType getSceneType() {
            return sceneType;
        }

        public LoginUserInfoModel getResponse() {
            return response;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public LoginUserInfoViewModel getLoginUserInfoViewModel() {
            return loginUserInfoViewModel;
        }

        public LoginWidgetTypeEnum getLogWidgetType() {
            return logWidgetType;
        }
    }

    /** A business (SOTP) request of the sign-in failed or succeeded. */
    public static class SOTPLoginEvent {
        private final boolean success;
        private final String errorInfo;

        public SOTPLoginEvent(boolean success, String errorInfo) {
            this.success = success;
            this.errorInfo = errorInfo;
        }

        public boolean getSuccess() {
            return success;
        }

        public String getErrorInfo() {
            return errorInfo;
        }
    }

    /** Base of the third-party sign-in events: whether it succeeded and the service's answer. */
    public static class ThirdPartyEvent {
        private final boolean success;
        private final LoginUserInfoModel response;

        public ThirdPartyEvent(boolean success, LoginUserInfoModel response) {
            this.success = success;
            this.response = response;
        }

        public boolean getSuccess() {
            return success;
        }

        public LoginUserInfoModel getResponse() {
            return response;
        }
    }

    /** The access token of a third-party account was fetched. */
    public static class GetAccessTokenEvent extends ThirdPartyEvent {
        public GetAccessTokenEvent(boolean success, LoginUserInfoModel response) {
            super(success, response);
        }
    }

    /** The user id of a third-party token was looked up; return code 550001 means no user is bound. */
    public static class GetUidByThirdTokenEvent extends ThirdPartyEvent {
        public GetUidByThirdTokenEvent(boolean success, LoginUserInfoModel response) {
            super(success, response);
        }
    }

    /** A sign-in with a third-party account ended. */
    public static class ThirdPartyLoginEvent extends ThirdPartyEvent {
        public ThirdPartyLoginEvent(boolean success, LoginUserInfoModel response) {
            super(success, response);
        }
    }

    /** Binding a third-party account to a phone number, and signing in, ended. */
    public static class ThirdPartyBindAndLoginEvent extends ThirdPartyEvent {
        public ThirdPartyBindAndLoginEvent(boolean success, LoginUserInfoModel response) {
            super(success, response);
        }
    }
}
