// Stand-in for the Baidu Location SDK address (com.baidu.location.Address).
package com.baidu.location;

public class Address {

    public final String address;

    Address(String address) {
        this.address = address;
    }
}
