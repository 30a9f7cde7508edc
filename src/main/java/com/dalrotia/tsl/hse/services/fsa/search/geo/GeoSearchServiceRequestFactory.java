/*
 * Builds GeosearchServiceRequestParameters through three static overloads that differ in which
 * filters the caller supplies, where the route bean comes from and which AdditonalContentsGroups
 * set is attached. The first overload takes an A1RouteBean directly, while the other two read it
 * from a BackendServiceConfiguration. Filters the caller does not pass are filled with freshly
 * constructed empty beans or lists, the hotel name filter with null and useOfficeId with true.
 * Nothing is kept between calls, so each call yields an independent parameter object apart from
 * the references the caller hands in.
 */
package com.dalrotia.tsl.hse.services.fsa.search.geo;

import com.dalrotia.tsl.hse.be.configuration.A1RouteBean;
import com.dalrotia.tsl.hse.be.configuration.BackendServiceConfiguration;
import com.dalrotia.tsl.hse.be.configuration.ConversationFromRefBean;
import com.dalrotia.tsl.hse.be.types.AmenityBean;
import com.dalrotia.tsl.hse.be.types.ChainFilterBean;
import com.dalrotia.tsl.hse.be.types.CurrencyEnumBean;
import com.dalrotia.tsl.hse.be.types.DailyRateRangeBean;
import com.dalrotia.tsl.hse.be.types.MapRegionBean;
import com.dalrotia.tsl.hse.be.types.PrimaryLanguageEnumBean;
import com.dalrotia.tsl.hse.be.types.RatePlanCandidatesBean;
import com.dalrotia.tsl.hse.be.types.RatingFilterBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.LocalDate;

/***
 * Allow to generate {@link GeosearchServiceRequestParameters}
 *
 *
 */
public final class GeoSearchServiceRequestFactory {

    private GeoSearchServiceRequestFactory() {
        // utility class, not meant to be instantiated
    }

    /**
     * Overload for callers that already hold a route bean. Only the language, currency, one map
     * region, the dates and the response limit are chosen by the caller, and the request is tagged
     * with LAYAR_AND_KML_CONTENT.
     */
    public static GeosearchServiceRequestParameters newInstance(final A1RouteBean fromToBean,
                                                                final ConversationFromRefBean fromRefBean,
                                                                final PrimaryLanguageEnumBean primaryLanguage,
                                                                final CurrencyEnumBean currency,
                                                                final MapRegionBean mapRegion,
                                                                final LocalDate checkInDate,
                                                                final LocalDate checkOutDate,
                                                                final int maxResponses) {

        // New empty filter objects are created on every call, so no two requests built here share
        // a mutable filter instance.
        final List<AmenityBean> amenities = new ArrayList<>();
        final ChainFilterBean chainFilter = new ChainFilterBean();
        final RatingFilterBean ratingFilter = new RatingFilterBean();
        final DailyRateRangeBean priceRange = new DailyRateRangeBean();
        final RatePlanCandidatesBean ratePlanCandidatesBean = new RatePlanCandidatesBean();
        // The single region is wrapped in a one-element list because the parameter object only
        // takes a list. A null mapRegion becomes a list holding one null element, since LinkedList
        // accepts null.
        final List<MapRegionBean> mapRegionsList = new LinkedList<>();
        mapRegionsList.add(mapRegion);

        // Arguments are positional and several share a type, such as the two LocalDate values
        // (check-in before check-out) and the two lists, so a swap would still compile. The order
        // must match the constructor exactly.
        return new GeosearchServiceRequestParameters(true,
                primaryLanguage,
                currency,
                amenities,
                chainFilter,
                ratingFilter,
                null,
                ratePlanCandidatesBean,
                mapRegionsList,
                priceRange,
                checkInDate,
                checkOutDate,
                maxResponses,
                AdditonalContentsGroups.LAYAR_AND_KML_CONTENT,
                fromToBean,
                fromRefBean);
    }

    /**
     * Most flexible overload: the caller supplies useOfficeId, the full region list, every filter
     * and the hotel name filter, all passed through unchanged, and the request is tagged with
     * WALLABY_GEOSEARCH_CONTENT.
     */
    public static GeosearchServiceRequestParameters newInstance(final BackendServiceConfiguration configuration,
                                                                final ConversationFromRefBean fromRefBean,
                                                                final boolean useOfficeId,
                                                                final PrimaryLanguageEnumBean primaryLanguage,
                                                                final CurrencyEnumBean currency,
                                                                final List<MapRegionBean> mapRegionsList,
                                                                final LocalDate checkInDate,
                                                                final LocalDate checkOutDate,
                                                                final int maxResponses,
                                                                final DailyRateRangeBean priceRange,
                                                                final ChainFilterBean chainFilter,
                                                                final RatingFilterBean ratingFilter,
                                                                final List<AmenityBean> amenities,
                                                                final RatePlanCandidatesBean ratePlanCandidatesBean,
                                                                final String hotelNameFilter) {

        // The route comes from the configuration rather than the caller. A null configuration
        // makes this call throw NullPointerException before any object is built.
        final A1RouteBean backendServiceFromToBean = configuration.getBackendServiceFromToBean();

        return new GeosearchServiceRequestParameters(useOfficeId,
                primaryLanguage,
                currency,
                amenities,
                chainFilter,
                ratingFilter,
                hotelNameFilter,
                ratePlanCandidatesBean,
                mapRegionsList,
                priceRange,
                checkInDate,
                checkOutDate,
                maxResponses,
                AdditonalContentsGroups.WALLABY_GEOSEARCH_CONTENT,
                backendServiceFromToBean,
                fromRefBean);
    }

    /**
     * Middle-ground overload: the caller chooses one map region, the price range and the chain
     * filter, while the amenities, rating and rate plan filters stay empty and useOfficeId is
     * true. The request is tagged with THACK_JSON_API_CONTENT.
     */
    public static GeosearchServiceRequestParameters newInstance(final BackendServiceConfiguration configuration,
                                                                final ConversationFromRefBean fromRefBean,
                                                                final PrimaryLanguageEnumBean primaryLanguage,
                                                                final CurrencyEnumBean currency,
                                                                final MapRegionBean mapRegion,
                                                                final LocalDate checkInDate,
                                                                final LocalDate checkOutDate,
                                                                final int maxResponses,
                                                                final DailyRateRangeBean priceRange,
                                                                final ChainFilterBean chainFilter) {

        final List<AmenityBean> amenities = new ArrayList<>();
        final RatingFilterBean ratingFilter = new RatingFilterBean();
        final RatePlanCandidatesBean ratePlanCandidatesBean = new RatePlanCandidatesBean();

        final A1RouteBean backendServiceFromToBean = configuration.getBackendServiceFromToBean();

        // Same one-element wrapping as in the first overload, with the same result for a null
        // region.
        final List<MapRegionBean> mapRegionsList = new LinkedList<>();
        mapRegionsList.add(mapRegion);
        // The null here is the hotel name filter, as in the first overload.
        return new GeosearchServiceRequestParameters(true,
                primaryLanguage,
                currency,
                amenities,
                chainFilter,
                ratingFilter,
                null,
                ratePlanCandidatesBean,
                mapRegionsList,
                priceRange,
                checkInDate,
                checkOutDate,
                maxResponses,
                AdditonalContentsGroups.THACK_JSON_API_CONTENT,
                backendServiceFromToBean,
                fromRefBean);
    }

}
