/*
 * Describes a monthly membership plan: a title plus its list of items, each item holding an id and
 * a price stored as a double.
 */
package top.sydedor.dmstv.model.pojo;

import java.util.List;

/**
 * 包月会员 plan.
 */
public class MonthVip {

    private String title;
    /**
     * The getter returns this same list object, not a copy.
     */
    private List<MonthVipItem> monthVipItemList;

    public String getTitle() {
        return title;
    }

    public List<MonthVipItem> getMonthVipItemList() {
        return monthVipItemList;
    }

    /**
     * A monthly plan's item.
     */
    public static class MonthVipItem {
        private int id;
        private double price;

        public int getId() {
            return id;
        }

        public double getPrice() {
            return price;
        }
    }
}
