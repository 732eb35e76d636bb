package top.sydedor.dmstv.ui.presenter;

import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.PersonalCenterMvpView;

/**
 * Adds nothing to BasePresenter: the personal center only opens other screens.
 */
public class PersonalCenterPresenter extends BasePresenter<PersonalCenterMvpView> {

}
