package com.app.bus.model;

import java.io.Serializable;

public class BusListModel2 implements Serializable {
}
