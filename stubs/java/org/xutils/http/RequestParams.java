// Stand-in for xUtils' RequestParams (library not served): address, body parts and timeout of a request.
package org.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** One body part: value is a File or is sent as text. */
    public static final class BodyItem {
        public final String name;
        public final Object value;
        public final String contentType;

        BodyItem(String name, Object value, String contentType) {
            this.name = name;
            this.value = value;
            this.contentType = contentType;
        }
    }

    private final String uri;
    private final List<BodyItem> bodyParams = new ArrayList<>();
    private int connectTimeout = 15 * 1000;
    private boolean multipart;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addBodyParameter(String name, Object value, String contentType) {
        bodyParams.add(new BodyItem(name, value, contentType));
    }

    public List<BodyItem> getBodyParams() {
        return bodyParams;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout > 0) {
            this.connectTimeout = connectTimeout;
        }
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public boolean isMultipart() {
        return multipart;
    }
}
