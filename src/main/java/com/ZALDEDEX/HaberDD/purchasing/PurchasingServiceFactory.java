/*
 * Finds an installed service that answers the in-app billing bind action and wraps its package and
 * class name in a PurchasingService.
 */
package com.ZALDEDEX.HaberDD.purchasing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import javax.inject.Inject;

public class PurchasingServiceFactory {
    static final String BILLING_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    private final Context _context;

    @Inject
    public PurchasingServiceFactory(Context context) {
        _context = context;
    }

    /**
     * The device's in-app billing service, or null when it offers none.
     */
    public PurchasingService getPurchasingService() {
        List<ResolveInfo> services = _context.getPackageManager().queryIntentServices(new Intent(BILLING_ACTION), 0);
        // An empty result means no billing service is installed and gives null, which callers must
        // check.
        if (services.isEmpty()) {
            return null;
        }
        // When several services match, the first one the package manager returned is used.
        ResolveInfo service = services.get(0);
        return new PurchasingService(new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name));
    }
}
