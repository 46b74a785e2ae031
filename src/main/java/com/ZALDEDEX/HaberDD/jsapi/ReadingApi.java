/*
 * Service named readingService that tracks the folio open in the folio view model. On first
 * activation it watches the current folio's signals and the model's current-folio change signal. A
 * change moves the per-folio subscription to the new folio and pushes its full JSON. Per-folio
 * changes go to readingService.currentFolio.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.folioview.model.FolioViewModel;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.signal.ChangeSignalMessage;
import com.ZALDEDEX.HaberDD.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService
{
    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

    private FolioViewModel _folioViewModel;

    @Inject
    public ReadingApi(FolioViewModel folioViewModel)
    {
        _folioViewModel = folioViewModel;
    }

    @Override
    public JSONObject onActivate()
    {
        // Creates _currentFolioChanged, which has to exist before it is added to the model's
        // signal below.
        init();

        addFolioSignals(getCurrentFolio());

        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);

        return super.onActivate();
    }

    @Override
    public String getName()
    {
        return "readingService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject initJson = null;

        try
        {
            // Same shape as later full updates:
            // {"path":"readingService","update":{"currentFolio":...}}; on a JSONException null is
            // returned and the service is left out of the init batch.
            initJson = getFolioUpdateJson(getCurrentFolio());
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }

        return initJson;
    }

    @Override
    protected void sendFolioUpdate(JSONObject update, Folio folio) throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("update", update);
        // The path is always readingService.currentFolio, whichever folio raised the change.
        sendUpdate(json, "currentFolio");
    }

    @Override
    protected void init()
    {
        super.init();

        _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>()
        {
            @Override
            public void onDispatch(ChangeSignalMessage<Folio> data)
            {
                onCurrentFolioChanged(data.getOldValue(), data.getNewValue());
            }
        };
    }

    private Folio getCurrentFolio()
    {
        return _folioViewModel.getCurrentFolio();
    }

    private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio)
    {
        removeFolioSignals(oldFolio);
        // When the new folio is null, only the old folio's signals are dropped and the page gets
        // no update.
        if (newFolio != null)
        {
            addFolioSignals(newFolio);
            try
            {
                // With no destination the path is readingService alone, and the JSON's own path
                // field is overwritten with that same value.
                sendUpdate(getFolioUpdateJson(newFolio));
            }
            catch (JSONException e)
            {
                DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            }
        }
    }

    private JSONObject getFolioUpdateJson(Folio folio) throws JSONException
    {
        JSONObject folioUpdateJson = new JSONObject();
        folioUpdateJson.put("path", getName());

        JSONObject folioUpdateInnerJson = new JSONObject();

        folioUpdateInnerJson.put("currentFolio", getFolioJson(folio));
        folioUpdateJson.put("update", folioUpdateInnerJson);

        return folioUpdateJson;
    }
}
