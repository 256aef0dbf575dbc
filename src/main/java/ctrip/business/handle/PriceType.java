/*
 * Keeps the amount as a long count of fen. The display form shifts two decimal places, so 1050
 * shows "10.5" and 1000 shows "10".
 */
package ctrip.business.handle;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An amount in fen (1/100 of the currency unit).
 */
public class PriceType implements Serializable, Cloneable {
    public long priceValue;

    public PriceType() {
    }

    public PriceType(long priceValue) {
        this.priceValue = priceValue;
    }

    public String getPriceValueForDisplay() {
        // Without toPlainString, 1000 would print as the exponent form "1E+1" that
        // stripTrailingZeros leaves.
        return BigDecimal.valueOf(priceValue, 2).stripTrailingZeros().toPlainString();
    }

    @Override
    public PriceType clone() {
        return new PriceType(priceValue);
    }
}
