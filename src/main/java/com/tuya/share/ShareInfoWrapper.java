/*
 * Public fields only, read by ShareManager.paramsOf: text goes only to WeChat and Weibo, and
 * appName only to QQ.
 */
package com.tuya.share;

/**
 * What a page shares; ShareManager turns it into the params of the channel the user picks.
 */
public class ShareInfoWrapper {
    public String appName;
    public String title;
    public String text;
    public String imgUrl;
    public String summary;
    public String targetUrl;
}
