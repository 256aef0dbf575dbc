package com.app.ship;

/**
 * 无成员的占位类。
 */
public class ShipPlaceholder {
}
