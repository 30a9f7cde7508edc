/*
 * Length of stay as a whole number of days, validated once at construction.
 */
package com.dalrotia.tsl.hse.be.types;

/**
 * Length Of Stay in days
 */
public final class LosBean {
    private final int numberOfDays;

    public LosBean(int numberOfDays) {
        // Zero and negative counts are rejected, so a stay is at least one day; there is no upper
        // bound.
        if (numberOfDays < 1) {
            throw new RuntimeException("Invalid length of stay, numberOfDays=" + numberOfDays);
        }
        this.numberOfDays = numberOfDays;
    }

    public int getNumberOfDays() {
        return numberOfDays;
    }

    @Override
    public String toString() {
        return "LosBean [numberOfDays=" + numberOfDays + "]";
    }
}
