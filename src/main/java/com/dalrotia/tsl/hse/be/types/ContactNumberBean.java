/*
 * A phone number string tagged with its PhoneTechTypeEnumBean, plus a nested MatchCriteria that
 * selects contact numbers of one technology type. The criteria constructor is private, so
 * NORMAL_PHONE_CRITERIA, which matches PHONE entries, is the only instance that can exist.
 */
package com.dalrotia.tsl.hse.be.types;

import org.alvifen.types.collections.MatchCriteria;

/**
 * Store a phone or fax number
 */
public final class ContactNumberBean {
    private final PhoneTechTypeEnumBean phoneTechType;
    private final String phoneNumber;

    public ContactNumberBean(PhoneTechTypeEnumBean phoneTechType, String phoneNumber) {
        super();
        this.phoneTechType = phoneTechType;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public PhoneTechTypeEnumBean getPhoneTechType() {
        return phoneTechType;
    }

    @Override
    public String toString() {
        return "PhoneBean [phoneTechType=" + phoneTechType + ", phoneNumber=" + phoneNumber + "]";
    }

    /**
     * Phone type which matches {@link PhoneTechTypeEnumBean#PHONE}
     */
    public static final class PhoneTypeCriteria implements MatchCriteria<ContactNumberBean> {
        /**
         * Shared, stateless and immutable, so one instance serves every caller.
         */
        public static final PhoneTypeCriteria NORMAL_PHONE_CRITERIA = new PhoneTypeCriteria(PhoneTechTypeEnumBean.PHONE);
        private final PhoneTechTypeEnumBean phoneTechType;

        private PhoneTypeCriteria(PhoneTechTypeEnumBean phoneTechType) {
            this.phoneTechType = phoneTechType;
        }

        @Override
        public boolean match(ContactNumberBean phoneBean) {
            // Calls equals on the stored type, so a contact whose own type is null simply fails to
            // match, while a null contact throws NullPointerException.
            if (phoneTechType.equals(phoneBean.getPhoneTechType())) {
                return true;
            }

            return false;
        }
    }
}
