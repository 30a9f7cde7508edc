/*
 * Closed set of currencies, each carrying an alphabetic code, an English name and a display symbol
 * fixed at declaration. In every constant the code string matches the constant's name, so a lookup
 * by code and valueOf agree for upper-case input. Symbols serve display only: DKK, NOK and SEK all
 * use kr, so a symbol cannot identify a currency.
 */
package com.dalrotia.tsl.hse.be.types;

/**
 * Represent a currency from the ISO-4217 specifications
 */
public enum CurrencyEnumBean {
    AED("AED", "United Arab Emirates dirham", "AED$"),
    AFN("AFN", "Afghan afghani", "afghani$"),
    AMD("AMD", "Armenian dram", "ADram$"),
    ARS("ARS", "Argentine peso", "AR$"),
    AUD("AUD", "Australian dollar", "AU$"),
    BRL("BRL", "Brazilian real", "R$"),
    BWP("BWP", "Botswana pula", "Bp$"),
    CAD("CAD", "Canadian dollar", "C$"),
    CHF("CHF", "Swiss franc", "CHF"),
    CNY("CNY", "Chinese yuan", "\u00a5"),
    COP("COP", "Colombian pesos", "COP$"),
    CZK("CZK", "Czech koruna", "Cz$"),
    DKK("DKK", "Danish krone", "kr"),
    EUR("EUR", "Euro", "\u20ac"),
    GBP("GBP", "Pound sterling", "\u20a4"),
    HKD("HKD", "Hong Kong dollar", "HK$"),
    IDR("IDR", "Indonesian rupiah", "Rp"),
    INR("INR", "Indian rupee", "Rs"),
    JOD("JOD", "Jordanian dinar", "JOD$"),
    JPY("JPY", "Japanese yen", "Y$"),
    MAD("MAD", "Moroccan dirham", "MAD$"),
    MRO("MRO", "Mauritania Ouguiya", "MRO$"),
    MXN("MXN", "Mexican peso", "MXN$"),
    MYR("MYR", "Malaysian ringgit", "Myr$"),
    NOK("NOK", "Norwegian krone", "kr"),
    PHP("PHP", "Philippine peso", "P"),
    PLN("PLN", "Polish zloty", "zl"),
    QAR("QAR", "Qatar riyal", "QR"),
    RUB("RUB", "Russian ruble", "Rub$"),
    SAR("SAR", "Saudi riyal", "SR"),
    SEK("SEK", "Swedish krona", "kr"),
    THB("THB", "Thai baht", "\u0e3f"),
    TND("TND", "Tunisian dinar", "DT$"),
    TWD("TWD", "New Taiwan dollar", "NT$"),
    UAH("UAH", "Ukrainian grivna", "UAH$"),
    /**
     * UNK is an ordinary constant labelled as an unknown currency; nothing in this enum maps
     * unrecognised codes to it.
     */
    UNK("UNK", "UNKNOWN CURRENCY", "?$"),
    USD("USD", "Dollar", "$"),
    ZAR("ZAR", "South African rand", "ZR"),
    KWD("KWD", "Kuwaiti dinar", "KWD$"),
    KRW("KRW", "South Korean won", "W$"),
    BHD("BHD", "Bahrain dinar", "BD"),
    LTL("LTL", "Lithuanian litas", "Lt"),
    LVL("LVL", "Latvian lats", "Ls"),
    TZS("TZS", "Tanzanian shilling", "tz"),
    XPF("XPF", "Comptoirs Fran\ufffdais du Pacifique franc", "Francs$");

    private final String code;
    private final String name;
    private final String symbol;

    /**
     * Enum constructors are implicitly private; the three values are stored unchanged and can
     * never be modified afterwards.
     */
    CurrencyEnumBean(String code, String name, String symbol) {
        this.code = code;
        this.name = name;
        this.symbol = symbol;
    }

    /**
     * The ISO 4217 Alpha-3 Currency Code
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Several symbols are written as Unicode escapes, so any output that shows them must support
     * characters beyond ASCII.
     */
    public String getSymbol() {
        return symbol;
    }
}
