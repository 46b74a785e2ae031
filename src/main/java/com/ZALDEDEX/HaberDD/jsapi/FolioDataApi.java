package com.ZALDEDEX.HaberDD.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Folio data for the page. The page makes no calls on it, so it only announces its path.
 */
@Singleton
public class FolioDataApi extends JsApiService {

    @Inject
    FolioDataApi() {
    }

    @Override
    public String getName() {
        // The name the page uses for this service.
        return "folioDataService";
    }

    @Override
    protected JSONObject getInitJson() {
        return getPathJson();
    }
}
