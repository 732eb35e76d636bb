package top.sydedor.dmstv.model.pojo;

/**
 * 支付二维码. payType 1001: Alipay (payToken is the precreate JSON), 1002: WeChat (payToken is the QR content).
 */
public class PayBean {

    private int payType;
    private String payToken;

    public int getPayType() {
        return payType;
    }

    public String getPayToken() {
        return payToken;
    }
}
