package com.dalrotia.tsl.hse.services.fsa.search.geo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.joda.time.LocalDate;

final class FsaSearchDateConverter {
    
    private FsaSearchDateConverter() {
    }

    
    /** @return date as 'YYYY-MM-DD' */
    static String getDateAsYYYYMMDD(final LocalDate date) {
         final int year = date.getYear();
         final int month =  date.getMonthOfYear();
         final int day = date.getDayOfMonth();
         
          // The "#00" pattern pads month and day to two digits, so month 3, day 7 gives "03" and
          // "07". The year is not padded. The digits are ASCII, whatever the JVM default locale.
          final DecimalFormat fmt = new DecimalFormat("#00", DecimalFormatSymbols.getInstance(Locale.ROOT));
          fmt.setDecimalSeparatorAlwaysShown(false);

          return year + "-" + fmt.format(month) + "-" + fmt.format(day);
    }
}
