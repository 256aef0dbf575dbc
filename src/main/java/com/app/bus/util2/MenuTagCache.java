/*
 * Decides whether each of seven menu entries should show a badge by comparing the tag list last
 * passed to setMenuTags with a snapshot saved when that entry was last acknowledged. Each entry
 * has a get method that looks up its current tag by id. Each also has a save method that stores
 * that tag in a field and as JSON in shared preferences, and loadTags reads those JSON snapshots
 * back into the fields. A get returns badge text only when no snapshot exists, or when the saved
 * and current version strings are both non-empty and differ, so calling save after showing a badge
 * hides it until the version changes. Callers should run loadTags and setMenuTags before the get
 * methods, because with no list every get returns an empty string.
 */
package com.app.bus.util2;

import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.utils.JsonTools;
import com.app.base.utils.StringUtil;
import com.app.bus.model.MenuTagModel;

import java.util.ArrayList;

public class MenuTagCache {
    private static MenuTagCache instance;
    /**
     * Every storage key is this prefix plus an entry id, and the constants below are the same keys
     * the save methods write, e.g. KEY_PREFIX + "user_center".
     */
    private final static String KEY_PREFIX = "ky20180412_menu_tag_list";

    public final static String USER_CENTER_KEY_SUFFIX = KEY_PREFIX + "user_center";
    public final static String ORDER_CENTER_KEY_SUFFIX = KEY_PREFIX + "order_center";
    public final static String COUPON_CENTER_KEY_SUFFIX = KEY_PREFIX + "coupon_center";
    public final static String MILEAGE_CENTER_KEY_SUFFIX = KEY_PREFIX + "mileage_center";
    public final static String MESSAGE_CENTER_KEY_SUFFIX = KEY_PREFIX + "message_center";
    public final static String ABOUT_CENTER_KEY_SUFFIX = KEY_PREFIX + "about_center";
    public final static String PRODUCT_FEEDBACK_KEY_SUFFIX = KEY_PREFIX + "product_feedback_center";

    private MenuTagModel userCenterTag;
    private MenuTagModel orderCenterTag;
    private MenuTagModel couponCenterTag;
    private MenuTagModel mileageCenterTag;
    private MenuTagModel messageCenterTag;
    private MenuTagModel aboutCenterTag;
    private MenuTagModel productFeedbackTag;

    /**
     * Latest list from setMenuTags; it starts empty, so lookups return null until a non-empty list
     * arrives.
     */
    private ArrayList<MenuTagModel> menuTags = new ArrayList<>();

    /**
     * Returns the first tag whose non-empty id equals id; tags with empty ids are skipped, and an
     * empty id or empty list gives null.
     */
    private MenuTagModel findMenuTag(String id) {
        MenuTagModel tagFound = null;

        if (menuTags == null || menuTags.size() == 0 || StringUtil.strIsEmpty(id)) {
            return null;
        }

        for (MenuTagModel tag : menuTags) {
            if (StringUtil.strIsNotEmpty(tag.id)) {
                if (id.equals(tag.id)) {
                    tagFound = tag;
                    break;
                }
            }
        }

        return tagFound;
    }

    /**
     * Creates the single shared instance on the first call; the second null check inside the lock
     * stops two threads that both passed the first check from each creating one.
     */
    public static MenuTagCache getInstance() {
        if (instance == null) {
            synchronized (MenuTagCache.class) {
                if (instance == null) {
                    instance = new MenuTagCache();
                }
            }
        }
        return instance;
    }

    // 获取用户中心最新文案
    public String getUserCenterTag() {
        MenuTagModel foundTag = findMenuTag("user_center");
        if (foundTag == null) {
            return "";
        }

        if (userCenterTag == null) {
            // Unlike the other entries, the user center returns the tag's v field rather than its
            // tag field; with no saved snapshot the current value is shown.
            return foundTag.v ;
        }

        // Example: a saved v of "3" and a current v of "4" shows the badge; both "4", or either
        // one empty, gives an empty string.
        if (StringUtil.strIsNotEmpty(foundTag.v) && StringUtil.strIsNotEmpty(userCenterTag.v) && !foundTag.v.equals(userCenterTag.v)) {
            return foundTag.v ;
        }
        return "";
    }

    // 保存用户中心角标
    public void saveUserCenter() {
        MenuTagModel foundTag = findMenuTag("user_center");
        // The in-memory snapshot takes foundTag even when it is null, but only a found tag is
        // written to storage.
        userCenterTag = foundTag;
        if (foundTag != null) {
            // For user_center the key is KEY_PREFIX + "user_center", which equals
            // USER_CENTER_KEY_SUFFIX, the key loadTags reads.
            SharedPreferencesHelper.commitData(KEY_PREFIX+ foundTag.id, JsonTools.getJsonString(foundTag));
        }
    }

    // 获取订单中心最新角标
    public String getOrderCenterTag() {
        MenuTagModel foundTag = findMenuTag("order_center");
        if (foundTag == null) {
            return "";
        }

        if (orderCenterTag == null) {
            // From here on each entry returns its tag field, and v only decides whether it is
            // shown.
            return foundTag.tag ;
        }

        if (StringUtil.strIsNotEmpty(foundTag.v) && StringUtil.strIsNotEmpty(orderCenterTag.v) && !foundTag.v.equals(orderCenterTag.v)) {
            return foundTag.tag ;
        }
        return "";
    }

    // 保存订单中心角标
    public void saveOrderCenter() {
        MenuTagModel foundTag = findMenuTag("order_center");
        orderCenterTag = foundTag;
        if (foundTag != null) {
            SharedPreferencesHelper.commitData(KEY_PREFIX+ foundTag.id, JsonTools.getJsonString(foundTag));
        }
    }

    // 获取优惠券中心最新角标
    public String getCouponCenterTag() {
        MenuTagModel foundTag = findMenuTag("coupon_center");
        if (foundTag == null) {
            return "";
        }

        if (couponCenterTag == null) {
            return foundTag.tag ;
        }

        if (StringUtil.strIsNotEmpty(foundTag.v) && StringUtil.strIsNotEmpty(couponCenterTag.v) && !foundTag.v.equals(couponCenterTag.v)) {
            return foundTag.tag ;
        }
        return "";
    }

    // 保存优惠券中心角标
    public void saveCouponCenter() {
        MenuTagModel foundTag = findMenuTag("coupon_center");
        couponCenterTag = foundTag;
        if (foundTag != null) {
            SharedPreferencesHelper.commitData(KEY_PREFIX+ foundTag.id, JsonTools.getJsonString(foundTag));
        }
    }

    // 获取里程中心最新角标
    public String getMileageCenterTag() {
        MenuTagModel foundTag = findMenuTag("mileage_center");
        if (foundTag == null) {
            return "";
        }

        if (mileageCenterTag == null) {
            return foundTag.tag ;
        }

        // If the saved snapshot's v is empty, this returns an empty string even when the current v
        // is set.
        if (StringUtil.strIsNotEmpty(foundTag.v) && StringUtil.strIsNotEmpty(mileageCenterTag.v) && !foundTag.v.equals(mileageCenterTag.v)) {
            return foundTag.tag ;
        }
        return "";

    }

    // 保存里程中心角标
    public void saveMileageCenter() {
        MenuTagModel foundTag = findMenuTag("mileage_center");
        mileageCenterTag = foundTag;
        if (foundTag != null) {
            SharedPreferencesHelper.commitData(KEY_PREFIX+ foundTag.id, JsonTools.getJsonString(foundTag));
        }
    }

    // 获取消息中心最新角标
    public String getMessageCenterTag() {
        MenuTagModel foundTag = findMenuTag("message_center");
        if (foundTag == null) {
            return "";
        }

        if (messageCenterTag == null) {
            return foundTag.tag ;
        }

        // Same rule as the other entries: a changed, non-empty version shows the badge again after
        // it was saved.
        if (StringUtil.strIsNotEmpty(foundTag.v) && StringUtil.strIsNotEmpty(messageCenterTag.v) && !foundTag.v.equals(messageCenterTag.v)) {
            return foundTag.tag ;
        }
        return "";

    }

    // 保存信息中心角标
    public void saveMessageCenter() {
        MenuTagModel foundTag = findMenuTag("message_center");
        messageCenterTag = foundTag;
        if (foundTag != null) {
            SharedPreferencesHelper.commitData(KEY_PREFIX+ foundTag.id, JsonTools.getJsonString(foundTag));
        }
    }

    // 获取更多中心最新角标
    public String getAboutCenterTag() {
        MenuTagModel foundTag = findMenuTag("about_center");
        if (foundTag == null) {
            return "";
        }

        if (aboutCenterTag == null) {
            return foundTag.tag ;
        }

        if (StringUtil.strIsNotEmpty(foundTag.v) && StringUtil.strIsNotEmpty(aboutCenterTag.v) && !foundTag.v.equals(aboutCenterTag.v)) {
            return foundTag.tag ;
        }
        return "";

    }

    // 保存更多中心角标
    public void saveAboutCenter() {
        MenuTagModel foundTag = findMenuTag("about_center");
        aboutCenterTag = foundTag;
        if (foundTag != null) {
            SharedPreferencesHelper.commitData(KEY_PREFIX+ foundTag.id, JsonTools.getJsonString(foundTag));
        }
    }

    // 获取问题反馈最新角标
    public String getProductFeedbackTag() {
        MenuTagModel foundTag = findMenuTag("product_feedback_center");
        if (foundTag == null) {
            return "";
        }

        if (productFeedbackTag == null) {
            return foundTag.tag ;
        }

        if (StringUtil.strIsNotEmpty(foundTag.v) && StringUtil.strIsNotEmpty(productFeedbackTag.v) && !foundTag.v.equals(productFeedbackTag.v)) {
            return foundTag.tag ;
        }
        return "";

    }

    // 保存问题反馈角标
    public void saveProductFeedback() {
        // Saving after the feedback entry is viewed stores its version, so the badge stays hidden
        // until v changes.
        MenuTagModel foundTag = findMenuTag("product_feedback_center");
        productFeedbackTag = foundTag;
        if (foundTag != null) {
            SharedPreferencesHelper.commitData(KEY_PREFIX+ foundTag.id, JsonTools.getJsonString(foundTag));
        }
    }

    /**
     * Restores every saved snapshot from shared preferences; an entry with no stored string keeps
     * its current field, and a parse exception is printed and skipped.
     */
    public void loadTags() {
        String jsonStr = SharedPreferencesHelper.getString(USER_CENTER_KEY_SUFFIX, "");

        if (StringUtil.strIsNotEmpty(jsonStr)) {
            try {
                userCenterTag = JsonTools.getBean(jsonStr, MenuTagModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        jsonStr = SharedPreferencesHelper.getString(ORDER_CENTER_KEY_SUFFIX, "");

        if (StringUtil.strIsNotEmpty(jsonStr)) {
            try {
                orderCenterTag = JsonTools.getBean(jsonStr, MenuTagModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        jsonStr = SharedPreferencesHelper.getString(COUPON_CENTER_KEY_SUFFIX, "");

        if (StringUtil.strIsNotEmpty(jsonStr)) {
            try {
                couponCenterTag = JsonTools.getBean(jsonStr, MenuTagModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        jsonStr = SharedPreferencesHelper.getString(MILEAGE_CENTER_KEY_SUFFIX, "");

        if (StringUtil.strIsNotEmpty(jsonStr)) {
            try {
                mileageCenterTag = JsonTools.getBean(jsonStr, MenuTagModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        jsonStr = SharedPreferencesHelper.getString(MESSAGE_CENTER_KEY_SUFFIX, "");

        if (StringUtil.strIsNotEmpty(jsonStr)) {
            try {
                messageCenterTag = JsonTools.getBean(jsonStr, MenuTagModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        jsonStr = SharedPreferencesHelper.getString(ABOUT_CENTER_KEY_SUFFIX, "");

        if (StringUtil.strIsNotEmpty(jsonStr)) {
            try {
                aboutCenterTag = JsonTools.getBean(jsonStr, MenuTagModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Matches the key saveProductFeedback writes, since that id is "product_feedback_center".
        jsonStr = SharedPreferencesHelper.getString(PRODUCT_FEEDBACK_KEY_SUFFIX, "");

        if (StringUtil.strIsNotEmpty(jsonStr)) {
            try {
                productFeedbackTag = JsonTools.getBean(jsonStr, MenuTagModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMenuTags(ArrayList<MenuTagModel> tags) {
        // A null or empty list is ignored, so the previous tags stay in use instead of being
        // cleared.
        if (tags == null || tags.size() == 0) {
            return;
        } else {
            // The list is kept by reference, so later changes the caller makes to it show up in
            // lookups.
            menuTags = tags;
        }
    }
}
