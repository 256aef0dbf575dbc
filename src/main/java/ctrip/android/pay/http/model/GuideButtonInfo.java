/*
 * Button description made of a text string, a type string and a Boolean default flag, with value
 * equality, hashing and a debug string. The flag starts false for the no-argument constructor, but
 * the three-argument constructor replaces it with whatever is passed, including null.
 */
package ctrip.android.pay.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

public class GuideButtonInfo implements Serializable {

    private static final long serialVersionUID = 1;

    public String text;

    public String type;

    /**
     * The initializer runs before either constructor body, so an instance made with no arguments
     * reports false rather than null.
     */
    public Boolean isDefault = false;

    /**
     * Overwrites the false default unconditionally, so passing null leaves isDefault null.
     */
    public GuideButtonInfo(String mText,String mType,Boolean mIsDefault) {
        super();
        AppMethodBeat.i(9206);
        text = mText;
        type = mType;
        isDefault = mIsDefault;
        AppMethodBeat.o(9206);
    }

    public GuideButtonInfo() {
        AppMethodBeat.i(9210);
        AppMethodBeat.o(9210);
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(9234);
        if (o == null){
            AppMethodBeat.o(9234);
            return false;
        }

        if (this.getClass() != o.getClass()){
            AppMethodBeat.o(9234);
            return false;
        }

        GuideButtonInfo temp = (GuideButtonInfo) o;
        // Objects.equals treats a null flag and false as different values.
        boolean result = Objects.equals(this.text, temp.text)&&Objects.equals(this.type, temp.type)&&Objects.equals(this.isDefault, temp.isDefault);
        AppMethodBeat.o(9234);
        return result;
    }

    public String getText() {
        return this.text;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(9253);
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.text == null) ? 0 : this.text.hashCode());
        result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null gives 0. With text and
        // type null and the flag false: 31, 961, then 29791 + 1237 = 31028.
        result = prime * result + ((this.isDefault == null) ? 0 : this.isDefault.hashCode());
        AppMethodBeat.o(9253);
        return result;
    }

    /**
     * Returns the boxed value, which can be null; unboxing it into a boolean at the call site
     * would throw NullPointerException.
     */
    public Boolean isIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }


    public void setText(String text) {
        this.text = text;
    }


    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(9259);
        // The debug string lists isDefault before type, which differs from the field order used in
        // equals and hashCode.
        String toString = MoreObjects.toStringHelper(this)
                .add("text", this.text)
                .add("isDefault", this.isDefault)
                .add("type", this.type)
                .toString();
        AppMethodBeat.o(9259);
        return toString;
    }
}
