package com.gartavo.lib.models;

/**
 * The server's answer to an install report: status "1" and the package's install count.
 */
public class AppCount {
    public String status;
    /**
     * Both fields stay strings as sent; count is not parsed here.
     */
    public String count;
}
