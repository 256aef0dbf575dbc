package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class AIAnnouncementAPI {

    public static class GetServiceBulletinResponse extends IMHttpResponse {
        public List<AIAnnouncement> serviceBulletinList;
    }
}
