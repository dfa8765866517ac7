/*
 * Carries one device record, all as strings: id, token update time, device name, version,
 * manufacturer and image. Values are set through the six-argument constructor and can be changed
 * later through setters. Because there is no no-argument constructor, every instance must be made
 * with all six values supplied in order.
 */
package com.obvelia.medical.obvelia.model;

public class Get_Device_Info {
    String id;
    /**
     * tokenUpdatedAt is kept as text; nothing here parses it or compares it as a time.
     */
    String tokenUpdatedAt;
    String deviceName;
    String deviceVersion;
    String deviceManufacture;
    String deviceImage;

    /**
     * All six parameters are Strings, so passing two of them in swapped order compiles without any
     * warning.
     */
    public Get_Device_Info(String id, String tokenUpdatedAt, String deviceName, String deviceVersion, String deviceManufacture, String deviceImage)
    {
        this.id=id;
        this.tokenUpdatedAt=tokenUpdatedAt;
        this.deviceName=deviceName;
        this.deviceVersion=deviceVersion;
        this.deviceManufacture=deviceManufacture;
        this.deviceImage=deviceImage;
    }

    /**
     * The accessors return exactly what was stored, including null if null was passed in.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTokenUpdatedAt() {
        return tokenUpdatedAt;
    }

    public void setTokenUpdatedAt(String tokenUpdatedAt) {
        this.tokenUpdatedAt = tokenUpdatedAt;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceManufacture() {
        return deviceManufacture;
    }

    public void setDeviceManufacture(String deviceManufacture) {
        this.deviceManufacture = deviceManufacture;
    }

    public String getDeviceImage() {
        return deviceImage;
    }

    public void setDeviceImage(String deviceImage) {
        this.deviceImage = deviceImage;
    }



}
