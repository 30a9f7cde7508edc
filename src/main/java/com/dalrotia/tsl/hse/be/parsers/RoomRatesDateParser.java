package com.dalrotia.tsl.hse.be.parsers;

import org.joda.time.LocalDate;

final class RoomRatesDateParser {

    /**
     * @param beNetlinkDateString expected to be in the 'yyyy-mm-dd' format.
     * @return the Joda {@link LocalDate} representation.
     * @throws RuntimeException when the dateString format is not expected.
     */
    static LocalDate parseDateYYYYMMDD(final String beNetlinkDateString) {
        // splits ok if we expect 3 fields.
        String[] splits = beNetlinkDateString.split("-");
        
        // Fields after the third are ignored. Fewer than three fields throws
        // ArrayIndexOutOfBoundsException, a non-numeric part throws NumberFormatException, and a
        // day outside the month makes LocalDate throw.
        final String yearStr = splits[0];
        final String monthStr = splits[1];
        final String dayStr = splits[2];
        
        final int year = Integer.parseInt(yearStr);
        final int month = Integer.parseInt(monthStr);
        final int dayOfMonth = Integer.parseInt(dayStr);

        return new LocalDate(year, month, dayOfMonth);
    }
    
}
