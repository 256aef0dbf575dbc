/*
 * Declares EmptyHolder, a class with no members or behavior.
 */
package com.app.common.widget.empty

class EmptyHolder
