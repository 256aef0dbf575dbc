/*
 * Keeps a dialog's settings in a builder, and that builder is what gets serialized. Each builder
 * setter returns the builder so calls can chain. creat wraps the builder in a model, and every
 * getter on the model reads from that same builder. CtripDialogManager puts the builder itself,
 * through getBuilder, into the dialog fragment's arguments, so a setting reaches the dialog only
 * if it is stored on the builder.
 */
package ctrip.base.component.dialog;

import java.io.Serializable;

/**
 * What a framework dialog shows and how it may be closed; built with its builder, which is what
 * pages pass around (it is serializable).
 */
public class CtripDialogExchangeModel implements Serializable {
    /**
     * The model keeps no copy of its own. It shares the builder, so a setter called on the builder
     * after creat changes what this model reports.
     */
    private final CtripDialogExchangeModelBuilder builder;

    private CtripDialogExchangeModel(CtripDialogExchangeModelBuilder builder) {
        this.builder = builder;
    }

    /**
     * Package-private. CtripDialogManager uses it to put the builder, not the model, into the
     * fragment's Bundle.
     */
    CtripDialogExchangeModelBuilder getBuilder() {
        return builder;
    }

    public CtripDialogType getDialogType() {
        return builder.dialogType;
    }

    public String getTag() {
        return builder.tag;
    }

    public String getDialogContext() {
        return builder.dialogContext;
    }

    public String getPostiveText() {
        return builder.postiveText;
    }

    public String getNegativeText() {
        return builder.negativeText;
    }

    public boolean isBackable() {
        return builder.backable;
    }

    public boolean isSpaceable() {
        return builder.spaceable;
    }

    public boolean isBussinessCancleable() {
        return builder.bussinessCancleable;
    }

    public static class CtripDialogExchangeModelBuilder implements Serializable {
        private final CtripDialogType dialogType;
        private final String tag;
        /**
         * Texts default to empty strings, not null, so a getter returns "" for any text that was
         * never set.
         */
        private String dialogContext = "";
        private String postiveText = "";
        private String negativeText = "";
        /**
         * All three close flags default to true. Unless a flag is turned off, the back key and an
         * outside touch may close the dialog, and closing cancels the business request.
         */
        private boolean backable = true;
        private boolean spaceable = true;
        private boolean bussinessCancleable = true;

        public CtripDialogExchangeModelBuilder(CtripDialogType dialogType, String tag) {
            this.dialogType = dialogType;
            this.tag = tag;
        }

        public CtripDialogExchangeModelBuilder setDialogContext(String dialogContext) {
            this.dialogContext = dialogContext;
            return this;
        }

        public CtripDialogExchangeModelBuilder setPostiveText(String postiveText) {
            this.postiveText = postiveText;
            return this;
        }

        /**
         * The button of a single-button dialog, shown as its positive button.
         */
        public CtripDialogExchangeModelBuilder setSingleText(String singleText) {
            // Writes the same field as setPostiveText, so whichever of the two is called last
            // wins.
            this.postiveText = singleText;
            return this;
        }

        public CtripDialogExchangeModelBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * Whether the back key closes the dialog.
         */
        public CtripDialogExchangeModelBuilder setBackable(boolean backable) {
            this.backable = backable;
            return this;
        }

        /**
         * Whether a touch outside closes the dialog.
         */
        public CtripDialogExchangeModelBuilder setSpaceable(boolean spaceable) {
            this.spaceable = spaceable;
            return this;
        }

        /**
         * Whether closing the dialog cancels the business request it waits for.
         */
        public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean bussinessCancleable) {
            this.bussinessCancleable = bussinessCancleable;
            return this;
        }

        /**
         * Each call makes a new model over the same builder, so every model made from one builder
         * changes together.
         */
        public CtripDialogExchangeModel creat() {
            return new CtripDialogExchangeModel(this);
        }
    }
}
