/*
 * Wraps a single order for its detail view; the nested Order carries the id, status code, title,
 * price and creation time, all read through getters only, and the wrapper itself adds nothing
 * beyond returning that object.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 订单详情.
 */
public class OrderDetail {

    private Order order;

    public Order getOrder() {
        return order;
    }

    /**
     * 订单. status 0: unpaid, 1: paid, 2: done.
     */
    public static class Order {
        private int id;
        private int status;
        private String title;
        private double price;
        private long createTime;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
