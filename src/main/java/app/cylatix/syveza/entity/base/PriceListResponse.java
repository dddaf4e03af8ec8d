package app.cylatix.syveza.entity.base;

import com.syveza.app.mvp.bean.RechargeBean;
import java.util.List;

/** A price list reply's data: the items (VIP / SVIP months, coins ...) with their channels. */
public class PriceListResponse {
    private List<RechargeBean.RechargeItemBean> list;

    public List<RechargeBean.RechargeItemBean> getList() { return list; }
}
