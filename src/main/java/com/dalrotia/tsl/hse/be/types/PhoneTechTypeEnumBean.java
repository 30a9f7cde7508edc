package com.dalrotia.tsl.hse.be.types;

/**
 * Phone techonology as described by the DEP layer but one level below
 * merlin-mtm-be.
 */
public enum PhoneTechTypeEnumBean {
    PHONE, FAX, UNKNOW;

    public static PhoneTechTypeEnumBean getByCode(int code) {
        PhoneTechTypeEnumBean phoneTechType;
        // Only codes 1 and 3 are mapped; every other code, including 2, yields UNKNOW instead of
        // failing.
        switch (code) {
            case 1:
                phoneTechType = PHONE;
                break;
            case 3:
                phoneTechType = FAX;
                break;
            default:
                phoneTechType = UNKNOW;
        }

        return phoneTechType;
    }
}
