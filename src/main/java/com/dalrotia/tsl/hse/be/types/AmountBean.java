/*
 * Immutable pairing of a PriceBean with an AmountType; nulls are accepted at construction and only
 * reported later by isValidAmount.
 */
package com.dalrotia.tsl.hse.be.types;

public final class AmountBean {
    private final PriceBean price;
    private final AmountType type;

    public AmountBean(PriceBean price, AmountType type) {
        this.price = price;
        this.type = type;
    }

    public PriceBean getPrice() {
        return price;
    }

    public AmountType getType() {
        return type;
    }

    public boolean isValidAmount() {
        // Valid only when both price and type are non-null; the contents of the price itself are
        // not examined.
        if (price != null) {
            if (type != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "AmountBean [price=" + price + ", type=" + type + "]";
    }
}
