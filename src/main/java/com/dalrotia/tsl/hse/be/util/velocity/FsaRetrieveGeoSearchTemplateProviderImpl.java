/*
 * Loads the geosearch Velocity template once, as UTF-8, when the provider is built, and returns
 * that same Template on every call. Velocity must already be initialized;
 * VelocityTemplateProviderFactory does that before creating this provider.
 */
package com.dalrotia.tsl.hse.be.util.velocity;

import com.dalrotia.tsl.hse.be.resources.ResourcesFilenames;

import org.apache.velocity.Template;
import org.apache.velocity.app.Velocity;

/**
 * <p>
 * Provides template.
 * </p>
 */
final class FsaRetrieveGeoSearchTemplateProviderImpl implements VelocityTemplateProvider {
    /** Template for request. */
    private final Template fsaSearchTemplate;

    /**
     * Creates new instance.
     */
    public FsaRetrieveGeoSearchTemplateProviderImpl() {
        // Loading here, not per call, means a missing or unparsable template fails when the
        // provider is constructed.
        this.fsaSearchTemplate = Velocity.getTemplate(
                ResourcesFilenames.VELOCITY_TEMPLATE_FSA_RETRIEVE_GEOSEARCH,
                "UTF-8");
    }

    @Override
    public Template getVelocityTemplate() {
        return fsaSearchTemplate;
    }
}
