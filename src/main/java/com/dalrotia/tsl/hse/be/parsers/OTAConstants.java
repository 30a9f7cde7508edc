/*
 * Names of the code sets OTACodeTable loads; sets with any other name in the resource are ignored.
 */
package com.dalrotia.tsl.hse.be.parsers;

final class OTAConstants {

    static final String[] CODE_NAMES = {"RMA", "ERR", "HAC"};

}
