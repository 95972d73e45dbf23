package cmj.baselibrary.weight.web;

import android.text.Html;

/**
 * HTML 转纯文本
 */
public class GetHtmlData {

    /** The text of the HTML, without its scripts and styles. */
    public static String HtmlToText(String html) {
        if (html == null) return "";
        String body = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "");
        return Html.fromHtml(body).toString().replace('\uFFFC', ' ').trim();
    }
}
