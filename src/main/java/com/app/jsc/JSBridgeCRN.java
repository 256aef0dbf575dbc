package com.app.jsc;

/**
 * Base of the native objects the scripts call by method name (with the call's parameters and its
 * callback id), set in the script context at start; a method answers through
 * {@link JsFactory#jsContext()}'s callBackToJs with the callback id. This build has no script engine,
 * so no script calls them.
 */
public abstract class JSBridgeCRN {
}
