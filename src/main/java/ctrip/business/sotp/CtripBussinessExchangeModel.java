/*
 * Carries a token and an optional Bundle from one page to the next. The builder collects both
 * values and create() copies them into an immutable model. Only the builder goes through a Parcel,
 * with the token written and read first and the bundle second.
 */
package ctrip.business.sotp;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a page of a business flow hands to the next one: the request token and extra data. It is
 * passed between pages as its builder, which is parcelable.
 */
public class CtripBussinessExchangeModel {
    private final String token;
    private final Bundle extraBundle;

    /**
     * Fields are copied by reference, so a later setExtraBundle on the builder does not change a
     * model that already exists. Changes made inside the same Bundle object still show in both.
     */
    private CtripBussinessExchangeModel(BussinessSendModelBuilder builder) {
        token = builder.token;
        extraBundle = builder.extraBundle;
    }

    public String getToken() {
        return token;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public static class BussinessSendModelBuilder implements Parcelable {
        private String token;
        private Bundle extraBundle;

        public BussinessSendModelBuilder(String token) {
            this.token = token;
        }

        /**
         * Reads the fields in the order writeToParcel wrote them, and loads the bundle with this
         * class's class loader.
         */
        protected BussinessSendModelBuilder(Parcel in) {
            token = in.readString();
            extraBundle = in.readBundle(getClass().getClassLoader());
        }

        public BussinessSendModelBuilder setExtraBundle(Bundle bundle) {
            extraBundle = bundle;
            return this;
        }

        public CtripBussinessExchangeModel create() {
            return new CtripBussinessExchangeModel(this);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(token);
            dest.writeBundle(extraBundle);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel reading uses this to rebuild a builder through the Parcel constructor.
         */
        public static final Creator<BussinessSendModelBuilder> CREATOR = new Creator<BussinessSendModelBuilder>() {
            @Override
            public BussinessSendModelBuilder createFromParcel(Parcel in) {
                return new BussinessSendModelBuilder(in);
            }

            @Override
            public BussinessSendModelBuilder[] newArray(int size) {
                return new BussinessSendModelBuilder[size];
            }
        };
    }
}
