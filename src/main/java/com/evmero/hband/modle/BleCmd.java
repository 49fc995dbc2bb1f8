/*
 * Bundles a service UUID, a config UUID and a byte payload for one Bluetooth command, with no
 * checks on any of them.
 */
package com.evmero.hband.modle;

import java.util.UUID;

public class BleCmd {
    UUID service_UUID;
    UUID config_UUID;
    byte[] value;


    public BleCmd(UUID service_UUID, UUID config_UUID, byte[] value) {
        this.service_UUID = service_UUID;
        this.config_UUID = config_UUID;
        // The array is stored by reference, so changing it after construction, or through
        // getValue, changes the command's payload.
        this.value = value;
    }

    public UUID getService_UUID() {
        return service_UUID;
    }

    public void setService_UUID(UUID service_UUID) {
        this.service_UUID = service_UUID;
    }

    public UUID getConfig_UUID() {
        return config_UUID;
    }

    public void setConfig_UUID(UUID config_UUID) {
        this.config_UUID = config_UUID;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
