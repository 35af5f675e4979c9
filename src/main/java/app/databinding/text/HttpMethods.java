/*
 * Says whether a request body is allowed: true for any method except exact-case "GET" and "HEAD",
 * so "get" gives true.
 */
package app.databinding.text;

import kotlin.jvm.internal.Intrinsics;

public abstract class HttpMethods {
    public static final boolean permitsRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return (method.equals("GET") || method.equals("HEAD")) ? false : true;
    }
}
