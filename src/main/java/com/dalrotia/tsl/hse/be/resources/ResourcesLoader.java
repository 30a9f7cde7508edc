/*
 * Loads classpath resources through Velocity's ClasspathResourceLoader, either as raw streams or
 * parsed into Properties. getResourceAsProperties builds on getResourceAsStream and closes the
 * stream it opens itself.
 */
package com.dalrotia.tsl.hse.be.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * A simple class to load classpath resources, either as streams or as
 * instances of {@link Properties}.
 */
public final class ResourcesLoader {

    /**
     * The stream is closed in finally whether or not loading succeeds. IOExceptions from loading
     * or closing are rethrown as unchecked exceptions.
     */
    public static Properties getResourceAsProperties(String resourceName) {
        InputStream inputStream = getResourceAsStream(resourceName);
        try {
            Properties properties = new Properties();
            properties.load(inputStream);
            return properties;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static InputStream getResourceAsStream(String resourceName) {
        // A new loader is created on each call, and the caller owns the returned stream and must
        // close it.
        ClasspathResourceLoader loader = new ClasspathResourceLoader();
        return loader.getResourceStream(resourceName);
    }

    private ResourcesLoader() {
    }

}
