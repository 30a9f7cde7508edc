/*
 * Tells whether an AmountBean's price includes tax or excludes it.
 */
package com.dalrotia.tsl.hse.be.types;

public enum AmountType {
    AFTER_TAX, BEFORE_TAX
}
