package com.zenvora.nmhj.data.model.bean;

import java.util.ArrayList;

/** The VIP prices; an item with activateDiscounts 1 is on discount. */
public class VipPriceConfigItemBean {
    public ArrayList<PayVipConfigVOBean> payVipConfigVOList;

    /** One VIP card: its price, discount, allowed payments (1 allowed) and Alipay auto-renewal (unit 1 hour, 2 day, 3 year). */
    public static class PayVipConfigVOBean {
        public int id;
        public int cardType;
        public String cardTitle;
        public String cornerText;
        public int defaultPayType;
        public double preferentialPrice;
        public double originalPrice;
        public double discountAmount;
        public int activateDiscounts;
        public int isPermitAliPay;
        public int isPermitWeixinPay;
        public int isClientShowRenewContent;
        public int isAlipayAutoRenew;
        public int alipayAutoRenewTimeUnit;
        public String alipayAutoRenewAmount;
        public int alipayAutoRenewTime;
        public int isDefaultSelectProtocol;
        public boolean isSelect;
        public boolean isOnlyBug;
    }
}
