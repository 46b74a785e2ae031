/*
 * Connects a WebView page to a set of JsApiService objects in both directions. The page calls
 * out() with one JSON event object or an array of them. processJson records the bridge location
 * from a BridgeInitialized event. On the subclass's ready event it records the API version and id
 * and activates every service. On the subclass's actions event it hands each action to the service
 * whose name equals the action's destination. Outgoing data goes through sendToBridge, which posts
 * a javascript: URL to the UI thread. That URL calls input() on the recorded bridge object, so the
 * bridge location and API version must be set before anything is sent.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ZALDEDEX.HaberDD.MainApplication;
import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.utils.Version;
import com.ZALDEDEX.HaberDD.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator
{
    public static int MESSAGE_CHUNK_SIZE = 1024 * 1024;     // 1MB

    // The name under which the hosting screens register their mediator with the WebView
    public static final String JS_INTERFACE_NAME = "nativeBridge";

    /**
     * The graph fills this field in the constructor body, which runs after this initializer, so
     * the null does not overwrite the injected value.
     */
    @Inject
    ThreadUtils _threadUtils = null;

    /**
     * Keyed by each service's getName(); the LinkedHashMap keeps insertion order, which sets the
     * order of activation and of entries in the _initialize batch.
     */
    protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();

    /**
     * Stays null until a BridgeInitialized event arrives; until then String.format writes the
     * literal null as the call target.
     */
    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    /**
     * Boolean rather than boolean so that null can mean the version check has not run yet.
     */
    private Boolean _canSendPartialInput = null;

    private WebView _webView = null;


    public JsApiMediator(WebView webView)
    {
        _webView = webView;

        // Injection runs here, so a subclass's injected fields are already set when super()
        // returns, and LibraryApiMediator's constructor uses them at once.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    /**
     * Called from page script through the JavaScript interface, on a thread other than the UI
     * thread, which is why replies are posted to the UI thread.
     */
    @JavascriptInterface
    public void out(String messages)
    {
        JSONTokener tokener = new JSONTokener(messages);

        try
        {
            // Only the first JSON value in the string is read; a value that is neither an array
            // nor an object is ignored without a log.
            Object nextValue = tokener.nextValue();
            if (nextValue instanceof JSONArray)
            {
                JSONArray jsonArray = (JSONArray)nextValue;
                int jsonArrayLength = jsonArray.length();
                for (int i = 0; i < jsonArrayLength; i++)
                {
                    // A JSONException from any element ends the loop: earlier events have already
                    // taken effect, later ones are skipped, and the whole input string is logged.
                    processJson(jsonArray.getJSONObject(i));
                }
            }
            else if (nextValue instanceof JSONObject)
            {
                processJson((JSONObject)nextValue);
            }
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", messages);
        }
    }

    /**
     * Writes "path" into the caller's object and sends it as a one-element array; for example, an
     * update with destination "libraryService.folioMap" goes out as
     * [{...,"path":"libraryService.folioMap"}] to the page's '_update' input.
     */
    public void sendJsonUpdate(JSONObject update, String destination)
    {
        try
        {
            update.put("path", destination);
            JSONArray actions = new JSONArray();
            actions.put(update);
            sendToBridge(actions, "_update");
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    /**
     * Subclasses return the event type that triggers recording of the version and id and
     * activation of the services; processJson compares against it.
     */
    protected String getJsApiReadyEventType()
    {
        return "";
    }

    protected String getJsApiActionsEventType()
    {
        return "";
    }

    private void initializeServices()
    {
        JSONArray actionList = new JSONArray();

        for (JsApiService service : _services.values())
        {
            // activate() also registers this mediator with the service for later updates; a null
            // init payload is left out, and the batch is sent even when it ends up empty.
            JSONObject activateJson = service.activate(this);
            if (activateJson != null)
            {
                actionList.put(activateJson);
            }
        }

        sendToBridge(actionList, "_initialize");
    }

    /**
     * Takes this mediator off its services, so that a closed page no longer gets their updates.
     */
    public void deactivateServices()
    {
        for (JsApiService service : _services.values())
        {
            service.deactivate(this);
        }
    }

    private void processJson(JSONObject json) throws JSONException
    {
        JSONObject event = json.getJSONObject("event");

        String eventType = event.getString("type");

        // Checked first, so a subclass event type cannot take over the bridge location event.
        if (eventType.equals("BridgeInitialized"))
        {
            _bridgeLocation = event.getString("bridgeLocation");
        }
        else if (eventType.equals(getJsApiReadyEventType()))
        {
            _apiVersion = Version.fromString(event.getString("version"));
            _apiId = event.getString("id");

            DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);

            // Every ready event runs initialization again; services that are already active answer
            // with getInitJson() and do not run onActivate() again.
            initializeServices();
        }
        else if (eventType.equals(getJsApiActionsEventType()))
        {
            JSONArray actionList = event.getJSONArray("actions");
            int numActions = actionList.length();

            for (int i = 0; i < numActions; i++)
            {
                JSONObject jsonActionObject = actionList.getJSONObject(i);

                JsApiAction action = new JsApiAction(jsonActionObject);

                // Actions whose destination matches no registered service are dropped without a
                // log.
                if (_services.containsKey(action.getDestination()))
                {
                    _services.get(action.getDestination()).processAction(action);
                }
            }
        }
    }

    private boolean canSendPartialInput()
    {
        if (_canSendPartialInput == null)
        {
            // Partial input is only supported by API versions above 1.0
            _canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0;
        }

        return _canSendPartialInput;
    }

    private void sendToBridge(JSONArray json, String destination)
    {
        String messageString = json.toString();

        if (canSendPartialInput())
        {
            if (messageString.length() > MESSAGE_CHUNK_SIZE)
            {
                // Oversized messages are still sent in one piece
            }
        }

        // WebView.loadUrl has to run on the UI thread, and callers such as out() may run on the
        // bridge thread.
        _threadUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // With bridge location b, message [{"path":"x"}] and destination _update, the
                // script is javascript:b.input([{"path":"x"}],'_update'); the JSON text is placed
                // as a literal argument and the destination is placed inside single quotes.
                _webView.loadUrl(String.format(Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, messageString, destination));
            }
        });
    }

    public String getId()
    {
        // Null until a ready event has been processed.
        return _apiId;
    }
}
