/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.welnelio.test.adapter;

public class DemoAdapter {
}
