/*
 * Holds shared constants: the page size for paged lists, the key name for the font size setting,
 * the root folder for saved files, key names for channel, channel edit and data values, request
 * codes for activity results, and the e-paper base address.
 */
package cmj.baselibrary.constant;

/**
 * 常量
 */

public class BaseConstant {

    public static final int PAGER_SIZE = 10; //每页数据个数

    public static final String FONT_SIZE = "FONT_SIZE"; //字体大小

    public final static String FILE_ROOT = "/pmsm/"; // 文件保存根目录


    public static String CHANNEL_KEY = "channel";
    public static String CHANNEL_EDIT = "channeledit";
    public static String DATA_KEY = "data";

    // 登录回调
    public static final int LOGIN_RESULT_CODE = 4096;
    // 支付回调
    public static final int MALL_RESULT_CODE = 4097;
    // 收货地址编辑回调
    public static final int ADDRESS_RESULT_CODE = 4098;
    // 频道管理回调
    public static final int CHANNEL_RESULT_CODE = 4099;
    // WebViewActivity 选择文件回调
    public static final int WEBVIEW_CHOOSER_RESULT_CODE = 8192;

    //电子报地址
    public static final String EPAPER_URL = "http://epaper.example/newdzb/";
}
