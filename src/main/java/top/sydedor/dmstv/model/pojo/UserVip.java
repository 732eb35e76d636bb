package top.sydedor.dmstv.model.pojo;

/**
 * 会员状态. type 1: time VIP (vipType "TIME_VIP", expiredtime in ms), 2: monthly (expiredtime 0 while auto-renewing).
 */
public class UserVip {

    private int type;
    private String vipType;
    private long expiredtime;

    public int getType() {
        return type;
    }

    public String getVipType() {
        return vipType;
    }

    public long getExpiredtime() {
        return expiredtime;
    }

    public long getExpireTime() {
        return expiredtime;
    }
}
