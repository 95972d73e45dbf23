/*
 * Holds the parts of in-app page addresses as strings: one custom scheme, host names for app
 * sections such as news, square, government, mall and mine, and paths naming pages such as web
 * view, news detail, video, live, special, atlas and agreement.
 */
package cmj.baselibrary.constant;

/**
 * 页面跳转地址
 */

public class OpenPageUrl {
    /**
     * 公共scheme
     */
    public static final String SCHEME = "pmsm://";
    /**
     * 地址对应的host
     */
    public static final String HOST_APP = "app";
    public static final String HOST_NEWS = "news";
    public static final String HOST_SQUARE = "square";
    public static final String HOST_GOVERMENT = "government";
    public static final String HOST_INFOREL = "inforel";
    public static final String HOST_MALL = "mall";
    public static final String HOST_MINE = "mine";


    /**
     * 页面主路径
     */
    public static final String PATH_WEB = "/ZXWebViewVC";
    /**
     * Every path begins with a slash, so it can be appended directly after a host name.
     */
    public static final String PATH_NEWS_DETAIL = "/NewsDetailsVC";
    public static final String PATH_VIDEO_DEITAIL = "/NewsVideoVC";
    public static final String PATH_LIVE_DEITAIL = "/LiveDetailsVC";
    public static final String PATH_SPECIAL = "/NewsSpecialVC";
    public static final String PATH_ATLAS = "/AtlasDetailsVC";
    public static final String PATH_AGREEMENT = "/agreement"; // 协议页面


}
