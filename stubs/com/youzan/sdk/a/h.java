// Youzan SDK stand-in: which urls stay out of the page history.
package com.youzan.sdk.a;

public class h {
    // Only web pages (http or https) are back targets.
    public static boolean ʻ(String url) {
        return !url.startsWith("http://") && !url.startsWith("https://");
    }
}
