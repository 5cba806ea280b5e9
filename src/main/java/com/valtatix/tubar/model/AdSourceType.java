package com.valtatix.tubar.model;

/**
 * Lists the ad sources, each carrying a label returned by toString. BUILTIN prints "qianchi" and
 * SINA_WEIBO prints "sina". valueOf and name() still use the constant names, not the labels.
 */
public enum AdSourceType {
    BUILTIN("qianchi"),
    SINA_WEIBO("sina"),
    QQ_SHUOSHUO("QQ_SHUOSHUO"),
    QQ_WEIBO("QQ_WEIBO"),
    WX("WX"),
    WXFRIENDS("WXFRIENDS"),
    DIANDIAN("DIANDIAN"),
    QIANCHIAD("QIANCHIAD"),
    OTHERAD("OTHERAD");

    private String label;

    private AdSourceType(String label) {
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
