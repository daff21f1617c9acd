/*
 * Empty marker type; the platform file storage implements it.
 */
package com.jaltanix.Maayakkattam.engine;

public abstract interface Storage
{
}
