package com.dalrotia.tsl.hse.be.resources;

/**
 * The aim of this class is to centralize all the names of the resource files
 * used in the application.
 */
public final class ResourcesFilenames {

    /**
     * Classpath-relative with no leading slash. The trailing slash is needed because the names
     * below are appended directly.
     */
    private final static String RESOURCES_FILES_BASEPATH = "com/dalrotia/tsl/hse/be/resources/";


    /**
     * The path of the OTA code table file.
     */
    public final static String OTA_CODE_TABLE = RESOURCES_FILES_BASEPATH + "OTA_CodeTable.xml";


    /**
     * The path of the properties file containing the country codes and names.
     */
    public final static String COUNTRIES_CODES_AND_NAMES_PROPERTIES = RESOURCES_FILES_BASEPATH + "countries.properties";


    /**
     * These are the Velocity configuration file and the request templates, all resolved from the
     * base path above.
     */
    public final static String VELOCITY_PROPERTIES = RESOURCES_FILES_BASEPATH + "velocity.properties";
    public final static String VELOCITY_TEMPLATE_FSA_RETRIEVE_GEOSEARCH = RESOURCES_FILES_BASEPATH + "fsa-retrieve-geosearch.vm";
    public final static String VELOCITY_TEMPLATE_FSA_RETRIEVE_SINGLE_PROPERTY_RETRIEVE = RESOURCES_FILES_BASEPATH + "fsa-retrieve-singleproperty-details.vm";
    public final static String VELOCITY_TEMPLATE_FSA_RETRIEVE_MULTIPROPERTY_CALENDAR_VIEW = RESOURCES_FILES_BASEPATH + "fsa-retrieve-multiproperty-calendarview.vm";

    /**
     * The server control variables properties file.
     */
    public final static String SERVER_CONTROL_VARIABLES = "serverControlVariables.properties";

    private ResourcesFilenames() {
    }

}
