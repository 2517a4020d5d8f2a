/*
 * Holds one channel as AppsParser reads it: id, title, type and version, all as text from the
 * reply.
 */
package com.jaku.model;

import java.io.Serializable;

/** One installed channel (app) of a Roku, from query/apps. */
public class Channel implements Serializable {

    private String id;
    private String title;
    private String type;
    private String version;

    public Channel(String id, String title, String type, String version) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.version = version;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getVersion() { return version; }

    @Override
    public String toString() {
        // Where a Channel is turned into text, only its title shows.
        return title;
    }
}
