/*
 * Holds the sixteen values of one geo search request as final fields, set once by the constructor
 * and rendered as text by toString. The factory in this package fills every field through the
 * single constructor. The fields have package-private access and no getters, so only code in this
 * package can read them. Being final fixes the references, but the lists and beans they point to
 * are the caller's own objects and can still change afterwards.
 */
package com.dalrotia.tsl.hse.services.fsa.search.geo;

import com.dalrotia.tsl.hse.be.configuration.A1RouteBean;
import com.dalrotia.tsl.hse.be.configuration.ConversationFromRefBean;
import com.dalrotia.tsl.hse.be.types.AmenityBean;
import com.dalrotia.tsl.hse.be.types.ChainFilterBean;
import com.dalrotia.tsl.hse.be.types.CurrencyEnumBean;
import com.dalrotia.tsl.hse.be.types.DailyRateRangeBean;
import com.dalrotia.tsl.hse.be.types.MapRegionBean;
import com.dalrotia.tsl.hse.be.types.PrimaryLanguageEnumBean;
import com.dalrotia.tsl.hse.be.types.RatePlanCandidatesBean;
import com.dalrotia.tsl.hse.be.types.RatingFilterBean;

import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;

/**
 *
 * Immutable set of parameters for a geo search service request.
 *
 */
public final class GeosearchServiceRequestParameters {

    /**
     * GeosearchServiceRequestParameters constructor
     * @param useOfficeId
     * @param primaryLanguage
     * @param currency
     * @param amenities
     * @param chainFilter
     * @param ratingFilter
     * @param hotelNameFilter
     * @param ratePlanCandidatesBean
     * @param mapRegionsList
     * @param priceRange
     * @param checkInDate
     * @param checkOutDate
     * @param maxResponses
     * @param additonalContentsGroups
     * @param fromToBean
     * @param fromRefBean
     */
    public GeosearchServiceRequestParameters(final boolean useOfficeId,
                                             final PrimaryLanguageEnumBean primaryLanguage,
                                             final CurrencyEnumBean currency,
                                             final List<AmenityBean> amenities,
                                             final ChainFilterBean chainFilter,
                                             final RatingFilterBean ratingFilter,
                                             final String hotelNameFilter,
                                             final RatePlanCandidatesBean ratePlanCandidatesBean,
                                             final List<MapRegionBean> mapRegionsList,
                                             final DailyRateRangeBean priceRange,
                                             final LocalDate checkInDate,
                                             final LocalDate checkOutDate,
                                             final int maxResponses,
                                             final Set<Integer> additonalContentsGroups,
                                             final A1RouteBean fromToBean,
                                             final ConversationFromRefBean fromRefBean) {
        // Explicit call to Object's constructor, which the compiler would insert anyway; it has no
        // further effect.
        super();
        // Each argument is stored as given, with no null check, validation or defensive copy, so
        // the fields alias the caller's lists and beans.
        this.useOfficeId = useOfficeId;
        this.currency = currency;
        this.primaryLanguage = primaryLanguage;
        this.amenities = amenities;
        this.chainFilter = chainFilter;
        this.ratingFilter = ratingFilter;
        this.hotelNameFilter = hotelNameFilter;
        this.ratePlanCandidatesBean = ratePlanCandidatesBean;
        this.mapRegionsList = mapRegionsList;
        this.priceRange = priceRange;
        this.checkInDate = checkInDate;
        // No range or order check is made here on the two dates or on maxResponses.
        this.checkOutDate = checkOutDate;
        this.maxResponses = maxResponses;
        // The content group set is whatever the caller passes; the factory supplies one of its
        // AdditonalContentsGroups constants.
        this.additonalContentsGroups = additonalContentsGroups;
        this.fromToBean = fromToBean;
        this.fromRefBean = fromRefBean;
    }

    /**
     * Package-private final field, assigned exactly once in the constructor and readable only from
     * this package, since the class has no getters.
     */
    final boolean useOfficeId;

    final PrimaryLanguageEnumBean primaryLanguage;

    final CurrencyEnumBean currency;

    final List<AmenityBean> amenities;

    final ChainFilterBean chainFilter;

    final RatingFilterBean ratingFilter;

    /**
     * Null whenever the request was built by one of the two single-region factory overloads.
     */
    final String hotelNameFilter;

    final RatePlanCandidatesBean ratePlanCandidatesBean;

    final List<MapRegionBean> mapRegionsList;

    final DailyRateRangeBean priceRange;

    final LocalDate checkInDate;

    final LocalDate checkOutDate;

    final int maxResponses;

    final Set<Integer> additonalContentsGroups;

    /**
     * Either the route passed straight to the factory or the one taken from the backend
     * configuration.
     */
    final A1RouteBean fromToBean;

    final ConversationFromRefBean fromRefBean;

    /**
     * Concatenates all sixteen fields in declaration order. String concatenation prints null
     * fields as "null", so this works for requests with a null hotel name filter, and nested
     * objects appear through their own toString.
     */
    @Override
    public String toString() {
        return "GeosearchServiceRequestParameters [useOfficeId=" + this.useOfficeId + ", primaryLanguage=" + this.primaryLanguage
                + ", currency=" + this.currency + ", amenities=" + this.amenities + ", chainFilter=" + this.chainFilter
                + ", ratingFilter=" + this.ratingFilter + ", hotelNameFilter=" + this.hotelNameFilter
                + ", ratePlanCandidatesBean=" + this.ratePlanCandidatesBean + ", mapRegionsList=" + this.mapRegionsList
                + ", priceRange=" + this.priceRange + ", checkInDate=" + this.checkInDate + ", checkOutDate="
                + this.checkOutDate + ", maxResponses=" + this.maxResponses + ", additonalContentsGroups="
                + this.additonalContentsGroups + ", fromToBean=" + this.fromToBean + ", fromRefBean=" + this.fromRefBean
                + "]";
    }
}
