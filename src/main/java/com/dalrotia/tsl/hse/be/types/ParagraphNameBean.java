/*
 * Empty abstract base grouping paragraph kinds; the concrete subclasses supply all of the content.
 */
package com.dalrotia.tsl.hse.be.types;

public abstract class ParagraphNameBean {
}
