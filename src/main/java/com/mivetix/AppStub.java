/*
 * Empty final class with no fields or methods of its own.
 */
package com.mivetix;

public final class AppStub {
}
