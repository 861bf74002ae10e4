/*
 * Empty final class with no declared fields or methods.
 */
package com.mivetix.PollIt;

public final class PollItConstants {
}
