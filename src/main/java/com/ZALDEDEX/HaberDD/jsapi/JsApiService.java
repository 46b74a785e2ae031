/*
 * Base for a named service that mediators expose to their pages. activate() registers a mediator
 * and returns the service's init JSON. It runs the onActivate() hook only the first time, because
 * _active is never cleared. processAction routes page actions to the add and call hooks.
 * sendUpdate pushes a change through every registered mediator under a path built from getName().
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.google.common.base.Strings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsApiService
{
    protected boolean _active = false;
    /**
     * A mediator added twice is kept once; iteration in sendUpdate walks a snapshot, so a
     * deactivate during a send does not disturb the loop.
     */
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();

    public JSONObject onActivate()
    {
        return getInitJson();
    }

    public JSONObject activate(JsApiMediator mediator)
    {
        JSONObject initJson = null;
        _mediators.add(mediator);
        if (!_active)
        {
            _active = true;
            initJson = onActivate();
        }
        else
        {
            initJson = getInitJson();
        }
        return initJson;
    }

    public void deactivate(JsApiMediator mediator)
    {
        // _active stays true even after the last mediator leaves, so a later activate() skips
        // onActivate().
        _mediators.remove(mediator);
    }

    public void processAction(JsApiAction action)
    {
        if (action.action.equals("add"))
        {
            add(action);
        }
        else if (action.action.equals("call"))
        {
            call(action);
        }
        else
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
        }
    }

    public abstract String getName();

    protected abstract JSONObject getInitJson();

    /**
     * An init payload that only names the service's path, for services with nothing to report.
     */
    protected JSONObject getPathJson()
    {
        try
        {
            return new JSONObject().put("path", getName());
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            return null;
        }
    }

    protected void add(JsApiAction action)
    {
    }

    protected void call(JsApiAction action)
    {
    }

    protected void sendUpdate(JSONObject update)
    {
        sendUpdate(update, null);
    }

    /**
     * Example: name "libraryService" with destination "folioMap" gives path
     * "libraryService.folioMap"; a null or empty destination gives the name alone. Nothing is sent
     * before the first activation.
     */
    protected void sendUpdate(JSONObject update, String destination)
    {
        if (_active)
        {
            String path = getName();
            if (!Strings.isNullOrEmpty(destination))
            {
                path = path + "." + destination;
            }

            for (JsApiMediator mediator : _mediators)
            {
                // The same update object goes to each mediator, and each one writes the path into
                // it.
                mediator.sendJsonUpdate(update, path);
            }
        }
    }

}
