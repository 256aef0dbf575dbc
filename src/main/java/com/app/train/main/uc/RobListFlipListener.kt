/*
 * Swipe callback from RobListFlipConainer; returning true withholds the finger-up event from
 * children.
 */
package com.app.train.main.uc

interface RobListFlipListener {
    fun onFlip(isLeft: Boolean): Boolean
}
