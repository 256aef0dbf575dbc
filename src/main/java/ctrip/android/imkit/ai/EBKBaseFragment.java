/*
 * Shared base for EBK chat screens. It maps the conversation's numeric bizType onto a business
 * category and turns those categories into feature switches. Each category predicate boxes bizType
 * and looks it up in one fixed code list, and isHotelEBK and isTourEBK OR several of those
 * predicates together. The need* and support overrides read the predicates to enable or hide
 * entrances, gifts, translation and announcements, so adding a code to a list changes every switch
 * that reads that predicate. sendGetAnnouncement also adds a local reminder message whenever the
 * configuration returns one for the bizType.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ctrip.android.imkit.mbconfig.ShowKindlyRemindConfig;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.utils.IMPageCodeUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EBKBaseFragment extends BaseAIFragment {
    /**
     * One fixed code list per category. The lists shown share no codes, so at most one
     * single-category predicate holds for a given bizType.
     */
    protected List<Integer> carBizTypes = Arrays.asList(1379);
    protected List<Integer> tourRetailAdviserBizTypes = Arrays.asList(1115);
    protected List<Integer> tourGuideBizTypes = Arrays.asList(1405);
    protected List<Integer> tourCusMakerBizTypes = Arrays.asList(1406, 1415);
    protected List<Integer> tourStoreAdviserBizTypes = Arrays.asList(1407);
    protected List<Integer> overseaHotelBizTypes = Arrays.asList(1399);
    protected List<Integer> domesticHotelBizTypes = Arrays.asList(1356);
    protected List<Integer> agencyBizTypes = Arrays.asList(1531);
    protected List<Integer> spotBizTypes = Collections.singletonList(2011);

    public EBKBaseFragment() {
    }

    /**
     * Phone calls need confirmation in every chat except domestic hotel ones.
     */
    public boolean needConfirmPhoneCall() {
        return !this.isDomesticHotelEBK();
    }

    protected boolean needCommentEntrance() {
        return !this.isTourGuideEBK();
    }

    protected boolean needEntranceFAQ() {
        // The FAQ entrance is hidden only for a domestic hotel chat opened from the IM list page,
        // with page codes compared ignoring case. Any other origin or type keeps it.
        return !this.isDomesticHotelEBK() || !StringUtil.equalsIgnoreCase(this.fromPageCode, IMPageCodeUtil.getIMListPageCode());
    }

    protected boolean needAIAnnouncement() {
        // Announcements are skipped for custom-maker and tour-guide types, and sendGetAnnouncement
        // applies this switch.
        return !this.isTourCusMakerEBK() && !this.isTourGuideEBK();
    }

    protected boolean needCloseBTN() {
        return this.isRentalCarEBK();
    }

    protected boolean needHideHisMsg() {
        return false;
    }

    protected boolean needRoomPickEntrance() {
        // Needs a hotel type plus a supplier id. A missing or empty supplier id disables the
        // entrance even for hotels.
        return (this.isDomesticHotelEBK() || this.isOverseaHotelEBK()) && !TextUtils.isEmpty(this.getSupplierId());
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void generateInputOptions() {
        // Base options are built first, then gifts are switched off for every EBK chat. A null
        // inputOptions is left alone.
        super.generateInputOptions();
        if (this.inputOptions != null) {
            this.inputOptions.needGift = false;
        }

    }

    protected boolean isSupportPageTranslate() {
        // Oversea hotel chats always support page translation, and other types defer to the base
        // rule.
        return this.isOverseaHotelEBK() ? true : super.isSupportPageTranslate();
    }

    protected void sendGetAnnouncement() {
        // Only the server announcement depends on needAIAnnouncement. The local reminder below is
        // handled regardless.
        if (this.needAIAnnouncement()) {
            super.sendGetAnnouncement();
        }

        // A null result adds nothing. Otherwise the reminder's title, content and jumpUrl become
        // the JSON payload of a custom UI message.
        ShowKindlyRemindConfig.KindlyRemind service = ShowKindlyRemindConfig.checkRemind(this.bizType);
        if (service != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("title", service.title);
                object.put("content", service.content);
                object.put("jumpUrl", service.jumpUrl);
                this.mPresenter.addUICustomMessage("温馨提示", "CBZ33", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public boolean isTourEBK() {
        // True for any of the four tour sub-types.
        return this.isTourRetailAdviserEBK() || this.isTourGuideEBK() || this.isTourCusMakerEBK() || this.isTourStoreAdviserEBK();
    }

    public boolean isRentalCarEBK() {
        // contains compares with Integer.equals, so the boxed bizType matches a list entry by
        // value.
        return this.carBizTypes.contains(new Integer(this.bizType));
    }

    public boolean isTourRetailAdviserEBK() {
        return this.tourRetailAdviserBizTypes.contains(new Integer(this.bizType));
    }

    public boolean isTourGuideEBK() {
        return this.tourGuideBizTypes.contains(new Integer(this.bizType));
    }

    public boolean isTourCusMakerEBK() {
        return this.tourCusMakerBizTypes.contains(new Integer(this.bizType));
    }

    public boolean isTourStoreAdviserEBK() {
        return this.tourStoreAdviserBizTypes.contains(new Integer(this.bizType));
    }

    public boolean isOverseaHotelEBK() {
        return this.overseaHotelBizTypes.contains(new Integer(this.bizType));
    }

    public boolean isDomesticHotelEBK() {
        return this.domesticHotelBizTypes.contains(new Integer(this.bizType));
    }

    public boolean isHotelEBK() {
        return this.isDomesticHotelEBK() || this.isOverseaHotelEBK();
    }

    public boolean isAgencyEBK() {
        return this.agencyBizTypes.contains(new Integer(this.bizType));
    }

    public boolean isSpotEBK() {
        return this.spotBizTypes.contains(new Integer(this.bizType));
    }

    /**
     * Marks this class and every subclass as an EBK chat.
     */
    public boolean isEBKChat() {
        return true;
    }

    /**
     * Translation stays on if the base enables it. Otherwise it is on for custom-maker or oversea
     * hotel types, or whenever FakeDataUtil.canGoTestCode returns true.
     */
    public boolean needTransTextMsg() {
        boolean result = super.needTransTextMsg();
        if (result) {
            return result;
        } else {
            return this.isTourCusMakerEBK() || this.isOverseaHotelEBK() || FakeDataUtil.canGoTestCode();
        }
    }
}
