package com.dalrotia.tsl.hse.services.fsa.search.geo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Components on how to treat content groups for the web applications.
 * </p>
 */
public final class AdditonalContentsGroups {

    /** Group that contains all textual content. */
    private static final int GROUP_5_EVERYTHING_TEXTUAL = 5;
    /** Group that contains ratings. */
    private static final int GROUP_7_RATINGS = 7;
    /** Group that contains one image of type A. */
    private static final int GROUP_9_ONE_IMAGE_A = 9;
    /** Group that contains all images of type J. */
    private static final int GROUP_11_ALL_IMAGES_J = 11;
    /** Group that contains geo codes. */
    private static final int GROUP_12_GEOCODES = 12;
    /** Group that contains address and phone. */
    private static final int GROUP_14_ADDRESS_AND_PHONE = 14;
    
    /**
     * Defines what to ask on FSA for Layar and KML based application.
     */
    static final Set<Integer> LAYAR_AND_KML_CONTENT = new HashSet<Integer>(Arrays.asList(
            GROUP_5_EVERYTHING_TEXTUAL, GROUP_9_ONE_IMAGE_A, GROUP_12_GEOCODES));
    
    /**
     * Defines what to ask on FSA for THACK JSON API web application.
     */
    static final Set<Integer> THACK_JSON_API_CONTENT = new HashSet<Integer>(Arrays.asList(
                                    GROUP_5_EVERYTHING_TEXTUAL, GROUP_9_ONE_IMAGE_A,
                                    GROUP_11_ALL_IMAGES_J, GROUP_12_GEOCODES));
    
    /**
     * Defines what to ask on FSA for Wallaby GeoSearchService.
     */
    static final Set<Integer> WALLABY_GEOSEARCH_CONTENT = new HashSet<Integer>(Arrays.asList(
              GROUP_7_RATINGS, GROUP_9_ONE_IMAGE_A, GROUP_12_GEOCODES,
              GROUP_14_ADDRESS_AND_PHONE));
    
    /**
     * Avoids Instantation
     */
    private AdditonalContentsGroups() {
    }

}
