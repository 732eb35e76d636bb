/*
 * Builds the body for placing an order: callers fill it through setters only, giving the lessons
 * to buy, the two coupon ids and the user id, and nothing here reads the values back.
 */
package top.sydedor.dmstv.model.pojo;

import java.util.List;

/**
 * 购买课程的下单请求, sent as the request body.
 */
public class OrderRequest {

    private List<LessonId> cartItemPayForms;
    private int myCouponId;
    private int couponId;
    private int uid;

    public void setCartItemPayForms(List<LessonId> cartItemPayForms) {
        this.cartItemPayForms = cartItemPayForms;
    }

    public void setMyCouponId(int myCouponId) {
        this.myCouponId = myCouponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
