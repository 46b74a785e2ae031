package com.ZALDEDEX.HaberDD.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Dialogs for the page. The page makes no calls on it, so it only announces its path.
 */
@Singleton
public class DialogApi extends JsApiService {

    @Inject
    DialogApi() {
    }

    @Override
    public String getName() {
        // The name the page uses for this service.
        return "dialogService";
    }

    @Override
    protected JSONObject getInitJson() {
        return getPathJson();
    }
}
