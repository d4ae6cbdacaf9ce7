package com.gartavo.lib.models;

/**
 * One promoted app of the app-list server, read by Gson.
 */
public class Application {
    /**
     * The field names must match the JSON keys, because Gson maps them by name.
     */
    public String appId;
    public String appName;
    public String appUrl;
    public String appIcon;
    public String banner;
    public String description;
}
