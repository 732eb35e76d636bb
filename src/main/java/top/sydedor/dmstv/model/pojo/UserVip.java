package top.sydedor.dmstv.model.pojo;

/**
 * 会员状态: vipType "TIME_VIP" (expiredtime in ms) or monthly.
 */
public class UserVip {

    private String vipType;
    private long expiredtime;

    public String getVipType() {
        return vipType;
    }

    public long getExpiredtime() {
        return expiredtime;
    }
}
