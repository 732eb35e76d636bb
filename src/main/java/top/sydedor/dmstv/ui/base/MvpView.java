/*
 * Callbacks each view offers its presenter: progress indicator with text, and a tip.
 */
package top.sydedor.dmstv.ui.base;

public interface MvpView {

    void autoProgress(boolean isShow, String content);

    void showTipMessage(String content);
}
