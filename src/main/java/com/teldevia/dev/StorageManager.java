/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldevia.dev;

public class StorageManager {

}
