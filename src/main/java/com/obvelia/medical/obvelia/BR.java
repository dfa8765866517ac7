/*
 * Integer ids for bindable properties: 0 stands for all properties and 1 for login.
 */
package com.obvelia.medical.obvelia;

public class BR {
  public static final int _all = 0;

  public static final int login = 1;
}
