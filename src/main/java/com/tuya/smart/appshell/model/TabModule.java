/*
 * Root of the parsed tab config, with one TabConfig per tab.
 */
package com.tuya.smart.appshell.model;

import com.tuya.smart.appshell.config.TabConfig;

import java.util.List;

/**
 * The tab config asset: {"tabList": [TabConfig, ...]}.
 */
public class TabModule {
    public List<TabConfig> tabList;
}
