package top.sydedor.dmstv.model.pojo;

/**
 * 最新版本.
 */
public class Version {

    private int versionCode;
    private String versionName;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }
}
