package com.obvelia.medical.obvelia.model;

/**
 * A view holder entry of the download screen.
 */
public class UiCom {
}
