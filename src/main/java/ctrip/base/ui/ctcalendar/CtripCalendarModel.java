package ctrip.base.ui.ctcalendar;

/**
 * The settings a calendar is opened with, made by its Builder; the model reads them back from
 * the builder, so a change on the builder shows on the next refresh.
 */
public class CtripCalendarModel {
    private final Builder builder;

    private CtripCalendarModel(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    /**
     * The tips line shown above the days, or null for none.
     */
    public String getTipsMessage() {
        return builder.tipsMessage;
    }

    public static class Builder {
        private String tipsMessage;

        public Builder setTipsMessage(String tipsMessage) {
            this.tipsMessage = tipsMessage;
            return this;
        }

        public CtripCalendarModel build() {
            return new CtripCalendarModel(this);
        }
    }
}
