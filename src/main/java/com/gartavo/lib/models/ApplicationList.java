package com.gartavo.lib.models;

import java.util.List;

/**
 * The server's answer for one category; status "1" means the list is valid.
 */
public class ApplicationList {
    public String status;
    /**
     * Gson leaves this null if the key is absent from the answer.
     */
    public List<Application> applications;
}
