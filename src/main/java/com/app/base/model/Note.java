package com.app.base.model;

import java.io.Serializable;

/**
 * An option of a picker list (a ticket type ...): its name and code.
 */
public class Note implements Serializable {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
