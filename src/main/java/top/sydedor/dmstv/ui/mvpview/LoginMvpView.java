/*
 * View contract that receives QR code content and is told when a scan succeeds.
 */
package top.sydedor.dmstv.ui.mvpview;

import top.sydedor.dmstv.model.pojo.QrCodeContent;
import top.sydedor.dmstv.ui.base.MvpView;

public interface LoginMvpView extends MvpView{
  void setUpQrCode(QrCodeContent content);
  void onScanSuccess();
}
