/*
 * Mirrors one entry of the tab list; url is used only while index stays -1.
 */
package com.tuya.smart.appshell.config;

/**
 * One tab of the tab config asset. index is set by TabManager for tabs that have a fragment.
 */
public class TabConfig {
    public String name;
    public String url;
    public String tabGetter;
    public int index = -1;
}
