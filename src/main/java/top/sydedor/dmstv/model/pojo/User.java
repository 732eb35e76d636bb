/*
 * A user profile with id, phone, token, nickname, avatar and intro; every field is read through
 * getters only, and membership details live in a separate UserVip object reached through
 * getUserVip.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 用户 as the server answers it; token is set on sign-in.
 */
public class User {

    private int id;
    private String phone;
    private String token;
    private String nickname;
    private String avatar;
    private String intro;
    private UserVip userVip;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }

    public UserVip getUserVip() {
        return userVip;
    }
}
