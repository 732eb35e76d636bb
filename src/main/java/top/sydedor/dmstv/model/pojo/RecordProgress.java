package top.sydedor.dmstv.model.pojo;

/**
 * The user's last learning record of a lesson: section and progress (ms).
 */
public class RecordProgress {

    private int lastSectionId;
    private int lastSectionProgress;

    public int getLastSectionId() {
        return lastSectionId;
    }

    public int getLastSectionProgress() {
        return lastSectionProgress;
    }
}
