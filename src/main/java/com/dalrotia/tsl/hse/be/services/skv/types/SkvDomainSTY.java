/*
 * Immutable pair of an application identifier and an item class, both fixed at construction and
 * read through getters; toString prints both values, and null is not rejected.
 */
package com.dalrotia.tsl.hse.be.services.skv.types;

public final class SkvDomainSTY {

  private final String applicationIdentifier;
  private final String ItemClass;

  public SkvDomainSTY(String applicationIdentifier, String itemClass) {
    super();
    this.applicationIdentifier = applicationIdentifier;
    ItemClass = itemClass;
  }

  public String getApplicationIdentifier() {
    return applicationIdentifier;
  }

  public String getItemClass() {
    return ItemClass;
  }

  @Override
  public String toString() {
    return "SkvDomainSTY [applicationIdentifier=" + applicationIdentifier + ", ItemClass=" + ItemClass + "]";
  }
}
