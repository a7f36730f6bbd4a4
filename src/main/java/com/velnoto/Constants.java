/*
 * Declares an empty final class with no members or behavior.
 */
package com.velnoto;

public final class Constants {
}
