/*
 * Stand-in for Facebook Audience Network (not available here): an ad that a listener hears about.
 */
package com.facebook.ads;

public interface Ad {
}
