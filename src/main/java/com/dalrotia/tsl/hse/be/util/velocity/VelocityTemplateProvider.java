package com.dalrotia.tsl.hse.be.util.velocity;

import org.apache.velocity.Template;

/**
 * <p>
 * Velocity template provider.
 * </p>
 */
public interface VelocityTemplateProvider {
    /**
     * @return Velocity template.
     */
    Template getVelocityTemplate();
}
