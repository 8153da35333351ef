/*
 * Shows HTML snippets in a WebView on a transparent background with white text, and picks a font
 * size from screen-size boolean resources. loadHtmlContent takes the size that getFontSize returns
 * or any other.
 */
package com.velnevio.mydefaultpname.utils.graphics;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

import java.lang.reflect.Method;

public final class WebViewUtils {

    /**
     * The same size is set for the fixed and the default font. The snippet is wrapped in a
     * margin-free body with 150% line height and a white div, and is loaded with no base URL or
     * mime type.
     */
    public static void loadHtmlContent(WebView webView, String html, int fontSize) {
        webView.getSettings().setDefaultFixedFontSize(fontSize);
        webView.getSettings().setDefaultFontSize(fontSize);            
        if (html != null) {
            webView.loadDataWithBaseURL(null,
                    "<body style=\"background-color:transparent;" +
                            "margin:0;padding:0;" +
                            "line-height:150%\">" +
                            "<div style=\"color:white;\">" + html + "</div>" +
                            "</body>",
                    null,"utf-8",null);
            // setLayerType is called through reflection; 1 is the software layer type
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                try{
                    Method m = View.class
                            .getMethod("setLayerType", new Class[] {
                                    int.class, Paint.class});
                    // Layer type 1 is passed with a new Paint; any exception is swallowed, so the
                    // view keeps its default layer type.
                    m.invoke(webView, new Object[] { Integer.valueOf(1),
                            new Paint() });
                } catch (Exception e) {}
            }
        }
        
        // The transparency is set even when html is null.
        webView.setBackgroundColor(0x00000000);
    }

    /**
     * Defaults to 14. islarge is checked first, so if both flags are true the result is 24, not
     * 28.
     */
    public static int getFontSize() {
        int fontSize = 14;
        if (EventScribeApplication.getInstance().getResources().getBoolean(R.bool.islarge)){
            fontSize = 24;
        } else if(EventScribeApplication.getInstance().getResources().getBoolean(R.bool.isxl)) {
            fontSize = 28;
        }
        return fontSize;
    }
}
