/*
 * Paragraph kind identified only by a PropertyDescriptionTypeEnum; it records the type of text,
 * not any text itself.
 */
package com.dalrotia.tsl.hse.be.types;

public final class ParagraphTextBean extends ParagraphNameBean {

    private final PropertyDescriptionTypeEnum type;

    public ParagraphTextBean(PropertyDescriptionTypeEnum type) {
        this.type = type;
    }

    public PropertyDescriptionTypeEnum getType() {
        return type;
    }
}
