package com.dalrotia.tsl.hse.be.types;

/**
 * Primary language of a backend request; each constant carries the id the backend knows it by.
 */
public enum PrimaryLanguageEnumBean {
    EN("en"),
    FR("fr"),
    DE("de"),
    ES("es"),
    IT("it");

    private final String primaryLanguageId;

    PrimaryLanguageEnumBean(final String primaryLanguageId) {
        this.primaryLanguageId = primaryLanguageId;
    }

    public String getPrimaryLanguageId() {
        return primaryLanguageId;
    }
}
