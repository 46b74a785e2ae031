/*
 * Service named libraryService that mirrors the library model's folio map to the page. On first
 * activation it creates its signal handlers and subscribes to the map's add and remove signals and
 * to each folio's own signals. It then returns the whole folio list as its init payload. Later
 * additions and removals go out as add or remove batches under folioMap, and changes to one folio
 * go under folioMap['id']. Being a singleton, one instance and one set of subscriptions serve
 * every mediator.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.library.model.LibraryModel;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.signal.Signal;
import com.ZALDEDEX.HaberDD.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService
{
    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;

    private LibraryModel _libraryModel = null;

    @Inject
    LibraryApi(LibraryModel libraryModel)
    {
        _libraryModel = libraryModel;
    }

    @Override
    public JSONObject onActivate()
    {
        // The handler fields are null until init() runs, so it must come before they are added to
        // the signals.
        init();

        SignalingMap<String, Folio> folios = _libraryModel.getFolios();

        // With no folio map, no subscriptions are made here, and the init payload still goes out
        // with an empty folioMap array.
        if (folios != null)
        {
            folios.getAddSignal().add(_folioAddedHandler);
            folios.getRemoveSignal().add(_folioRemovedHandler);

            for (Folio folio : folios.values())
            {
                addFolioSignals(folio);
            }
        }

        return super.onActivate();
    }

    @Override
    public String getName()
    {
        return "libraryService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject initJson = null;

        try
        {
            initJson = new JSONObject();
            initJson.put("path", getName());

            JSONObject update = new JSONObject();
            JSONArray folioArray = new JSONArray();

            SignalingMap<String, Folio> folioMap = _libraryModel.getFolios();
            // Produces {"path":"libraryService","update":{"folioMap":[...]}}; on a JSONException
            // the method returns null, and initializeServices then leaves this service out of the
            // batch.
            Map<String, Folio> folios = folioMap != null ? folioMap.clone() : null;
            if (folios != null)
            {
                for (Folio folio : folios.values())
                {
                    folioArray.put(getFolioJson(folio));
                }
            }

            update.put("folioMap", folioArray);
            initJson.put("update", update);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            initJson = null;
        }

        return initJson;
    }

    @Override
    protected void init()
    {
        super.init();

        _folioAddedHandler = new Signal.Handler<List<Folio>>()
        {
            @Override
            public void onDispatch(List<Folio> message)
            {
                onFolioAdded(message);
            }
        };

        _folioRemovedHandler = new Signal.Handler<List<Folio>>()
        {
            @Override
            public void onDispatch(List<Folio> message)
            {
                onFolioRemoved(message);
            }
        };
    }

    @Override
    protected void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("update", update);
        // For a folio with id abc, sendUpdate turns this into the full path
        // libraryService.folioMap['abc'].
        String path = "folioMap['" + folio.getId() + "']";
        sendUpdate(json, path);
    }

    private void sendFolioMapUpdate(JSONObject update) throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("update", update);
        sendUpdate(json, "folioMap");
    }

    private void onFolioAdded(List<Folio> folios)
    {
        try
        {
            JSONObject update = new JSONObject();
            JSONArray folioArray = new JSONArray();

            for (Folio folio : folios)
            {
                // Signals are attached before the folio's JSON is built; if getFolioJson fails
                // partway, folios already handled keep their signals but no add batch is sent.
                addFolioSignals(folio);
                folioArray.put(getFolioJson(folio));
            }

            update.put("add", folioArray);
            sendFolioMapUpdate(update);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    private void onFolioRemoved(List<Folio> folios)
    {
        try
        {
            JSONObject update = new JSONObject();
            JSONArray folioArray = new JSONArray();

            for (Folio folio : folios)
            {
                removeFolioSignals(folio);
                // Removals carry only ids, for example {"update":{"remove":["abc"]}} sent to
                // libraryService.folioMap.
                folioArray.put(folio.getId());
            }

            update.put("remove", folioArray);
            sendFolioMapUpdate(update);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }
}
