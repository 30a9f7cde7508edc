/*
 * Builds the FSA-SEARCH request text by filling a VelocityContext from
 * GeosearchServiceRequestParameters and merging it into the template that the caller's provider
 * supplies. Optional filters for hotel name, chains, rate plans, amenities, price range, ratings
 * and extra content groups are put into the context only when they are set. The regions are
 * checked (one to 25 of them, with a total area of at most 30,000,000) before the merge. A failed
 * check or a failed merge surfaces as a RuntimeException. The rendered text is wrapped with the
 * request's fromRef and the message type in a BackendRequestMessageContainer.
 */
package com.dalrotia.tsl.hse.services.fsa.search.geo;

import com.dalrotia.tsl.hse.be.messageutil.BackendRequestMessageContainer;
import com.dalrotia.tsl.hse.be.types.AmenityBean;
import com.dalrotia.tsl.hse.be.types.AmenityTypeEnumBean;
import com.dalrotia.tsl.hse.be.types.MapRegionBean;
import com.dalrotia.tsl.hse.be.types.RatingTypeBean;
import com.dalrotia.tsl.hse.be.types.util.VelocityGeoRegion;
import com.dalrotia.tsl.hse.be.util.velocity.VelocityTemplateProvider;
import com.dalrotia.tsl.hse.services.fsa.util.RateRangeLimiter;
import com.dalrotia.tsl.hse.services.sanity.SanityUtil;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Builder for request SOAP message for Retrieve Geosearch.
 * </p>
 */
public final class GeoSearchRequestMessageBuilder {

    /** Logger. */
    private static final Logger LOGGER = LoggerFactory.getLogger(GeoSearchRequestMessageBuilder.class);
    
    /** Max acceptable responses. */
    public static final int MAX_ACCEPTABLE_RESPONSES = 160;

    /** Message type of the request. */
    private static final String MESSAGE_TYPE = "FSA-SEARCH";

    /** Generation time format. */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Creates message (as String) for fsa-search request with given parameters.
     * 
     * @param templateProvider
     *            - provides immutable velocity template
     * @param parameters
     *            request parameters (in bean).
     * @return {@link BackendRequestMessageContainer}
     */
    public static BackendRequestMessageContainer createMessage(
            final VelocityTemplateProvider templateProvider,
            final GeosearchServiceRequestParameters parameters) {
        
        // A new context is made on each call, and only the provider's Template is shared between
        // requests.
        final VelocityContext velocityContext = new VelocityContext();
        velocityContext.put("from", parameters.fromToBean.getFrom());
        velocityContext.put("to", parameters.fromToBean.getDestinationSapTo());

        // This is fixed to false for every request built here.
        velocityContext.put("infoSourceMultiSource", Boolean.FALSE);

        // Formatted in UTC, so the literal trailing Z is accurate.
        final SimpleDateFormat generationTimeFormat = new SimpleDateFormat(DATE_FORMAT);
        generationTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A new SimpleDateFormat is made on each call because that class is not thread-safe. The
        // result has the form yyyy-MM-ddTHH:mm:ssZ, with the Z written literally.
        String generationTimeStr = generationTimeFormat.format(new Date());
        velocityContext.put("generationTime", generationTimeStr);
        
        velocityContext.put("primaryLanguageId", parameters.primaryLanguage.getPrimaryLanguageId());
        
        velocityContext.put("currencyCode", parameters.currency.getCode());
        velocityContext.put("fromRef", parameters.fromRefBean.getFromRefStr());
        
        velocityContext.put("useOfficeId", parameters.useOfficeId);
        
        // Only a non-null name filter is put into the context; an empty string would still be put.
        if (parameters.hotelNameFilter != null) {
            velocityContext.put("hotelNameFilter", parameters.hotelNameFilter);
        }
        
        // Chain codes are put only when the chain filter reports that it should filter.
        if (parameters.chainFilter.shouldFilterByChain()) {
            velocityContext.put("chaincodes", parameters.chainFilter.getProperChainCodes());
        }
        
        // The limit passed is MAX_ACCEPTABLE_RESPONSES (160), the same constant GeoSearchService
        // uses as the initial capacity of its result list.
        velocityContext.put("maxResponses", SanityUtil.capByMaxValue(parameters.maxResponses, MAX_ACCEPTABLE_RESPONSES));
        
        final List<?> ratePlanCandidatesList = parameters.ratePlanCandidatesBean.getRatePlanCandidatesCodes();
        // Rate plan codes are put only when the list is non-empty; a null list would throw on
        // size().
        if (ratePlanCandidatesList.size() > 0) {
            velocityContext.put("ratePlanCandidates", ratePlanCandidatesList);
        }
        
        // amenities
        if (parameters.amenities != null && parameters.amenities.size() > 0) {
            
            // Codes are split by type, and both lists are put even if one stays empty. For
            // example, HAC 5, RST 3 and HAC 8 give amenitiesHac [5, 8] and amenitiesRst [3]. A
            // null or empty amenity collection puts neither key.
            final List<Integer> amenitiesHac = new LinkedList<Integer>();
            final List<Integer> amenitiesRst = new LinkedList<Integer>();
            
            for (final AmenityBean amenity : parameters.amenities) {
                
                AmenityTypeEnumBean amenityType = amenity.getAmenityType();
                int amenityCode = amenity.getAmenityCode();
                
                if (AmenityTypeEnumBean.HAC.equals(amenityType)) {
                    amenitiesHac.add(amenityCode);
                } else if (AmenityTypeEnumBean.RST.equals(amenityType)) {
                    amenitiesRst.add(amenityCode);
                } else {
                    // A type that is neither HAC nor RST, including null, is logged and dropped
                    // from the request.
                    LOGGER.warn("Unknowm kind of amenity type. type={}", amenityType);
                }
            }
            
            velocityContext.put("amenitiesHac", amenitiesHac);
            velocityContext.put("amenitiesRst", amenitiesRst);
        }
        
        // price range
        if (parameters.priceRange.isEnabled()) {
            
            // Both bounds go through RateRangeLimiter.getValidFormat and are put as strings, and
            // only when the range is enabled.
            final String minPriceStr = RateRangeLimiter.getValidFormat(parameters.priceRange.getMinRateValue());
            final String maxPriceStr = RateRangeLimiter.getValidFormat(parameters.priceRange.getMaxRateValue());
            
            velocityContext.put("minPrice", minPriceStr);
            velocityContext.put("maxPrice", maxPriceStr);
        }
        
        // ratings
        if (parameters.ratingFilter.isFilterByRatingEnabled()) {
            
            // An Amadeus rating sends the whole value list. Any other provider sends only the
            // first value, so an empty list throws.
            if (RatingTypeBean.AMADEUS.equals(parameters.ratingFilter.getRatingType())) {
                velocityContext.put("ratingAmadeusValue", parameters.ratingFilter.getRatingValue());
            } else {
                
                // The provider name comes from the rating type itself, and only the first rating
                // value is sent with it.
                final String ratingThirdPartyProvider = parameters.ratingFilter.getRatingType().getProviderName();
                final String ratingThirdPartyValue = parameters.ratingFilter.getRatingValue().get(0);
                
                velocityContext.put("ratingThirdPartyProvider", ratingThirdPartyProvider);
                velocityContext.put("ratingThirdPartyValue", ratingThirdPartyValue);
            }
        }
        
        // The region checks run after the context is filled but before rendering, so a failed
        // check throws and no message is produced. Exactly 25 regions is still accepted.
        if (parameters.mapRegionsList.isEmpty()) {
            throw new RuntimeException("At least one region is mandatory.");
        }
        if (parameters.mapRegionsList.size() > 25) {
            throw new RuntimeException("Too many regions. req.mapRegionsList.size()="
                                                        + parameters.mapRegionsList.size());
        }

        // The areas of all regions are summed with MapRegionBean.area. A total above 30,000,000 is
        // rejected, while exactly 30,000,000 passes; for example, three regions of 10,000,000 each
        // are accepted.
        double totalArea = 0;
        for (MapRegionBean region : parameters.mapRegionsList) {
           totalArea += MapRegionBean.area(region);
        }
        
        if (totalArea > 30_000_000) {
            throw new RuntimeException("Total area is too big. totalArea=" + totalArea);
        }
        
        // One region goes under singleRegion. Two or more regions go as a list under multiRegions,
        // with geoRegionsGroupBy set to Rating. The template therefore receives only one of the
        // two region keys.
        if (parameters.mapRegionsList.size() == 1) {
            velocityContext.put("singleRegion", VelocityGeoRegion.newInstance(parameters.mapRegionsList.get(0)));
        } else {
            velocityContext.put("geoRegionsGroupBy", "Rating");
            
            final List<VelocityGeoRegion> velocityGeoRegions = new LinkedList<VelocityGeoRegion>();
            for (MapRegionBean region : parameters.mapRegionsList) {
                velocityGeoRegions.add(VelocityGeoRegion.newInstance(region));
            }
            if (!velocityGeoRegions.isEmpty()) {
                velocityContext.put("multiRegions", velocityGeoRegions);
            }
        }

        // Both dates become zero-padded YYYY-MM-DD strings, for example month 3 and day 7 give 03
        // and 07. A null date throws inside the converter.
        final String checkInDate = FsaSearchDateConverter.getDateAsYYYYMMDD(parameters.checkInDate);
        final String checkOutDate = FsaSearchDateConverter.getDateAsYYYYMMDD(parameters.checkOutDate);
        
        velocityContext.put("checkInDate", checkInDate);
        velocityContext.put("checkOutDate", checkOutDate);
        
        // An empty set of content group numbers leaves the key out; a null set would throw on
        // size().
        if (parameters.additonalContentsGroups.size() > 0) {
           velocityContext.put("additionalContentsGroups", parameters.additonalContentsGroups);
        }
        
        // The provider decides which request layout is rendered; GeoSearchService passes the
        // geosearch template here.
        final Template requestPrototypeTemplate = templateProvider.getVelocityTemplate();

        final StringWriter requestWriter = new StringWriter();
        
        try {
            // Each of the three Velocity failures is rethrown as a plain RuntimeException with the
            // original exception as its cause, so callers need to catch only RuntimeException.
            requestPrototypeTemplate.merge(velocityContext, requestWriter);
        } catch (ResourceNotFoundException e) {
            throw new RuntimeException(e);
        } catch (ParseErrorException e) {
            throw new RuntimeException(e);
        } catch (MethodInvocationException e) {
            throw new RuntimeException(e);
        }

        final String requestMessage = requestWriter.toString();

        // The request's fromRef bean travels with the message, together with the fixed FSA-SEARCH
        // type.
        return new BackendRequestMessageContainer(
                parameters.fromRefBean, MESSAGE_TYPE, requestMessage);
    }
    
    /**
     * Prevents instantiation.
     */
    private GeoSearchRequestMessageBuilder() {
    }
}
