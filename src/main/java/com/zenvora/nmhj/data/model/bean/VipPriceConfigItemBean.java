package com.zenvora.nmhj.data.model.bean;

import java.util.ArrayList;

/** The VIP prices; an item with activateDiscounts 1 is on discount. */
public class VipPriceConfigItemBean {
    public ArrayList<PayVipConfigVOBean> payVipConfigVOList;

    public static class PayVipConfigVOBean {
        public int id;
        public String vipName;
        public double price;
        public double originalPrice;
        public int activateDiscounts;
    }
}
