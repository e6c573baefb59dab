// Stand-in for xUtils' x (library not served): entry point to the HTTP manager.
package org.xutils;

public final class x {

    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }
}
