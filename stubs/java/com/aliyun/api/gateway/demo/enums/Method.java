// Stand-in for the Aliyun API-gateway sample's Method: how the request is sent.
package com.aliyun.api.gateway.demo.enums;

public enum Method {
    /** HTTP POST with a text body. */
    POST_STRING("POST");

    private final String httpMethod;

    Method(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getHttpMethod() {
        return httpMethod;
    }
}
