package com.ixtelin.androidsdk.core.models;

/**
 * Data handed to the deprecated SDKController.saveEvent(String, IDataStorable).
 */
public interface IDataStorable {
}
