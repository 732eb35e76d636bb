package top.sydedor.dmstv.ui.fragment;

/**
 * Differs from MyCourseLearningFragment only in the status that setUpStatus assigns: finished
 * lessons.
 */
public class MyCourseFinishedFragment extends MyCourseLearningFragment {

    @Override
    protected void setUpStatus() {
        mStatus = 1;
    }
}
