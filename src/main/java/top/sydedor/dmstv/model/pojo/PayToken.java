package top.sydedor.dmstv.model.pojo;

/**
 * Alipay precreate answer, parsed from PayBean.getPayToken().
 */
public class PayToken {

    private AlipayPrecreateResponse alipay_trade_precreate_response;

    public AlipayPrecreateResponse getAlipay_trade_precreate_response() {
        return alipay_trade_precreate_response;
    }

    /**
     * qr_code is the content of the pay QR code.
     */
    public static class AlipayPrecreateResponse {
        private String qr_code;

        public String getQr_code() {
            return qr_code;
        }
    }
}
