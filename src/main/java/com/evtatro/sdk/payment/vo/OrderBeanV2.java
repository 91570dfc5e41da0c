package com.evtatro.sdk.payment.vo;

import com.normedex.sdk.utils.ACacheUtils;
import com.evtatro.sdk.payment.web.PayWebAPI;

import java.io.Serializable;
import java.util.Date;

/**
 * One order as the order server lists it for a combined ID. The VIP order found by the last
 * order check (updateOrderBean) is cached; hasViP reads that cache.
 */
public class OrderBeanV2 implements Serializable {
    /**
     * Orders are cached by Java serialization. Changing this id keeps older cached orders from
     * deserializing, and they then read as absent.
     */
    private static final long serialVersionUID = 1L;

    private static final String CACHE_KEY = "OrderBeanV2";

    private String out_trade_no;
    private String combined_id;
    private String pay_for_what;
    private String title;
    private String money;
    private Date dead_time;
    private boolean paid;

    /**
     * A VIP order is a paid one whose VIP time has not run out.
     */
    public boolean isVIP() {
        // The end time must be strictly after now. An order without an end time, or an unpaid one,
        // never counts.
        return paid && dead_time != null && dead_time.after(new Date());
    }

    /**
     * Whether the cached order, if any, still gives VIP.
     */
    public static boolean hasViP() {
        OrderBeanV2 orderBean = getOrderBean();
        return orderBean != null && orderBean.isVIP();
    }

    public static OrderBeanV2 getOrderBean() {
        Object cached = ACacheUtils.getCacheObject(CACHE_KEY);
        // Nothing cached, or an object of another type under the key, reads as no order.
        return cached instanceof OrderBeanV2 ? (OrderBeanV2) cached : null;
    }

    public static void setOrderBean(OrderBeanV2 orderBean) {
        ACacheUtils.setCacheObject(CACHE_KEY, orderBean);
    }

    public static void removeOrderBean() {
        ACacheUtils.removeObject(CACHE_KEY);
    }

    /**
     * Asks the order server for this user's orders; PayWebAPI replaces the cached VIP order with
     * what it answers. A failed request keeps the cached one.
     */
    public static void updateOrderBean() {
        // No callback is passed here. Callers see the result only by reading the cache afterwards.
        PayWebAPI.queryOrderByCombinedID(null);
    }

    public Date getDead_time() {
        return dead_time;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setCombined_id(String combined_id) {
        this.combined_id = combined_id;
    }

    public void setPay_for_what(String pay_for_what) {
        this.pay_for_what = pay_for_what;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setDead_time(Date dead_time) {
        this.dead_time = dead_time;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public String toString() {
        return "OrderBeanV2{out_trade_no=" + out_trade_no + ", combined_id=" + combined_id
                + ", pay_for_what=" + pay_for_what + ", title=" + title + ", money=" + money
                + ", dead_time=" + dead_time + ", paid=" + paid + "}";
    }
}
