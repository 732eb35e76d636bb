/*
 * Holds the newest version code and name; MainActivity compares the code against the installed
 * app's own.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 最新版本.
 */
public class Version {

    private int versionCode;
    private String versionName;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
