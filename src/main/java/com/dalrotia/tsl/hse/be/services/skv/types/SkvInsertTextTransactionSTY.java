/*
 * Immutable bundle of a SkvDomainSTY, an external key and a text value describing one text insert.
 * All three are set once in the constructor and none is checked for null. toString nests the
 * domain's own toString output.
 */
package com.dalrotia.tsl.hse.be.services.skv.types;

public final class SkvInsertTextTransactionSTY {

  private final SkvDomainSTY domain;
  private final SkvExternalKeySTY externalKey;
  private final String textValue;

  public SkvInsertTextTransactionSTY(SkvDomainSTY domain, SkvExternalKeySTY externalKey, String textValue) {
    super();
    this.domain = domain;
    this.externalKey = externalKey;
    this.textValue = textValue;
  }

  public SkvDomainSTY getDomain() {
    return domain;
  }

  public SkvExternalKeySTY getExternalKey() {
    return externalKey;
  }

  public String getTextValue() {
    return textValue;
  }

  @Override
  public String toString() {
    return "SkvInsertTextTransactionSTY [domain=" + domain + ", externalKey=" + externalKey + ", textValue=" + textValue + "]";
  }

}
