package com.dalrotia.tsl.hse.be.types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bean used to pass filters by chain to several methods of the
 * {@link HotelService} which serch for hotels.
 */
public final class ChainFilterBean {
    private final List<String> properChainCodes = new ArrayList<String>();

    /**
     * No codes are kept, so shouldFilterByChain returns false.
     */
    public ChainFilterBean() {

    }

    public ChainFilterBean(String... chainCodes) {
        this(Arrays.asList(chainCodes));
    }

    /**
     * Null and blank codes are dropped and the rest upper-cased without trimming, e.g. [" hx",
     * null, "  "] gives [" HX"].
     */
    public ChainFilterBean(List<String> chainCodes) {
        for (String currChainCode : chainCodes) {
            if (currChainCode != null) {
                if (!currChainCode.trim().equals("")) {
                    properChainCodes.add(currChainCode.toUpperCase());
                }
            }
        }
    }

    /**
     * If there is a valid list of chain codes which must be used for filtering.
     */
    public boolean shouldFilterByChain() {
        if (properChainCodes != null) {
            if (properChainCodes.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A list of chain codes which are valid and can be used for filtering an
     * HotelAvail response.
     */
    public List<String> getProperChainCodes() {
        // Returns the internal list itself, so changes made by a caller alter this filter.
        return properChainCodes;
    }

    @Override
    public String toString() {
        return "ChainFilterBean [chainCodes=" + properChainCodes + "]";
    }
}
