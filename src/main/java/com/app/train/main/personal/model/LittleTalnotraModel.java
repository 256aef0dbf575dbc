/*
 * Serializable bean wrapping one nested TalnotraStatus of four strings. The outer getter returns
 * null until a status is set, so callers must check getTalnotraStatus() before reading its fields.
 */
package com.app.train.main.personal.model;

import java.io.Serializable;

/**
 * Answer of the travel assistant status request: the icon, tag, title and link the assistant
 * entry of the personal center takes.
 */
public class LittleTalnotraModel implements Serializable {
    private TalnotraStatus talnotraStatus;

    public TalnotraStatus getTalnotraStatus() {
        return talnotraStatus;
    }

    public void setTalnotraStatus(TalnotraStatus talnotraStatus) {
        this.talnotraStatus = talnotraStatus;
    }

    /**
     * Static nested, so it can be built and serialized without an outer instance; its four fields
     * are plain strings with no checks.
     */
    public static class TalnotraStatus implements Serializable {
        private String iconImg;
        private String tagText;
        private String linkUrl;
        private String iconText;

        public String getIconImg() {
            return iconImg;
        }

        public void setIconImg(String iconImg) {
            this.iconImg = iconImg;
        }

        public String getTagText() {
            return tagText;
        }

        public void setTagText(String tagText) {
            this.tagText = tagText;
        }

        /**
         * linkUrl is returned exactly as stored; opening it is left to the caller.
         */
        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getIconText() {
            return iconText;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }
    }
}
