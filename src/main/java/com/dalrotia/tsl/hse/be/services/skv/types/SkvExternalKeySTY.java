package com.dalrotia.tsl.hse.be.services.skv.types;

/**
 * Immutable pair of external key type and value; both values are stored as given, with no null
 * checks.
 */
public final class SkvExternalKeySTY {

  private final String type;
  private final String value;

  public SkvExternalKeySTY(String type, String value) {
    super();
    this.type = type;
    this.value = value;
  }

  public String getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "SkvExternalKeySTY [type=" + type + ", value=" + value + "]";
  }
}
