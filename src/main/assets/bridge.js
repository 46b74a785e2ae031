// The page's side of the bridge to the app, shared by the library and reading pages. It announces
// the bridge, keeps its own copy of the services' state as the app initializes and updates it, and
// sends the page's calls to the app's JavaScript interface, nativeBridge.
var bridge = {
    state: {},

    start: function (readyEvent, onChange) {
        bridge.actionsEvent = readyEvent.replace("Ready", "Actions");
        bridge.onChange = onChange;
        bridge.send({type: "BridgeInitialized", bridgeLocation: "window.bridge"});
        bridge.send({type: readyEvent, version: "2.0", id: readyEvent + "Page"});
    },

    send: function (event) {
        window.nativeBridge.out(JSON.stringify({event: event}));
    },

    call: function (service, method) {
        bridge.send({type: bridge.actionsEvent, actions: [{path: service, action: "call", data: {method: method}}]});
    },

    // Called by the app with a list of {path, update}; destination is _initialize or _update.
    input: function (actions, destination) {
        actions.forEach(function (action) {
            var target = bridge.state;
            (action.path.match(/[^.\[\]']+/g) || []).forEach(function (key) {
                target = target[key] = target[key] || {};
            });
            bridge.merge(target, action.update || {});
        });
        bridge.onChange(bridge.state, destination);
    },

    // A list of folios becomes a map by id; "add" and "remove" change such a map; a value that
    // holds an update is merged in turn.
    merge: function (target, update) {
        Object.keys(update).forEach(function (key) {
            var value = update[key];
            if (key === "add") {
                value.forEach(function (folio) { target[folio.id] = folio; });
            } else if (key === "remove") {
                value.forEach(function (id) { delete target[id]; });
            } else if (Array.isArray(value)) {
                target[key] = {};
                bridge.merge(target[key], {add: value});
            } else if (value && typeof value === "object" && value.update) {
                bridge.merge(target[key] = target[key] || {}, value.update);
            } else {
                target[key] = value;
            }
        });
    }
};
