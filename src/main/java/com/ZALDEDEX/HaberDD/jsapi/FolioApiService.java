/*
 * Subclasses call init to create the one handler they share across folios. They then call
 * addFolioSignals and removeFolioSignals to start or stop following a folio's changed signal. When
 * a folio dispatches a list of property changes, the handler packs each property name and new
 * value into one JSON object. It passes that object, with the source of the first change, to the
 * subclass's sendFolioUpdate. getFolioJson builds the full field snapshot of a folio.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.model.PropertyChange;
import com.ZALDEDEX.HaberDD.signal.Signal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that reports folios to the page: their fields, and the new values of the properties
 * that change on the folios it follows.
 */
public abstract class FolioApiService extends JsApiService
{
    /**
     * init must run before addFolioSignals, or a null handler is handed to the signal.
     */
    private Signal.Handler<List<PropertyChange<Folio>>> _folioChangedHandler = null;

    protected void init()
    {
        _folioChangedHandler = new Signal.Handler<List<PropertyChange<Folio>>>()
        {
            @Override
            public void onDispatch(List<PropertyChange<Folio>> changes)
            {
                try
                {
                    JSONObject update = new JSONObject();
                    for (PropertyChange<Folio> change : changes)
                    {
                        // A property that appears twice in the list keeps its last new value,
                        // since put overwrites.
                        update.put(change.getPropertyName(), change.getNewValue());
                    }
                    // The folio passed on is taken from the first change's source.
                    sendFolioUpdate(update, changes.get(0).getSource());
                }
                catch (JSONException e)
                {
                    // A JSON failure, here or in the subclass, drops the whole update after
                    // logging it.
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
    }

    protected void addFolioSignals(Folio folio)
    {
        // Null folios are ignored, so callers can pass a current folio that may not be set.
        if (folio != null)
        {
            folio.getChangedSignal().add(_folioChangedHandler);
        }
    }

    protected void removeFolioSignals(Folio folio)
    {
        if (folio != null)
        {
            folio.getChangedSignal().remove(_folioChangedHandler);
        }
    }

    protected JSONObject getFolioJson(Folio folio) throws JSONException
    {
        // No folio gives null instead of an exception.
        if (folio == null)
        {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("id", folio.getId());
        json.put("productId", folio.getProductId());
        json.put("title", folio.getTitle());
        json.put("previewUrl", folio.getPreviewUrl());
        json.put("free", folio.isFree());
        json.put("entitlementType", folio.getEntitlementType());
        json.put("subscriberId", folio.getSubscriberId());
        json.put("subscriberType", folio.getSubscriberType());
        // The state is sent as its enum constant name.
        json.put("state", folio.getState().name());
        return json;
    }

    protected abstract void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException;
}
