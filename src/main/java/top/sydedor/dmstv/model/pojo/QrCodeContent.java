package top.sydedor.dmstv.model.pojo;

/**
 * 扫码登录 code; content is what the QR code encodes.
 */
public class QrCodeContent {

    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
