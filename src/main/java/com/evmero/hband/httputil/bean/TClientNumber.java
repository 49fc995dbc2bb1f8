/*
 * Pairs a client number with a client URL, both plain strings set only through setters. toString
 * prints both in quotes, and a field that was never set prints as null.
 */
package com.evmero.hband.httputil.bean;

public class TClientNumber {

    private String ClientNumber;
    private String ClientUrl;

    public String getClientNumber() {
        return ClientNumber;
    }

    public void setClientNumber(String ClientNumber) {
        this.ClientNumber = ClientNumber;
    }

    public String getClientUrl() {
        return ClientUrl;
    }

    public void setClientUrl(String ClientUrl) {
        this.ClientUrl = ClientUrl;
    }

    @Override
    public String toString() {
        return "TClientNumber{" +
                "ClientNumber='" + ClientNumber + '\'' +
                ", ClientUrl='" + ClientUrl + '\'' +
                '}';
    }
}
