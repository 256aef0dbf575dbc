// Stand-in for the renamed mini-app SDK: jsapi.events.PostEventHandler; no mini-app page runs here to call it.
package com.sylara.dxmpay.miniapp.jsapi.events;

public class PostEventHandler {
}
