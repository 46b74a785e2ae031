package com.ZALDEDEX.HaberDD.purchasing;

import android.content.ComponentName;

/**
 * The device's in-app billing service. The app makes no purchase, so it only names the service.
 */
public class PurchasingService {
    /**
     * The component to bind for billing.
     */
    public final ComponentName billingService;

    public PurchasingService(ComponentName billingService) {
        this.billingService = billingService;
    }
}
