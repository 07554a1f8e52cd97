/*
 * Declares an empty public class that has no fields or methods.
 */
package com.teldevia.dev;

public class viewClosedClaims {
}
