/*
 * Paragraph kind that carries a PropertyImageInfoBean; it is the ParagraphNameBean subclass used
 * for image entries.
 */
package com.dalrotia.tsl.hse.be.types;

public final class ParagraphImageBean extends ParagraphNameBean {

    private final PropertyImageInfoBean imageInfo;

    public ParagraphImageBean(PropertyImageInfoBean imageInfo) {
        this.imageInfo = imageInfo;
    }

    public PropertyImageInfoBean getImageInfo() {
        return imageInfo;
    }
}
