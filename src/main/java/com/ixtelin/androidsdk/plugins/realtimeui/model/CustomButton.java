package com.ixtelin.androidsdk.plugins.realtimeui.model;

/**
 * A button of the custom buttons row under a message; LabelData is its one kind.
 */
public class CustomButton {
}
