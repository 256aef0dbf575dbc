package com.app.ship.model.apiAlternative;

import java.io.Serializable;

public class APIShipAlternative implements Serializable {

}
