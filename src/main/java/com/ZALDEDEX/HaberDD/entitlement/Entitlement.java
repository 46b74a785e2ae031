package com.ZALDEDEX.HaberDD.entitlement;

/**
 * A product that the reader, or a signed-out device, is entitled to.
 */
public class Entitlement {
    /**
     * Filled by EntitlementService. Any field is null where the server's object lacks it.
     */
    public String productId;
    public String type;
    public String subscriberId;
    public String subscriberType;
}
