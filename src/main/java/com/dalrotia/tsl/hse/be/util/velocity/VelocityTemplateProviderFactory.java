package com.dalrotia.tsl.hse.be.util.velocity;

import com.dalrotia.tsl.hse.be.resources.ResourcesFilenames;
import com.dalrotia.tsl.hse.be.resources.ResourcesLoader;

import org.apache.velocity.app.Velocity;

/**
 * <p>
 * Factory for template providers.
 * </p>
 */
public final class VelocityTemplateProviderFactory {
    /** Static provider - geosearch template. */
    private static final FsaRetrieveGeoSearchTemplateProviderImpl FSA_RETRIEVE_GEOSEARCH_TEMPLATE_PROVIDER;    
    /** Static provider - HotelDetailsResponse template. */
    private static final FsaRetrieveSinglePropertyDetailsTemplateProviderImpl FSA_RETRIEVE_SINGLE_PROPERTY_DETAILS_TEMPLATE_PROVIDER; 
    /** Static provider - CalendarAvailResponse template. */
    private static final FsaRetrieveMultiPropertyCalendarViewTemplateProviderImpl FSA_RETRIEVE_MULTI_PROPERTY_CALENDAR_VIEW_TEMPLATE_PROVIDER;
    
    // Velocity must be initialized before the templates are loaded.
    static {
        // This must run before any provider is built, because each provider loads its template in
        // its constructor. If initialisation or a template load throws, class initialisation
        // fails. Every later use of this factory then fails too.
        Velocity.init(ResourcesLoader.getResourceAsProperties(ResourcesFilenames.VELOCITY_PROPERTIES));
        FSA_RETRIEVE_GEOSEARCH_TEMPLATE_PROVIDER = new FsaRetrieveGeoSearchTemplateProviderImpl();
        FSA_RETRIEVE_SINGLE_PROPERTY_DETAILS_TEMPLATE_PROVIDER = new FsaRetrieveSinglePropertyDetailsTemplateProviderImpl();
        FSA_RETRIEVE_MULTI_PROPERTY_CALENDAR_VIEW_TEMPLATE_PROVIDER = new FsaRetrieveMultiPropertyCalendarViewTemplateProviderImpl();
    }


    /** @return template provider for fsa-search. */
    public static VelocityTemplateProvider getFsaRetrieveGeoSearchTemplate() {
        // Each getter returns the same shared provider instance on every call.
        return FSA_RETRIEVE_GEOSEARCH_TEMPLATE_PROVIDER;
    }
    
    /** @return template provider for single property details. */
    public static VelocityTemplateProvider getFsaRetrieveSinglePropertyDetails() {
        return FSA_RETRIEVE_SINGLE_PROPERTY_DETAILS_TEMPLATE_PROVIDER;
    }
    
    /** @return template provider for multi property calendar view. */
    public static VelocityTemplateProvider getFsaRetrieveMultiPropertyCalendarView() {
        return FSA_RETRIEVE_MULTI_PROPERTY_CALENDAR_VIEW_TEMPLATE_PROVIDER;
    }
}
