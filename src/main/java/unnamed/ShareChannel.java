package unnamed;

/**
 * On WeChat only WECHAT_TIMELINE changes the scene. Other values are sent as a session share.
 */
public enum ShareChannel {

    // 微信好友
    WECHAT_SESSION,
    // 微信朋友圈
    WECHAT_TIMELINE,
    // QQ好友
    QQ,
    // QQ空间
    QZONE,
    // 微博好友
    WEIBO

}
