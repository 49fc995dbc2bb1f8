/*
 * Plain holder linking an account to a Bluetooth address with a bind flag; the fields start as
 * null, null and false until set, and toString prints all three.
 */
package com.evmero.hband.modle;

public class BindDataBean {
    private String account;
    private String bluetoothAddress;
    private boolean isBind;


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean isBind) {
        this.isBind = isBind;
    }

    @Override
    public String toString() {
        // Quotes account and address, so an empty string shows as '' and null as 'null'.
        return "BindDataBean{" +
                "account='" + account + '\'' +
                ", bluetoothAddress='" + bluetoothAddress + '\'' +
                ", isBind=" + isBind +
                '}';
    }

}
