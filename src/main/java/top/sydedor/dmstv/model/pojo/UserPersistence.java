package top.sydedor.dmstv.model.pojo;

/**
 * Entity of the user table: the signed-in user's id and the user serialized as JSON.
 */
public class UserPersistence {

    private long id;
    private String jsonInfo;

    public UserPersistence() {
    }

    public UserPersistence(long id, String jsonInfo) {
        this.id = id;
        this.jsonInfo = jsonInfo;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getJsonInfo() {
        return this.jsonInfo;
    }

    public void setJsonInfo(String jsonInfo) {
        this.jsonInfo = jsonInfo;
    }
}
