/*
 * Body of cart/count: a single count of the user's cart items, filled by Gson.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 购物车中的课程数.
 */
public class CartItem {

    private int cartItemCount;

    public int getCartItemCount() {
        return cartItemCount;
    }
}
