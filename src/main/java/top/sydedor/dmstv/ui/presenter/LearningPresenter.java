/*
 * Declares an empty presenter for LearningMvpView that adds nothing to BasePresenter.
 */
package top.sydedor.dmstv.ui.presenter;

import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.LearningMvpView;

public class LearningPresenter extends BasePresenter<LearningMvpView> {


}
