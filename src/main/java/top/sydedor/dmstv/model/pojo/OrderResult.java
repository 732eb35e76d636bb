/*
 * Carries the id of the order the server just created.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 下单结果.
 */
public class OrderResult {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
