/*
 * Declares a final class with no members of its own, holding no state or behavior.
 */
package com.netease.nimlib.network.b;

public final class aasdds_2 {
}
