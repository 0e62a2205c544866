/*
 * Pairs a payment channel with the commodity being paid for so both can be passed as one object;
 * the getters return the fields as given.
 */
package com.hello.tinu.bean;

import pb.Usertype;

public class PayData {

    public Usertype.PayChannel payChannel;
    public Usertype.Commodity commodity;

    public PayData(Usertype.PayChannel payChannel, Usertype.Commodity commodity) {
        this.payChannel = payChannel;
        this.commodity = commodity;
    }

    public Usertype.Commodity getCommodity() {
        return commodity;
    }

    public Usertype.PayChannel getPayChannel() {
        return payChannel;
    }
}
