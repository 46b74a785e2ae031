package com.ZALDEDEX.HaberDD.analytics;

/**
 * How a folio is bought, as the page's entitlementCategory names it.
 */
public enum PurchaseType {
    FREE,
    SINGLE,
    SUBSCRIPTION;

    /**
     * The type whose name matches the category, case aside; null for any other category.
     */
    public static PurchaseType fromString(String entitlementCategory) {
        // Case is ignored, so "single" and "Single" both give SINGLE. A null category matches
        // nothing and gives null.
        for (PurchaseType type : values()) {
            if (type.name().equalsIgnoreCase(entitlementCategory)) {
                return type;
            }
        }
        return null;
    }
}
