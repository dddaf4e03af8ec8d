/* Stand-in for the Facebook SDK's Graph request method (see FacebookSdk). */
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
