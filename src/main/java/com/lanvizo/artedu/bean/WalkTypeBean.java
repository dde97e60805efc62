/*
 * Holds one tab's id and its display name as two plain strings, each null until its setter runs,
 * with no checking or copying.
 */
package com.lanvizo.artedu.bean;

import java.io.Serializable;

/**
 * A category tab of the walk page.
 */
public class WalkTypeBean implements Serializable {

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
