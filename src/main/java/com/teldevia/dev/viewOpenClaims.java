/*
 * Declares an empty public class, with no members of any kind.
 */
package com.teldevia.dev;

public class viewOpenClaims {
}
