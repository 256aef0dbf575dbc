package com.app.base.upgrade.bean;

import java.io.Serializable;

/**
 * Server config "apk_update_with_gifts": users below lowVersion are offered a gift for upgrading
 * when enabled (lowVersion 0: off).
 */
public class UpdateGiftConfig implements Serializable {
    public boolean enable;
    public int lowVersion;
}
