/*
 * Lists the four sides of a target that placement and drawing code switch on.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.inline;

public enum Direction {
  LEFT("LEFT"),
  RIGHT("RIGHT"),
  TOP("TOP"),
  BOTTOM("BOTTOM");

  Direction(String value) {

  }

}
