package com.ZALDEDEX.HaberDD.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action that the page sends: {"path": "service.property", "action": "add" or "call", "data": {...}}.
 */
public class JsApiAction
{
    public String action;
    public JSONObject data;

    private String _path;

    public JsApiAction(JSONObject json) throws JSONException
    {
        // "path" and "action" are required; a missing one throws JSONException.
        _path = json.getString("path");
        action = json.getString("action");
        data = json.optJSONObject("data");
        // Missing or non-object data becomes an empty object, so handlers need no null check.
        if (data == null)
        {
            data = new JSONObject();
        }
    }

    /**
     * The name of the service the action is for: its path up to the first '.'.
     */
    public String getDestination()
    {
        // "folioDataService.folios" gives "folioDataService". A path with no dot is returned
        // whole.
        int dot = _path.indexOf('.');
        return dot < 0 ? _path : _path.substring(0, dot);
    }
}
