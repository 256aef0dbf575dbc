package com.app.ship.base;

import com.app.base.ZTBaseActivity;

/**
 * The base of the ship screens; the ship adapters and form builders hold their screen under this type.
 */
public class BaseShipActivity extends ZTBaseActivity {
}
