/*
 * Remembers up to 20 recently recorded flight groups as the hash codes of a key built from the
 * group's route search token and its first flight number. recordGroup moves a hash it already
 * holds to the end of the list, so entries run from oldest to newest and the oldest drop off once
 * the limit is passed. isGroupRecorded scans the same list. All callers share one static list, and
 * two groups whose keys have the same hashCode count as the same entry.
 */
package com.app.flight.cache;

import com.app.flight.global.model.GlobalFlightGroup;

import java.util.ArrayList;

/**
 * 最近检索的航班缓存
 * <p>
 * 用于记录最近查看过的航班分组
 */
public class RecentFlightCache {

    /** 最大缓存数量 */
    private static final int MAX_SIZE = 20;

    /** 航班分组哈希历史列表 */
    private static ArrayList<Integer> hashHistory = new ArrayList<>();

    /**
     * 记录航班分组信息到缓存
     *
     * @param groupModel 航班分组模型
     */
    public static void recordGroup(GlobalFlightGroup groupModel) {
        if (groupModel != null) {
            String groupKey = buildGroupKey(groupModel);
            recordHash(groupKey);
        }
    }

    /**
     * 检查航班分组是否已被记录
     *
     * @param groupModel 航班分组模型
     * @return 如果已记录返回true，否则返回false
     */
    public static boolean isGroupRecorded(GlobalFlightGroup groupModel) {
        if (groupModel != null) {
            String groupKey = buildGroupKey(groupModel);
            return containsHash(groupKey);
        }
        return false;
    }

    /**
     * 记录哈希值到缓存列表
     *
     * @param key 用于生成哈希的字符串键
     */
    private static void recordHash(String key) {
        int hashCode = key.hashCode();
        
        // 移除已存在的相同哈希值
        for (int index = 0, size = hashHistory.size(); index < size; index++) {
            // Only the first match is removed before the loop stops, because removal shifts the
            // later indexes. Each add follows this removal, so a hash never appears twice.
            if (hashHistory.get(index) != null && hashHistory.get(index) == hashCode) {
                hashHistory.remove(index);
                break;
            }
        }
        
        // 添加新的哈希值到列表末尾
        hashHistory.add(hashCode);
        
        // 保持列表大小不超过最大限制
        int excess = hashHistory.size() - MAX_SIZE;
        // Example: with 20 entries, adding a new hash gives 21, so excess is 1 and index 0, the
        // oldest, is removed. When the list holds 20 or fewer, excess is zero or negative and
        // nothing is removed.
        for (int i = 0; i < excess; i++) {
            hashHistory.remove(0);
        }
    }

    /**
     * 检查列表中是否包含指定哈希值
     *
     * @param key 用于生成哈希的字符串键
     * @return 如果包含返回true，否则返回false
     */
    private static boolean containsHash(String key) {
        int hashCode = key.hashCode();
        
        for (int index = 0, size = hashHistory.size(); index < size; index++) {
            if (hashHistory.get(index) != null && hashHistory.get(index) == hashCode) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * 构建航班分组的唯一标识键
     *
     * @param groupModel 航班分组模型
     * @return 航班分组的唯一标识字符串
     */
    private static String buildGroupKey(GlobalFlightGroup groupModel) {
        StringBuilder keyBuilder = new StringBuilder();
        
        // 添加路由搜索令牌
        if (groupModel.getPolicyInfo() != null) {
            keyBuilder.append(groupModel.getPolicyInfo().getRouteSearchToken());
        }
        
        // 添加航班信息（使用第一个航班的航班号）
        if (groupModel.getFlightList() != null && !groupModel.getFlightList().isEmpty()) {
            // Only the first flight's number goes into the key. Every group that has neither a
            // policy info nor any flights gets the same key, so such groups are treated as one
            // entry.
            keyBuilder.append(groupModel.getFlightList().get(0).getBasicInfo().getFlightNo());
        }
        
        return keyBuilder.toString();
    }
}
