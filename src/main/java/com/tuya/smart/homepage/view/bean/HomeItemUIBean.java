/*
 * Only an id and a name, passed unchanged from controller actions to HomepagePresenter.
 */
package com.tuya.smart.homepage.view.bean;

/**
 * One item of the homepage list, handed to the presenter by the item controller.
 */
public class HomeItemUIBean {
    public String id;
    public String name;
}
