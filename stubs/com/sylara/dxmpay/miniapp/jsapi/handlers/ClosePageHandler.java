// Stand-in for the renamed mini-app SDK: jsapi.handlers.ClosePageHandler; no mini-app page runs here to call it.
package com.sylara.dxmpay.miniapp.jsapi.handlers;

public class ClosePageHandler {
}
