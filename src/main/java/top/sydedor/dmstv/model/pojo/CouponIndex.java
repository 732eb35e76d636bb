/*
 * id belongs to the outer object, while name and amount are read through getCoupon(), which stays
 * null if the JSON has no coupon object.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 用户的一张优惠券.
 */
public class CouponIndex {

    private int id;
    private Coupon coupon;

    public int getId() {
        return id;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * 优惠券: name and amount in yuan.
     */
    public static class Coupon {
        private String name;
        private int amount;

        public String getName() {
            return name;
        }

        public int getAmount() {
            return amount;
        }
    }
}
