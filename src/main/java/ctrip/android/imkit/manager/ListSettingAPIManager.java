package ctrip.android.imkit.manager;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.viewmodel.BlackListModel;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.implus.ai.Status;

/**
 * Requests of the chat list's settings: the users the user has blocked, page by page.
 */
public class ListSettingAPIManager {
    /**
     * Tab of blocked users on the blacklist page (ChatBlackListFragment.PERSON).
     */
    private static final String PERSON_TAB = "person";

    /**
     * Up to size blocked users after the cursor startId (0 for the first page).
     */
    public static class GetBlackListRequest extends IMHttpRequest {
        public long startId;
        public int size;

        public GetBlackListRequest(long startId, int size) {
            this.startId = startId;
            this.size = size;
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected String path() {
            return "im/c2c/blackList";
        }
    }

    public static class GetBlackListResponse extends IMHttpResponse {
        public List<BlackListModel> blackUserInfos;
        public long nextStartId;
        public boolean hasMore;

        /**
         * The users of this answer all belong to the person tab.
         */
        public void setBlackUserInfos(List<BlackListModel> blackUserInfos) {
            if (blackUserInfos != null) {
                for (BlackListModel model : blackUserInfos) {
                    if (model != null) {
                        model.tabType = PERSON_TAB;
                    }
                }
            }
            this.blackUserInfos = blackUserInfos;
        }
    }

    /**
     * A page of made-up blocked users for test builds: size users after startId, and a second
     * page after the first.
     */
    public static GetBlackListResponse makeFakeData(int size, long startId) {
        GetBlackListResponse response = new GetBlackListResponse();
        response.status = new Status();
        List<BlackListModel> list = new ArrayList<>();
        for (int i = 1; i <= size; i++) {
            BlackListModel model = new BlackListModel();
            model.jid = "fake_user_" + (startId + i);
            model.nickName = "user " + (startId + i);
            list.add(model);
        }
        response.setBlackUserInfos(list);
        response.nextStartId = startId + size;
        response.hasMore = startId == 0;
        return response;
    }
}
