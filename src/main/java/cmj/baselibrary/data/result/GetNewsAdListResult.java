package cmj.baselibrary.data.result;

import java.util.List;

/**
 * 新闻列表广告: lunbolist is the carousel under the first row, adlist the ads cut into the list
 * (cutnum n: at the row of adapter position 3 * (n + 1)).
 */
public class GetNewsAdListResult {
    private List<GetAdListResult> lunbolist;
    private List<AdlistBean> adlist;

    public List<GetAdListResult> getLunbolist() {
        return lunbolist;
    }

    public void setLunbolist(List<GetAdListResult> lunbolist) {
        this.lunbolist = lunbolist;
    }

    public List<AdlistBean> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<AdlistBean> adlist) {
        this.adlist = adlist;
    }

    public static class AdlistBean {
        private int cutnum;
        private List<GetAdListResult> cutadlist;

        public int getCutnum() {
            return cutnum;
        }

        public void setCutnum(int cutnum) {
            this.cutnum = cutnum;
        }

        public List<GetAdListResult> getCutadlist() {
            return cutadlist;
        }

        public void setCutadlist(List<GetAdListResult> cutadlist) {
            this.cutadlist = cutadlist;
        }
    }
}
