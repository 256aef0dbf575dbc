package com.app.ship.model.apiAlternative;

import java.io.Serializable;

public class AlternativePeriod implements Serializable {

    public String name;
    public String start;
    public String end;
    public int count;
    public int num;
}
