/*
 * Describes one order paid for with gold: the order id, product name, gold spent and when it was
 * placed, all set from the server through setters.
 */
package cmj.baselibrary.data.result;

/**
 * 金币订单
 */
public class GetGoldOrderResult {
    /**
     * Kept as a string, so it is shown as sent and gets no numeric handling.
     */
    private String orderid;
    private String productname;
    private int gold; // 消耗金币
    private String addtime;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
