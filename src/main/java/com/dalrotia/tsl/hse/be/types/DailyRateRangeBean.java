package com.dalrotia.tsl.hse.be.types;

/**
 * Min and Max limits of daily rate
 */
public final class DailyRateRangeBean {
    /**
     * When defining a instance, this flag will state if the limit wants to be
     * considered.
     */
    private final boolean enabled;

    private final float minRateValue;
    private final float maxRateValue;

    /**
     * Disabled range; the -1 values are never returned, because both getters throw while disabled.
     */
    public DailyRateRangeBean() {
        this.enabled = false;
        this.minRateValue = -1;
        this.maxRateValue = -1;
    }

    public DailyRateRangeBean(float minRateValue, float maxRateValue) {
        // The full range from 0 to infinity means no limit, so it is stored as disabled rather
        // than as real bounds.
        if (minRateValue == 0 && maxRateValue == Float.POSITIVE_INFINITY) {
            enabled = false;
            this.minRateValue = -1;
            this.maxRateValue = -1;
        } else {
            if (minRateValue < 0) {
                throw new RuntimeException("Min can't be negative.");
            }

            if (maxRateValue < 0) {
                throw new RuntimeException("Max can't be negative.");
            }

            // Equal bounds are allowed, e.g. (50, 50) limits the daily rate to exactly 50.
            if (minRateValue > maxRateValue) {
                throw new RuntimeException("Min can't be bigger than max.");
            }

            this.enabled = true;
            this.minRateValue = minRateValue;
            this.maxRateValue = maxRateValue;
        }
    }

    /**
     * @return the maximum daily rate value to be used
     */
    public float getMaxRateValue() {
        // Callers must check isEnabled first, otherwise this throws.
        if (!enabled) {
            throw new RuntimeException("Not enabled.");
        }

        return maxRateValue;
    }

    /**
     * @return the minimum daily rate value to be used
     */
    public float getMinRateValue() {
        if (!enabled) {
            throw new RuntimeException("Not enabled.");
        }

        return minRateValue;
    }

    /**
     * State if the daily rate was defined or not for a {@link RateSearchBean}
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "DailyRateRangeBean [enabled=" + enabled + ", minRateValue=" + minRateValue + ", maxRateValue=" + maxRateValue + "]";
    }
}
