package cmj.baselibrary.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * HTML 文本中的链接可点击: pmsm:// links open through the router, others in the browser.
 */
public class TextClickableHtmlUtils {

    /** The HTML as text whose links open on a tap; underline keeps the links underlined. */
    public static CharSequence getClickableHtml(Context context, String html, boolean underline) {
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            String url = span.getURL();
            // The range and flags are read before the span is removed, so the replacement covers
            // exactly the same characters with the same span behaviour.
            int start = builder.getSpanStart(span), end = builder.getSpanEnd(span), flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (url.startsWith("pmsm://")) {
                        UIRouter.getInstance().openUri(context, url, null);
                    } else {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    // The default link styling is applied first and then the underline is forced
                    // to the caller's choice, so false draws coloured links with no line.
                    paint.setUnderlineText(underline);
                }
            }, start, end, flags);
        }
        return builder;
    }
}
