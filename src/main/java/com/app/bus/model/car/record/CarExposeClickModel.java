package com.app.bus.model.car.record;

import java.io.Serializable;

public class CarExposeClickModel implements Serializable {
}
