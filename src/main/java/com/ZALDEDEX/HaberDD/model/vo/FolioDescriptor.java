package com.ZALDEDEX.HaberDD.model.vo;

/**
 * New values for a folio; a null field leaves the folio's value as it is.
 */
public class FolioDescriptor {
    /**
     * updateWith never reads id; only the three entitlement fields apply.
     */
    public String id;
    public String entitlementType;
    public String subscriberId;
    public String subscriberType;
}
