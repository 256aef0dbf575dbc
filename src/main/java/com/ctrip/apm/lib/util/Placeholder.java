/*
 * Declares an empty public class with no fields or methods.
 */
package com.ctrip.apm.lib.util;

public class Placeholder {

}
