package com.ZALDEDEX.HaberDD.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Purchases for the page. The page makes no calls on it, so it only announces its path.
 */
@Singleton
public class TransactionApi extends JsApiService {

    /**
     * The page makes no calls on this service, so its init data is only its path.
     */
    @Inject
    TransactionApi() {
    }

    @Override
    public String getName() {
        return "transactionService";
    }

    @Override
    protected JSONObject getInitJson() {
        return getPathJson();
    }
}
