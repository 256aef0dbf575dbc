// Stand-in for React Native (CRN fork): uimanager.events.EventDispatcher; with no JS side, events go nowhere.
package com.facebook.react.uimanager.events;

public class EventDispatcher {
    public void dispatchEvent(Event event) {
    }
}
