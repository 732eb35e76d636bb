/*
 * Marker view contract for the video screen that adds nothing to MvpView.
 */
package top.sydedor.dmstv.ui.mvpview;

import top.sydedor.dmstv.ui.base.MvpView;

public interface VideoMvpView extends MvpView {
}
