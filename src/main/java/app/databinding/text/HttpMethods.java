package app.databinding.text;

import S5.i_2;

public abstract class HttpMethods {
    /**
     * The match is case-sensitive, so "get" is treated as allowing a body. Every method other than
     * GET and HEAD returns true.
     */
    public static final boolean permitsRequestBody(String method) {
        i_2.f(method, "method");
        return (method.equals("GET") || method.equals("HEAD")) ? false : true;
    }
}
