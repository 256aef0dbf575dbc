/*
 * Builds an identifier by MD5-hashing the text appId-clientId-timestamp and returning it as a hex
 * string. generateId takes the timestamp from GsStore key 6 when it is positive, otherwise from
 * the current clock. It then passes that timestamp, with the SDK config's app and client ids, to
 * digestId.
 */
package com.getui.gs.util;

import com.getui.gs.config.GsSdkConfig;
import com.getui.gs.store.GsStore;
import com.getui.gtc.base.crypt.CryptTools;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.NoSuchAlgorithmException;

/**
 * id 生成工具
 */
public final class HashIdGenerator {

    /**
     * 使用 AppId/ClientId/时间戳 生成hash化的Id。
     * 优先使用 key 为 6 的时间戳，不大于 0 时使用当前时间。
     */
    public static String generateId() throws NoSuchAlgorithmException {
        AppMethodBeat.i(105445);
        String hashId;
        long userIdSeedTime = GsStore.InstanceHolder.getInstance().storage.getLong(6);
        if (userIdSeedTime > 0L) {
            hashId = digestId(GsSdkConfig.getAppId(), GsSdkConfig.getClientId(), userIdSeedTime);
        } else {
            userIdSeedTime = System.currentTimeMillis();
            hashId = digestId(GsSdkConfig.getAppId(), GsSdkConfig.getClientId(), userIdSeedTime);
        }
        AppMethodBeat.o(105445);
        return hashId;
    }


    public static String digestId(String appId, String clientId, long timeStamp) throws NoSuchAlgorithmException {
        AppMethodBeat.i(105435);
        // For example, appId "a", clientId "b" and time 1000 give the seed "a-b-1000"; a null id
        // appears as the text "null".
        final String idSeed = appId + '-' + clientId + '-' + timeStamp;
        String digestToHexString = CryptTools.digestToHexString("MD5", idSeed.getBytes());
        AppMethodBeat.o(105435);
        return digestToHexString;
    }

}
