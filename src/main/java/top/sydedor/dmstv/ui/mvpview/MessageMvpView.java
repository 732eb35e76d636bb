/*
 * View contract that receives the list of messages to show.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.Message;
import top.sydedor.dmstv.ui.base.MvpView;

public interface MessageMvpView extends MvpView{
  void setUpMessages(List<Message> messageList);
}
