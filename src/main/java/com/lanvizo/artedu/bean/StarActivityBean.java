package com.lanvizo.artedu.bean;

import java.io.Serializable;

/**
 * A star activity handed to its H5 page in an Intent.
 */
public class StarActivityBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
