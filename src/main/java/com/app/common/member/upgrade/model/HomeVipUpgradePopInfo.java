/*
 * Read-only data for the home page's grade change pop-up. Every field is private with a getter and
 * no setter, so values arrive only through deserialization that writes fields directly. The top
 * level holds the grade, flags, images and button. The static nested TitleEntity,
 * ShowVipRightEntity (with its list of VipRightEntity) and ButtonArea group the title, the rights
 * block and the detail button. Each nested class is Serializable and static, so it holds no
 * reference to an outer instance, and the whole tree serializes as one object.
 */
package com.app.common.member.upgrade.model;

import java.io.Serializable;
import java.util.List;

/**
 * Member grade change pop-up of the home page (upgrade or downgrade): texts, images, the rights
 * of the current grade and the detail button.
 */
public class HomeVipUpgradePopInfo implements Serializable {
    /**
     * Primitive fields read 0 or false when the payload leaves them out, since nothing here
     * assigns them.
     */
    private int version;
    private boolean upgrade;
    private int currentVipGrade;
    private String gradeIconUrl;
    private String backGroundUrl;
    private TitleEntity titleEntity;
    private ShowVipRightEntity showVipRightEntity;
    /**
     * These top-level button fields are separate from ButtonArea, which has its own buttonName;
     * the two are read through different getters.
     */
    private String buttonName;
    private String buttonIconUrl;
    private String buttonJumpUrl;
    private ButtonArea buttonArea;
    private String ubtView;
    private String ubtClick;

    public int getVersion() {
        return version;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public int getCurrentVipGrade() {
        return currentVipGrade;
    }

    public String getGradeIconUrl() {
        return gradeIconUrl;
    }

    public String getBackGroundUrl() {
        return backGroundUrl;
    }

    public TitleEntity getTitleEntity() {
        return titleEntity;
    }

    public ShowVipRightEntity getShowVipRightEntity() {
        return showVipRightEntity;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonIconUrl() {
        return buttonIconUrl;
    }

    public String getButtonJumpUrl() {
        return buttonJumpUrl;
    }

    /**
     * May be null when the payload has no buttonArea; no default is built here.
     */
    public ButtonArea getButtonArea() {
        return buttonArea;
    }

    public String getUbtView() {
        return ubtView;
    }

    public String getUbtClick() {
        return ubtClick;
    }

    public static class TitleEntity implements Serializable {
        private String title;
        private String subTitle;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }

    /**
     * rightDesc and rightPriceDesc describe the rights block as a whole, while each VipRightEntity
     * carries its own rightDesc.
     */
    public static class ShowVipRightEntity implements Serializable {
        private String rightDesc;
        private String rightPriceDesc;
        private List<VipRightEntity> vipRightList;

        public String getRightDesc() {
            return rightDesc;
        }

        public String getRightPriceDesc() {
            return rightPriceDesc;
        }

        /**
         * Returns the stored list itself, possibly null, so a caller that changes it changes this
         * entity.
         */
        public List<VipRightEntity> getVipRightList() {
            return vipRightList;
        }
    }

    /**
     * One right of the grade: icon, description and a tag.
     */
    public static class VipRightEntity implements Serializable {
        private String iconUrl;
        private String rightDesc;
        private String tag;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getRightDesc() {
            return rightDesc;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Detail button of the downgrade pop-up: name, subtitle and an animated icon.
     */
    public static class ButtonArea implements Serializable {
        private String buttonName;
        private String buttonSubTitle;
        private String buttonIcon;

        public String getButtonName() {
            return buttonName;
        }

        public String getButtonSubTitle() {
            return buttonSubTitle;
        }

        public String getButtonIcon() {
            return buttonIcon;
        }
    }
}
