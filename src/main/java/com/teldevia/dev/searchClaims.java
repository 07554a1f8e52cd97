/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.teldevia.dev;

public class searchClaims {
}
