// Stand-in for the Facebook SDK 3 Graph request method.
package com.facebook;

public enum HttpMethod {
    GET
}
