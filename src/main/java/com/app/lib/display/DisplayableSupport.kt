package com.app.lib.display

import com.app.lib.display.core.Displayable

/** A display's rank as a property, for ordering the queue. */
internal val Displayable.priority: Int
    get() = getPriority()
