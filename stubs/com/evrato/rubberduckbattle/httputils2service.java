/* Stand-in for the B4X library module httputils2service, compiled into the app's package; the app calls none of it. */
package com.evrato.rubberduckbattle;

public class httputils2service {
}
