/*
 * Declares an empty public class with no fields or methods.
 */
package com.jaltanix.Maayakkattam.ads;

public class Placeholder {
}
